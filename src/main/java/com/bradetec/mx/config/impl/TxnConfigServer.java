/*
 * Queues directory operations instead of sending them, and passes the queue to the parent's
 * execute only on commit or flush. Each execute call appends its operations, replacing a pending
 * store of the same element when the latest operation on it is also a store, and queues its
 * onCommit action. Queued actions run only after the operations have been sent.
 */
package com.bradetec.mx.config.impl;

import com.bradetec.mf.common.IDirectoryFileSystemService;
import com.bradetec.mf.common.dirconfig.DirectoryOperation;
import com.bradetec.mx.config.ConfigServiceException;
import com.bradetec.mx.config.IConfigServer;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A configuration server that gathers its changes and sends them to the directory as one
 * transaction on commit: all of them are applied, or none. Until then the directory and the
 * state of the local elements stay as they were; rollback drops the gathered changes.
 */
public class TxnConfigServer extends ConfigServer
{
    protected final ArrayList m_pendingOperations = new ArrayList();

    protected final ArrayList m_pendingActions = new ArrayList();

    public TxnConfigServer(IDirectoryFileSystemService ds) throws ConfigServiceException
    {
        super(ds, true);
    }

    public boolean isTransacted()
    {
        return true;
    }

    /**
     * Storing an element again replaces its earlier pending store.
     */
    protected synchronized void execute(ArrayList operations, Runnable onCommit)
    {
        for (Iterator it = operations.iterator(); it.hasNext();)
        {
            DirectoryOperation operation = (DirectoryOperation) it.next();
            // Only the latest pending operation on this name counts: with pending [store /a,
            // delete /a], a new store of /a is appended, which keeps the delete before it.
            int previous = lastOperationOn(operation.getName());
            if (operation.getKind() == DirectoryOperation.STORE_ELEMENT && previous >= 0
                && ((DirectoryOperation) m_pendingOperations.get(previous)).getKind() == DirectoryOperation.STORE_ELEMENT)
            {
                m_pendingOperations.set(previous, operation);
            }
            else
            {
                m_pendingOperations.add(operation);
            }
        }
        if (onCommit != null)
        {
            m_pendingActions.add(onCommit);
        }
    }

    private int lastOperationOn(String name)
    {
        for (int i = m_pendingOperations.size() - 1; i >= 0; i--)
        {
            DirectoryOperation operation = (DirectoryOperation) m_pendingOperations.get(i);
            // Matching the new name makes a rename into this name its latest operation, so a later
            // store lands after the rename.
            if (name.equals(operation.getName()) || name.equals(operation.getNewName()))
            {
                return i;
            }
        }
        return -1;
    }

    public void commit() throws ConfigServiceException
    {
        ArrayList operations;
        ArrayList actions;
        synchronized (this)
        {
            // The queue is copied and cleared under the lock, so concurrent execute calls start a
            // new queue; if sending fails, the copy is dropped and no action runs.
            operations = new ArrayList(m_pendingOperations);
            actions = new ArrayList(m_pendingActions);
            m_pendingOperations.clear();
            m_pendingActions.clear();
        }
        // Null keeps the parent from taking an action; the queued actions run below in the order
        // they were added.
        super.execute(operations, null);
        for (Iterator it = actions.iterator(); it.hasNext();)
        {
            ((Runnable) it.next()).run();
        }
    }

    public synchronized void rollback() throws ConfigServiceException
    {
        m_pendingOperations.clear();
        m_pendingActions.clear();
    }

    public void flush() throws ConfigServiceException
    {
        commit();
    }

    public IConfigServer subtransaction() throws ConfigServiceException
    {
        return new TxnConfigServer(m_ds);
    }
}
