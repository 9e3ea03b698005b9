/*
 * Keeps send failures from store-and-forward replay in a separate persistent store and delivers
 * them to a rejection processor. saveError() initializes the store on first use, appends an error
 * element and triggers reporting. Reporting hands the processor one accessor at a time, which
 * reads one stored error, turns it into a read-only JMS message with a matching exception, and
 * deletes it when told the rejection was processed. Two flags under m_errorNotify track whether an
 * accessor is out and whether errors are still waiting, and shutdown() waits for the processor
 * before closing or deleting the store.
 */
package progress.message.sf;

import java.io.IOException;

import javax.jms.JMSException;
import javax.jms.JMSSecurityException;

import progress.message.jclient.RejectionListener;
import progress.message.jimpl.IRejectedMsgHolder;
import progress.message.jimpl.Message;
import progress.message.jimpl.RejectionProcessor;
import progress.message.msg.IMgram;
import progress.message.ps.EStoreSizeExceeded;
import progress.message.ps.RecoveryLog;
import progress.message.ps.StoreMgr;
import progress.message.util.EAssertFailure;
import progress.message.zclient.DebugObject;
import progress.message.zclient.Envelope;

public class UndelMessageHandler extends DebugObject  
{
	private final StoreMgr  m_storeMgr;
	private final RecoveryLog  m_rlog;
	/**
	 * Set when recovered or after saveError() initializes the store; shutdown() touches the files
	 * only when it is true.
	 */
	private boolean    m_initializedStore;
	private boolean m_errorsSubmitted = false;
	/**
	 * Set when errors exist but no accessor has taken them, so a later setRejectionListener() can
	 * deliver them.
	 */
	private boolean m_hasUnreportedErrors;
	private final Object m_errorNotify = new Object();  
	private final RejectionProcessor  m_rejProc;
	
	public UndelMessageHandler (RecoveryLog rlog, StoreMgr smgr, boolean recovered, RejectionProcessor rejectionProc)
	{
		super ("UndelMessageHandler ");
		
		m_rlog = rlog;
		m_storeMgr = smgr;
		m_rejProc = rejectionProc;
		
		if (recovered)
		{
			m_initializedStore = true;
			// A recovered store may already hold errors from before, so they are marked as not yet
			// reported.
			m_hasUnreportedErrors = true;
		}
		
		if (DEBUG)
			debug("Created helper for storeDir= " + smgr);
	}
	
	// Wait for the rejection listener thread to terminate before cleaning up
	public void shutdown()
	{
		if (DEBUG) debug("Shutting down errorHandler");
		
		if (DEBUG) debug("Waiting for rejection processor");
		// Waiting first keeps the accessor from reading or deleting store elements after the store
		// has been closed or deleted.
		m_rejProc.waitForRejectionProcessing();
		
		
		if (m_initializedStore)
		{
			if (DEBUG) debug("Shutting down storeMgr");
			try
			{
				m_storeMgr.flush();
				
				// An empty store after the flush is removed entirely; otherwise it is syncpointed
				// and closed so the unreported errors survive.
				if (m_storeMgr.isEmpty())
				{
					m_storeMgr.delete();
					m_rlog.delete();
					if (DEBUG) debug("Deleted storeMgr");
				}
				else
				{
					if (DEBUG) debug("Closed storeMgr");
					m_storeMgr.doSyncpoint();
					m_storeMgr.close();
					m_rlog.close();
				}
			}
			catch(java.io.IOException e){}
		}
	}
	
	void setRejectionListener (RejectionListener listener)
	{
		// With newError false, an accessor is submitted only if errors are already marked
		// unreported and none is out.
		reportErrors(false);
	}
	
	public void saveError(byte exctype, String errmsg, String errcode, IMgram msg) 
		throws EStoreException
	{
			if (!m_initializedStore)
			{
		   		try
		   		{
		   			m_rlog.beginWrite();
					m_storeMgr.initAdd();
	      			m_storeMgr.initGet();
	      			m_storeMgr.doSyncpoint();
					m_initializedStore = true;
		   		}
		   		catch (java.io.IOException e)
		   		{
					// Store initialization failures become EStoreException 2500 with the IO
					// message; m_initializedStore stays false so the next call tries again.
					throw new EStoreException(2500, e.getMessage());
				}
			}
			SendExcElt se = new SendExcElt(exctype, errmsg, errcode, msg);
			try 
			{
				m_storeMgr.addElement(se);
			}
			catch (progress.message.ps.EStoreSizeExceeded e)
			{
				// A full error store is raised as an assertion failure.
				throw new EAssertFailure(e.toString());
			}
			
			if (DEBUG)
			{
				debug("saveError: saved Error: msg= " + errmsg + " subject= " + msg.getSubject());
			}
			
			// Each saved error asks for reporting, which does nothing while an accessor is still
			// working through the store.
			reportErrors(true);
	}
	
	/**
	 * At most one accessor is submitted at a time. m_errorsSubmitted is set under m_errorNotify
	 * and cleared when the accessor reaches the end of the store or fails to read it. Without a
	 * listener, errors are only marked unreported.
	 */
	private final void reportErrors(boolean newError)
	{
		synchronized (m_errorNotify)
		{
			if (m_errorsSubmitted)
				return;
			if (!newError && !m_hasUnreportedErrors)
				return;
			
			if (!m_rejProc.hasRejectionListener())
			{
				m_hasUnreportedErrors = true;
				return;
			}
			m_errorsSubmitted = true;
		}
		
		// The accessor is handed over outside the lock, after m_errorsSubmitted was set under it.
		m_rejProc.handleRejection(new SFUndelMessageAccessor(m_storeMgr), false);
	}

	@Override
	public String toString()
	{
		return "UndelMessageHandler  " + m_storeMgr;
	}
	
	/**
	 * Reads the error store one element at a time; every getter first calls checkNextElement(), so
	 * repeated calls return the same element until rejectionProcessed() moves on.
	 */
	private class SFUndelMessageAccessor implements IRejectedMsgHolder
	{
		StoreMgr m_storeManager; 
		private boolean m_getNext = true;
		private SendExcElt m_currentElt = null;
		Message m_message = null;
		JMSException m_jmse = null;

		SFUndelMessageAccessor( StoreMgr storeManager)
		{
			m_storeManager = storeManager;
		}

		public JMSException getException()
		{
			checkNextElement();
			return m_jmse;
		}
		
		public javax.jms.Message getMessage()
		{
			checkNextElement();
			return m_message;
		}
		
		private void checkNextElement()
		{
			// Once an element is loaded, later calls reuse it until rejectionProcessed() sets the
			// flag again.
			if (!m_getNext)  
				return;

			if (DEBUG) debug("About to get Errors...");
			
			m_message = null;
			m_jmse = null;			
			
			m_getNext = false;
			
			try
			{
				// Set message and jmse from elt if there is one
				m_currentElt = (SendExcElt) m_storeMgr.getNextElement();
				// Builds a JMS message from the stored mgram and marks its properties and body
				// read-only before exposing it.
				if (m_currentElt != null)
				{
					long fsn = m_currentElt.getFSN();
					if (DEBUG) debug("Got an error elt; fsn= " + Long.toHexString(fsn));
					IMgram msg = m_currentElt.getMsg();
					Envelope env = new Envelope(msg, false, null, null);
					try
					{
						m_message = Message.createMessage(env);
					}
					catch (javax.jms.JMSException e)
					{
						// shouldn't happen
						e.printStackTrace();
					}
					// Rejected messages are read-only
					m_message.setPropertiesReadOnly(true);
					m_message.setBodyReadOnly(true);
					
					byte exctype = m_currentElt.getExcType();
					String errmsg = m_currentElt.getErrMsg();
					String errcode = m_currentElt.getErrCode();
					if (DEBUG) debug("Got an error Errmsg= " + errmsg);
			
					// Security errors become JMSSecurityException and all others plain
					// JMSException, each carrying the stored text and error code.
					if (exctype == SendExcElt.EXC_JMSSECURITY)
						m_jmse = new JMSSecurityException(errmsg, errcode);
					else
						m_jmse = new JMSException(errmsg, errcode);
				} else	{
					// End of store releases the submission so a new accessor can be issued.
					synchronized (m_errorNotify)
					{
						m_errorsSubmitted = false;
						m_hasUnreportedErrors = false;
					}
					// Secondary check -- only report errors if there are still some left
					if (!m_storeMgr.isEmpty())
					{
						// Errors added while this accessor was reading are picked up by submitting
						// a new accessor.
						reportErrors(true);
					}
				}
            } catch (java.io.IOException e) {
				if (DEBUG) e.printStackTrace();
				// A read failure releases the submission and marks errors unreported, so the next
				// saveError() or setRejectionListener() retries.
				synchronized (m_errorNotify)
				{
					m_errorsSubmitted = false;
					m_hasUnreportedErrors = true;
				}
			}
		}
       
		public boolean hasRejections()
		{
			checkNextElement();
			return m_message != null;
		}

		/**
		 * Deletes and flushes the current element before asking for the next one, so an error is
		 * removed only after the listener has handled it.
		 */
		public void rejectionProcessed()
		{
			if (m_currentElt != null)
			{
				long fsn = m_currentElt.getFSN();
				if (DEBUG) debug("Deleting elt " + Long.toHexString(fsn));
				m_storeMgr.deleteElement(fsn);
				m_storeMgr.flush();
				if (DEBUG) debug("Flushed delete of " + Long.toHexString(fsn));

			}
			
			m_getNext = true;

		}
	}

}
