package com.ixravio.careaware.dataaccess.jdbc;

import com.ixravio.careaware.core.dataaccess.CareAwareDataAccessException;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;

import java.sql.Savepoint;
import java.util.Random;

/**
 * The subclass supplies transaction(); execute() wraps it in a savepoint, commits, and retries at
 * most once.
 */
@Deprecated
public abstract class PreparedTransaction {
    
    private static final I18N I18N = I18NFactory.createI18N(PreparedTransaction.class);
    
    protected ManagedConnection connection;
    
    /**
     * Sets the connection to use in the transaction.
     * @param connection connection to use in transaction
     */
    public final void init(ManagedConnection connection) {
        this.connection = connection;
    }
    
    
    /**
     * Runs {@code transaction} within a savepoint and commits on success. On failure the savepoint is rolled
     * back and the transaction is retried once, unless a {@code DoNotReattemptTransactionException} was thrown.
     * @param arguments arguments
     * @return return value
     * @throws CareAwareDataAccessException exception
     */
    public final Object[] execute(Object[] arguments) throws CareAwareDataAccessException {
        // Savepoint names are random 30 character ids, so nested or concurrent calls on one
        // connection do not reuse a name.
        Object[] returnValue;
        String name = IdGenerator.nextId();
        Savepoint savepoint = connection.setSavepointSilent(name);
        try {
            returnValue = transaction(arguments);
            connection.commit();
            return returnValue;
        } catch (DoNotReattemptTransactionException eDoNot) {
            connection.rollbackSilent(savepoint);
            throw new CareAwareDataAccessException(
                    I18N.translate("ERROR.TransactionFailure", "Unable to complete transaction, attempting rollback."),
                    eDoNot);
        } catch (Exception e) {
            I18N.log("ERROR.TransactionFailure", "Unable to complete transaction, attempting rollback.", e);
            connection.rollbackSilent(savepoint);
            try {
                return retry(arguments);
            } catch (CareAwareDataAccessException eRetry) {
                // A failed retry is wrapped again, so callers see "Retry failed" with the retry's
                // cause chain underneath.
                throw new CareAwareDataAccessException(I18N.translate("ERROR.RetryFailure", "Retry failed."), eRetry);
            }
        } finally {
            // Runs after the rollback or commit on every path, including after a retry. The retry
            // releases its own savepoint first.
            connection.releaseSavepointSilent(savepoint);
        }
    }
    
    /**
     * The connection is validated before the second attempt. A validation failure ends the call
     * without running transaction() again.
     */
    private Object[] retry(Object[] arguments) throws CareAwareDataAccessException {
        Object[] returnValue;
        try {
            connection.validateConnection();
        } catch (CareAwareDataAccessException e) {
            throw new CareAwareDataAccessException(
                    I18N.translate("ERROR.validationFailure", "Unable to validate Connection."), e);
        }
        String name = IdGenerator.nextId();
        Savepoint savepoint = connection.setSavepointSilent(name);
        try {
            returnValue = transaction(arguments);
            connection.commit();
            return returnValue;
        } catch (Exception e1) {
            connection.rollbackSilent(savepoint);
            throw new CareAwareDataAccessException(
                    I18N.translate("ERROR.TransactionFailure", "Unable to complete transaction, attempting rollback."),
                    e1);
        } finally {
            connection.releaseSavepointSilent(savepoint);
        }
    }
    
    /**
     * Do not commit or rollback, the execute method will handle for you.
     * Implementations of this method should make use of {@code DoNotReattemptTransactionException} for any
     * 'transaction' that has already succeeded but the method did something after the db write that threw an
     * exception.
     *
     * @param arguments the arguments passed to {@code execute}
     * @return the value returned by {@code execute}.  Null is allowed.
     * @throws CareAwareDataAccessException If the data access fails
     * @throws DoNotReattemptTransactionException if transaction should not be re-attempted
     * to avoid data duplication
     */
    
    public abstract Object[] transaction(Object[] arguments) throws CareAwareDataAccessException,
    DoNotReattemptTransactionException;
    
    
    /**
     * Thrown when the transaction partially succeeds and calling it again would cause data duplication.
     * (e.g. writes to a database then throws an exception before returning).
     */
    public static class DoNotReattemptTransactionException extends CareAwareDataAccessException {
        
        private static final long serialVersionUID = 1L;
        
        public DoNotReattemptTransactionException() {
            super();
        }
        
        public DoNotReattemptTransactionException(String message) {
            super(message);
        }
        
        public DoNotReattemptTransactionException(long errorCode) {
            super(errorCode);
        }
        
        public DoNotReattemptTransactionException(String message, long errorCode) {
            super(message, errorCode);
        }
        
        
    }
    
    /**
     * Generates random alphanumeric ids starting with a letter, used as savepoint names.
     */
    private static class IdGenerator {
        
        private static final int MESSAGE_ID_LENGTH = 30;
        /**
         * Indices 0-9 hold digits, 10-35 hold a-z and 36-61 hold A-Z.
         */
        private static final char[] symbols = new char[62];
        private static final char[] buffer = new char[MESSAGE_ID_LENGTH];
        private static final Random random = new Random();
        
        static {
            for (int idx = 0; idx < 10; ++idx) {
                symbols[idx] = (char) ('0' + idx);
            }
            for (int idx = 10; idx < 36; ++idx) {
                symbols[idx] = (char) ('a' + idx - 10);
            }
            for (int idx = 36; idx < 62; ++idx) {
                symbols[idx] = (char) ('A' + idx - 36);
            }
        }
        
        /**
         * synchronized because all callers share one static buffer. new String copies it before
         * the next call overwrites it.
         */
        public synchronized static String nextId() {
            // nextInt(52) + 10 gives an index from 10 to 61, so the first character is always a
            // letter.
            buffer[0] = symbols[random.nextInt(symbols.length - 10) + 10];
            for (int idx = 1; idx < buffer.length; ++idx) {
                buffer[idx] = symbols[random.nextInt(symbols.length)];
            }
            return new String(buffer);
        }
        
    }
    
}
