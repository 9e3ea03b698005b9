package com.ixravio.careaware.encryption;

import com.ixravio.careaware.core.CareAwareException;
import com.ixravio.system.i18n.util.ResourceAssistant;
import com.ixravio.system.instrument.logging.ErrorReporter;
import com.ixravio.system.instrument.logging.ErrorReporterManager;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class Cypher {

	/**
	 * Resource entry for an error during hash initialization.
	 */
	private static final String ERROR_HASH_INIT = "ERROR.hashInit";
	
	/**
	 * Resource entry for an error during encryption
	 */
	private static final String ERROR_ENCRYPTING="ERROR.encrypting";
	
	/**
	 * Resource entry for an error during decryption
	 */
	private static final String ERROR_DECRYPTING="ERROR.decrypting";
	
    private static final ErrorReporter ERROR_REPORTER = ErrorReporterManager.getManager().getErrorReporter(Cypher.class);
    
	/**
	 * Constant selecting the HmacMD5 key digest (also the default for unknown values).
	 */
	public static final int METHOD_14 = 1;
	/**
	 * Constant selecting the HmacSHA256 key digest.
	 */
	public static final int METHOD_15 = 2;
	
	private static final String HMAC_SHA256 = "HmacSHA256";
	private static final String AES="AES";
	private static final String HMAC_MD5="HmacMD5";

	private static final byte[] DEFAULT_SALT = "REPLACE_WITH_SALT".getBytes();
	
	/**
	 * Encrypted the specified data.
	 * 
	 * @param keyPhrase The key phrase used to generate the encryption key.
	 * @param textToEncrypt The text to be encrypted.
	 * @param method The method to be used.
	 * 
	 * @return The encrypted text coded as a string.
	 * 
	 * @throws CareAwareException
	 */
	public static String encrypt(final byte[] keyPhrase,
			final byte[] textToEncrypt, final int method)
			throws CareAwareException {
		SecretKey skey = digestKeyPhraseToKey(keyPhrase, method);
		return encrypt(skey, textToEncrypt, method);
	}

	/**
	 * Encrypted the specified data.
	 * 
	 * @param key The pre-generated encryption key.
	 * @param textToEncrypt The text to be encrypted.
	 * @param method The method to be used.
	 * 
	 * @return The encrypted text coded as a string.
	 * 
	 * @throws CareAwareException
	 */
	public static String encrypt(final SecretKey key, final byte[] textToEncrypt,
			final int method) throws CareAwareException {
		String cypherType = null;
		switch (method) {
		default:
			cypherType = AES;
			break;
		}
		
		try {
			Cipher cipher = Cipher.getInstance(cypherType);
			final byte[] encrypted;
			synchronized (cipher) {
				cipher.init(Cipher.ENCRYPT_MODE, key);
				encrypted = cipher.doFinal(textToEncrypt);
			}
			return Base64.encode(encrypted);
			
		} catch (Exception e) {
			throw reportError(ERROR_ENCRYPTING, e);
		}

	}
	
	
	/**
	 * Decrypt the specified data.
	 * 
	 * @param keyPhrase The key phrase used to generate the key for decryption.
	 * @param textToDecrypt The Base64 encoded text to be decrypted.
	 * @param method The method to be used.
	 * 
	 * @return The decrypted text.
	 * 
	 * @throws CareAwareException
	 */
	public static byte[] decrypt(final byte[] keyPhrase, final String textToDecrypt, final int method) throws CareAwareException{
		SecretKey skey = digestKeyPhraseToKey(keyPhrase, method);
		return decrypt(skey, textToDecrypt, method);
	}
	
	/**
	 * Decrypt the specified data.
	 * 
	 * @param key The pre-generated key for decryption.
	 * @param textToDecrypt The Base64 encoded text to be decrypted.
	 * @param method The method to be used.
	 * 
	 * @return The decrypted text.
	 * 
	 * @throws CareAwareException
	 */
	public static byte[] decrypt(final SecretKey key, final String textToDecrypt, final int method) throws CareAwareException {
		String cypherType = null;
		switch (method) {
		default:
			cypherType = AES;
			break;
		}

		
		try {
			final byte[] arrayToDecrypt = Base64.decode(textToDecrypt);
			
			Cipher cipher = Cipher.getInstance(cypherType);
			final byte[] decrypted;
			synchronized (cipher) {
				cipher.init(Cipher.DECRYPT_MODE, key);
				decrypted = cipher.doFinal(arrayToDecrypt);
			}
			return decrypted;			
		} catch (Exception e) {
			throw reportError(ERROR_DECRYPTING, e);
		}

	}
	
	/**
	 * Generate encryption key.
	 * 
	 * @param keyPhrase The key phrase used to generate the encryption key.
	 * @param method The method to be used.
	 * 
	 * @return The generated key.
	 * 
	 * @throws CareAwareException
	 */
	public static SecretKey digestKeyPhraseToKey(final byte[] keyPhrase,
			final int method) throws CareAwareException {
		return digestKeyPhraseToKey(keyPhrase, method, DEFAULT_SALT, 128);
	}

	/**
	 * Generate encryption key.
	 * 
	 * @param keyPhrase The key phrase used to generate the encryption key.
	 * @param method The method to be used.
	 * @param salt The salt used as the MAC key and appended on each round.
	 * @param hashIterations The number of digest rounds.
	 * 
	 * @return The generated key.
	 * 
	 * @throws CareAwareException
	 */
	public static SecretKey digestKeyPhraseToKey(final byte[] keyPhrase,
			final int method, final byte[] salt, final int hashIterations)
			throws CareAwareException {
		String cypherType = null;
		String digestType = null;
		int length = 0;
		switch (method) {
		case METHOD_15:
			cypherType = AES;
			digestType = HMAC_SHA256;
			length = 16;
			break;
		default:
			cypherType = AES;
			digestType = HMAC_MD5;
			length = 16;
			break;
		}
		SecretKey saltKey = new SecretKeySpec(salt, digestType);
		byte[] digest = keyPhrase;
		try {
			Mac mac = Mac.getInstance(digestType);
			synchronized (mac) {
				mac.init(saltKey);
				for (int i = 0; i < hashIterations; i++) {
					byte[] temp = new byte[digest.length + salt.length];
					System.arraycopy(digest, 0, temp, 0, digest.length);
					System.arraycopy(salt, 0, temp, digest.length, salt.length);
					digest = mac.doFinal(temp);
				}
			}

			byte[] digestCopy = new byte[length];
			System.arraycopy(digest, 0, digestCopy, 0, length);

			return new SecretKeySpec(digestCopy, cypherType);
		} catch (Exception e) {
			throw reportError(ERROR_HASH_INIT, e);
		}
	}

	/**
	 * Reports the error and wraps it in a CareAwareException with the localized message.
	 */
	private static CareAwareException reportError(final String key, final Throwable error) {
        ERROR_REPORTER.report(Cypher.class.getName() + "." + key,
                error);
        final CareAwareException exception = new CareAwareException(
                ResourceAssistant.getString(Cypher.class.getName() + "." + key));
        exception.initCause(error);
        return exception;
    }	
}
