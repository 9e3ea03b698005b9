/*
 * Stores outgoing envelopes in a persistent store and later replays them over a connection,
 * deleting each one once its send has finished. The store is set up lazily: save() runs the
 * recovery-log and store-manager init steps on first use unless the helper was built as recovered,
 * and every other read or cleanup path checks m_initialized first. sendAllStoredMessages()
 * alternates between a fill phase, which sends up to a window of stored messages, and an ack
 * phase, which joins their jobs, passes failures to the error handler and deletes the elements.
 * m_dataStream and m_memSize carry the in-flight window between calls, so an aborted replay
 * resumes with those messages.
 */
package progress.message.sf;

import java.io.IOException;
import java.io.UTFDataFormatException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import progress.message.client.EGeneralException;
import progress.message.client.EInterrupted;
import progress.message.client.ENetworkFailure;
import progress.message.client.ENotConnected;
import progress.message.client.ESecurityPolicyViolation;
import progress.message.client.ETransactionFailure;
import progress.message.client.EUnauthorizedUndeliveredDestination;
import progress.message.msg.IMgram;
import progress.message.ps.EStoreSizeExceeded;
import progress.message.ps.RecoveryLog;
import progress.message.ps.StoreElement;
import progress.message.ps.StoreMgr;
import progress.message.resources.prMessageFormat;
import progress.message.util.DebugState;
import progress.message.util.EAssertFailure;
import progress.message.zclient.Connection;
import progress.message.zclient.DebugObject;
import progress.message.zclient.Envelope;
import progress.message.zclient.ISidebandData;
import progress.message.zclient.Job;
import progress.message.zclient.Publication;

public class StoreHelper extends DebugObject 
{
	private StoreMgr m_storeMgr;
	private SaveAndRestoreSupportManager m_srMgr;
	/**
	 * In-flight window: one entry per stored element that has been sent but not yet deleted, in
	 * send order; the ack phase always takes the first entry.
	 */
	private Vector<StoreEltInfo> m_dataStream;
	/**
	 * Byte cap on the summed lengths of in-flight entries; the fill phase stops adding once
	 * m_memSize reaches it.
	 */
	long m_memSizeMax = 250000;
	/**
	 * Sum of getLen() over m_dataStream entries, raised in the fill phase and lowered in the ack
	 * phase; it must be zero whenever the window is empty.
	 */
	long m_memSize;
	/**
	 * Cap on the number of in-flight entries, taken from the constructor's windowSize.
	 */
	long m_windowSize;
	private RecoveryLog m_rlog;
	/**
	 * True once the store files exist, either from recovery or after save() has initialized them;
	 * while false there is nothing to send or close.
	 */
	private boolean m_initialized;
	private boolean DEBUG1 = false;
	
	/**
	 * A recovered helper is marked initialized at once, so save() skips the init sequence and
	 * replay reads the elements already in the store.
	 */
	public StoreHelper(RecoveryLog rlog, StoreMgr smgr, SaveAndRestoreSupportManager srmgr, int windowSize, boolean recovered) 
	{
		super (DebugState.GLOBAL_DEBUG_ON ? "StoreHelper " : null);
		m_rlog = rlog;
		m_storeMgr = smgr;
		m_srMgr = srmgr;
		
		if (recovered)
			m_initialized = true;

		m_dataStream = new Vector<>();
		m_windowSize = windowSize;
		// DEBUG1 turns on the more detailed trace output and is tied to bit 0x40 of the inherited
		// debugFlags.
		DEBUG1 = ((debugFlags & 0x40) > 0);
		if (DEBUG1)
			debug("Created helper for storeDir= " + smgr);
	}
	
	public void setNewConnectionData(String uid, String appid, long parent, int channel)
	{
		if (DEBUG)
			debug("setNewConnectionData uid= " + uid + " appid= " + appid + " parent= " + parent + " " + 
				" channel= " + channel);
		// The connect event becomes the recovery log header, so the stored data is tagged with the
		// connection that wrote it.
		m_rlog.setHeader(new SFConnectEvt(uid, appid, parent, channel));
	}


	/**
	 * Flushes pending work and then removes both store and recovery log when nothing is left, or
	 * syncpoints and closes them so the remaining messages survive; IO errors are ignored and an
	 * uninitialized helper does nothing.
	 */
	public void cleanup()
	{
		if (m_initialized)
		{
			try
			{
				m_storeMgr.flush();
			
				if (m_storeMgr.isEmpty())
				{
					m_storeMgr.delete();
					m_rlog.delete();
				}
				else
				{
					m_storeMgr.doSyncpoint();
					m_storeMgr.close();
					m_rlog.close();
				}
			}
			catch(java.io.IOException e){}
		}
	}

	/**
	 * Unlike cleanup(), this closes and deletes the store and recovery log whether or not they
	 * still hold messages.
	 */
	public synchronized void delete()
	{
		if (DEBUG)
			debug("delete");
		
		try
		{
			m_storeMgr.close();
			m_rlog.close();
			m_storeMgr.delete();
			m_rlog.delete();
		}
		catch(java.io.IOException e){}
	}

	/**
	 * The syncpoint runs before the store is closed so the closed files match the current store
	 * state; IO errors go to the caller.
	 */
	public synchronized void close() throws IOException
	{
		if (DEBUG)
			debug("close");
		
		m_storeMgr.doSyncpoint();
		m_storeMgr.close();
		m_rlog.close();
	}

	/**
	 * The lazy initialization is guarded by this object's lock, but adding the element happens
	 * outside it.
	 */
	public void save(Envelope env) throws EStoreException
	{
		synchronized (this)
		{
			if (! m_initialized)
			{
		   		try
		   		{
		   			// Init order: open the recovery log for writing, prepare the store for adds
		   			// and for gets, then take a syncpoint; m_initialized is set only if all four
		   			// succeed, so a failure retries the whole sequence on the next save.
		   			m_rlog.beginWrite();
					m_storeMgr.initAdd();
	      			m_storeMgr.initGet();
	      			m_storeMgr.doSyncpoint();
					m_initialized = true;
		   		}
		   		catch (java.io.IOException e)
		   		{
		   			if (DEBUG1) e.printStackTrace();
					throw new EStoreException(2502, 
						prMessageFormat.format(
							prAccessor.getString("STORE_INIT_ERROR"), new Object[] {e.toString()}));
				} 
			}
		}
		
		// The element keeps the mgram, the envelope priority and the guaranteed tracking number;
		// replay later treats a tracking number of zero as a message that needs no job.
		StoreElement se = 
			new MsgElt(env.getMgram(),
						env.getLabel().getPriority(),
						env.getGuarTracking());
		try 
		{
			m_storeMgr.addElement(se);
		}
		catch (progress.message.ps.EStoreSizeExceeded e)
		{
			// A full store surfaces as EStoreException 2501 with the localized size message rather
			// than the store's own exception.
			throw new EStoreException(2501,
										prAccessor.getString("STORE_SIZE_EXCEEDED"));
		}

		if (DEBUG)
		{
			debug("save: saved " + env.getGuarTracking() + " fsn= " + se.getFSN());
			try {
			debug("save: wrote msg to file; subj= " + env.getMessage().getSubject() + " len= " + env.getMgram().networkLength() + 
				" properties=" + propList(env.getMgram()));
			} catch (Throwable t) {}
		}			
		
	}

	/**
	 * Counts both the persistent store and the in-memory window, since window entries may still
	 * await resend or deletion.
	 */
	boolean hasUnsentMessages()
	{
		boolean empty;
		if (!m_initialized) {
			if (DEBUG1)
				debug("hasUnsentMessages: Store not initialized; no messages; returning...");
			return false;
		}

		try
		{
			empty = m_storeMgr.isEmpty() && (m_dataStream.size() == 0);
		}
		catch (java.io.IOException ex)
		{
			// A store that cannot be queried is reported as having nothing unsent.
			empty = true;
		}
		return !empty;
	}
	
	// returns property list (used for debugging output only)
	String propList(IMgram m)
	{
		// Builds "key=value;" pairs, e.g. properties a=1 and b=x give "a=1;b=x;" in Hashtable
		// enumeration order, or "NONE" when the mgram has no sideband data.
		StringBuffer strb = new StringBuffer("");
		ISidebandData sb = m.getSidebandData();
		
		if (sb == null)
		{
			strb.append("NONE");
			return strb.toString();
		}
		
		Hashtable props = sb.getProperties();
		Enumeration keys = props.keys();
		while (keys.hasMoreElements())
		{
			String key = (String) keys.nextElement();
			Object value = props.get(key);
			strb.append(key + "=" + value + ";");
		}
		return strb.toString();
	}
	
	// Send all persisted messages.
	int sendAllStoredMessages(Connection con) throws EGeneralException 
	{
		// Returns the number of sends made in this call, counting both resends from the window and
		// new reads from the store; it returns only when the store is exhausted and the window has
		// drained, and the finally block flushes and syncpoints even when an exception aborts the
		// replay.
		int totsent = 0;
		if (!m_initialized) {
			if (DEBUG1)
				debug("sendAllStoredMessages: Store not initialized; nothing to send; returning...");
			return 0;
		}
		try 
		{
			if (DEBUG1)
				debug("sendAllStoredMessages starting: memsize= " + m_memSize + " datastream count= " + m_dataStream.size());

			// Resend the messages still held in the datastream first
			int ct = 0;
			// Entries left from an earlier aborted call are resent first, under new tracking
			// numbers and new Publication jobs, before anything new is read from the store.
			Enumeration<StoreEltInfo> elements = m_dataStream.elements();
			while (elements.hasMoreElements())
			{
				StoreEltInfo elt = elements.nextElement();
				Job j = elt.getJob();
				IMgram img = (IMgram)elt.getMsg();
				if (img == null)
					continue;
				// The entry stays in the window with no job and no message, so the ack phase
				// deletes its element without waiting.
				if (! img.isJMSPersistent()) {
					// don't try to send PubSub persistent messages here
					elt.setJob(null);
					elt.setMsg(null);
					continue;
				}
				// A job whose status is zero needs no resend
				if (j != null && j.getStatus() <= 0 && j.getStatus() >= 0)
				{
					elt.setJob(null);
					elt.setMsg(null);
					continue;
				}
				img.setSuccessor(true);
				Envelope env = null;
				try
				{
					env = new Envelope(img, false, null, null);
				}
				catch (UTFDataFormatException e)
				{
					throw new EAssertFailure("java.io.UTFDataFormatException creating envelope from mgram");
				}
				// Each resend gets a fresh tracking number from the connection, and the job is
				// registered under it before the send so the reply can be matched.
				long tracking = con.genPubTrackingNum();
				img.setGuarenteed(tracking);
				j = new Publication(con, img.getSubject());
				con.addJob(img.getGuarenteedTrackingNum(), j);
				// If the connection is gone the job is unregistered and cleared, leaving the entry
				// with its message so the next call resends it.
				if (!con.hierarchicallyConnected())
				{
					if (DEBUG)
						debug("SendAllStoredMessages: networkFailure detected re-adding job");
					con.removeJob(img.getGuarenteedTrackingNum());
					elt.setJob(null);
					throw new ENotConnected();
				}
				elt.setJob(j);
				if (DEBUG)
					debug("sendAllStoredMessages:(datastream) properties=" + propList(env.getMgram()));
				con.send(env);
				ct++;
				totsent++;
			}

			if (DEBUG1)
				debug("sendAllStoredMessages(): resent " + ct + " messages from memory");
			
			ct = 0;
			
        	while(true)
        	{
        		// FIll datastream to max possible size
        		int msgct = 0;
        		// Example: with windowSize 10 and 30000-byte messages, m_memSize reaches 240000
        		// after 8 sends, the ninth still passes the check, and the loop stops at 270000
        		// with 9 entries.
        		while (m_dataStream.size() < m_windowSize && m_memSize < m_memSizeMax)
        		{
        			MsgElt elt = null;

        			try
		 			{
			 			elt = (MsgElt) m_storeMgr.getNextElement();
					}
					catch (IOException e)
		 			{
		 				throw new EStoreException(2500, 
		 						prMessageFormat.format(prAccessor.getString("STORE_ERROR"),
		 						                          new Object[] {e.toString()}));
		 			}	

		 			// A null element means the store has no more unread elements for this pass.
		 			if (elt == null)
		 				break;

					IMgram img = (IMgram)elt.getMsg();
					Envelope env = null;
					try
					{
						env = new Envelope(img, false, null, null);
					}
					catch (java.io.UTFDataFormatException e)
					{
						throw new EAssertFailure("java.io.UTFDataFormatException creating envelope from imgram");
					}
					long trackingNum = elt.getTracking();
					boolean connected = true;
						
					Publication p = null;
					// Set up job first -- For JMS case the job id is the tracking number; for non-JMS
					// we need to set the job to null, but keep the job in the loop to catch network
					// failures that were not detected elsewhere
					StoreEltInfo sei;
					// Only elements saved with a nonzero tracking number get a job; others are
					// added with no message and no job, so they are deleted without an
					// acknowledgement wait.
					if (trackingNum != 0)
					{
						long tracking = con.genPubTrackingNum();
						img.setGuarenteed(tracking);
						trackingNum = tracking;
						sei = new StoreEltInfo(elt.getFSN(), img.getSubject().getSubjectString(), img.getType(), img, img.networkLength());
						p = new Publication(con, env.getMessage().getSubject());
						con.addJob(trackingNum, p);
						// On a lost connection the entry is still queued and the envelope still
						// sent before ENotConnected is thrown, so the entry keeps its message for
						// a later resend.
						if (!con.hierarchicallyConnected())
						{
							p = null;
							connected = false;
							if (DEBUG)
								debug("SendAllStoredMessages: networkFailure detected adding job");
							con.removeJob(trackingNum);
						}
					}
					else
						sei = new StoreEltInfo(elt.getFSN(), img.getSubject().getSubjectString(), img.getType(), null, img.networkLength());

					sei.setJob(p);
					m_memSize += sei.getLen();
					m_dataStream.addElement(sei);

					if (DEBUG)
						debug("sendAllStoredMessages:(file)  elt " + elt.getFSN() + " properties=" + propList(env.getMgram()));
						
					con.send(env);
					ct++;
					msgct++;
					totsent++;
					if (!connected)
						throw new ENotConnected();

        		}
        		
        		if (DEBUG1)
        			debug("SendAllStoredMessages: Completed send phase; Sent " + msgct + " messages" + 
        					" memsize= " + m_memSize + " datastream count= " + m_dataStream.size());

        		// An empty window right after the fill phase means the store had nothing left,
        		// which ends the replay.
        		if (m_dataStream.size() == 0)
        		{
        			if (m_memSize > 0)
        				throw new EAssertFailure("Datastream size= " + m_dataStream.size() + " memsize= " + m_memSize);
        			if (DEBUG1)
        				debug("All sends completed: sent " + ct + " messages" + 
        					" memsize= " + m_memSize + " datastream ct= " + m_dataStream.size());
        			return totsent;
        		}
        		
        		
        		//	Morph any errors, delete the message, free up mem
        		msgct = 0;
				boolean wait = true;
				if (DEBUG1)
					debug("SendAllStoredMessages: Entering ack phase; memsize= " + m_memSize + " datastream count= " + m_dataStream.size());
        		// Drains the window from the front so elements are deleted in send order.
        		while (m_dataStream.size() > 0)
        		{
        			StoreEltInfo sei = m_dataStream.firstElement();
        			Job j = sei.getJob();
        			IMgram img = (IMgram)sei.getMsg();
        			// Entries without a job are deleted immediately; the first entry with a job is
        			// always joined, and after that a later job with a positive status ends the
        			// ack phase so the fill phase can top the window up again.
        			if (j != null)
        			{
        				// Wait for first job in case its not there, then wait for additional jobs only
        				// if they are there (keeps catching up as fast as possible)
        				if (!wait && j.getStatus() > 0)
        					break;
        				
        				
        				/****  Retrieve buffered rejected message ***/
						String errmsg = null;
						String errcode = null;
						byte exctype = SendExcElt.EXC_JMS;
        				wait = false;	// after we found one that's over
        				try
        				{
        					j.join();  // Wait for job to complete; individual status can be retrieved by msg
        				}
		 				catch (EInterrupted ei) 
		 				{
		 					// Interrupts and network failures abort the replay with the entry
		 					// still in the window; the other send errors are recorded and the
		 					// element is still deleted.
		 					throw ei;
		 				}
		 				catch (ENetworkFailure enf) 
		 				{
		 					if (DEBUG)
								debug("sendAllStoredMessages *****ENetworkFailure: " + errmsg);
		 					throw enf;
		 				}
		 				catch (EUnauthorizedUndeliveredDestination eud) 
		 				{
		 					exctype = SendExcElt.EXC_JMSSECURITY;
							errmsg = eud.getMessage();
							if (DEBUG)
								debug("sendAllStoredMessages *****EUnauthorizedUndeliveredDestination: " + errmsg);
		 				}
		 				catch (ESecurityPolicyViolation espv) 
		 				{
		 					exctype = SendExcElt.EXC_JMSSECURITY;
		 					if (img.isPTP())
		 					{
		 						errmsg = progress.message.client.prAccessor.getString("NOT_AUTH_SEND") + img.getSubject();
		 					}
		 					else
		 					{
		 						errmsg = espv.getMessage();
		 					}
							if (DEBUG)
								debug("sendAllStoredMessages *****ESecurityPolicyViolation: " + errmsg);
		 				}
		 				catch (ETransactionFailure etf) 
		 				{
		 					errmsg = etf.getMessage();
		 				}
		 				catch (EGeneralException ege) 
		 				{
		 					errmsg = ege.getMessage();
							if (DEBUG)
								debug("sendAllStoredMessages *****GeneralException: " + errmsg);
		 					// Error id 3004 is the only case given an error code, the string
		 					// "-17".
		 					if (ege.getErrorId() == 3004)
		 					{
		 						errcode = Integer.toString(-17);
		 					}
		 				}
        				
        				if (errmsg != null) // there was an exception
        				{
        					if (DEBUG)
        						debug("sendAllStoredMessages *****exception: " + errmsg);

        					// setMgramNonSecure() sets the flag in the buffer that indicates security
        					// should be ignored
							img.setMgramNonSecure();
        					// Save the exception(s) to another store mgr for later submission to
        					// exception handler
        					img.sync();
							// Failed sends are copied to the error handler's own store, with the
							// security flag cleared and the buffer synced first, so they can be
							// given to a rejection listener after this element is deleted.
							m_srMgr.getErrorHandler().saveError(exctype, errmsg, errcode, img);
        					}
        			}

					// Regardless of success message will be deleted
        			m_memSize -= sei.getLen();
        			// Deleting from the store, lowering m_memSize and removing the window head
        			// happen together, keeping m_memSize equal to the sum of the remaining entry
        			// lengths.
        			m_storeMgr.deleteElement(sei.getId());
        			m_dataStream.removeElementAt(0);
        			msgct++;
        		}
        		if (DEBUG1)
        			debug("SendAllStoredMessages: ack Phase; deleted " + msgct + " messages" + 
        				" memsize= " + m_memSize + " datastream ct= " + m_dataStream.size());

        		// Each fill/ack round flushes the deletions before starting the next round.
        		m_storeMgr.flush();
        	}
		} 
		catch (EGeneralException e)
		{
			if (DEBUG)
				debug("SendAllStoredMessages: Aborting Recovery; exception " + e);
			throw (e);
		}
		finally
		{
			// Flush work queue first to ensure that data in queue has been entirely written
			m_storeMgr.flush();
			if (DEBUG)
				debug("Flushed work queue -- in finally");
			// The syncpoint runs after the flush so it covers all queued writes and deletions,
			// including those of an aborted replay.
			m_storeMgr.doSyncpoint();
			if (DEBUG) 
				debug("sendAllStoredMessages -- completed final syncpoint");
		}
	
	}
	
	@Override
	public String toString()
	{
		return "StoreHelper  " + m_storeMgr;
	}
	
	/**
	 * Window entry for one stored element: its FSN is the store id used for deletion, the message
	 * is kept only while a resend may be needed, and the length is what m_memSize counts.
	 */
	static class StoreEltInfo
	{
		long m_id;
		String m_subject;
		byte m_type;
		IMgram m_msg;
		Job m_job;
		int m_len;

		StoreEltInfo(long id, String subject, byte type, IMgram msg, int len)
		{
			m_id = id;
			m_subject = subject;
			m_type = type;
			m_msg = msg;
			m_len = len;
		}
		
		String getSubject() {return m_subject;}
		long getId() {return m_id;}
		byte getType() {return m_type;}
		IMgram getMsg() {return m_msg;}
		void setMsg(IMgram msg) {m_msg = msg;}
		int getLen() {return m_len;}
		void setLen(int len) {m_len = len;}
		void setJob (Job j) {m_job = j;}
		Job getJob() {return m_job;}
	}
	
}
