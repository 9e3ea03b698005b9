package com.ixravio.careaware.core.bindings.impl.mdbus;

import com.ixravio.careaware.core.bindings.CareAwareBindingException;
import com.ixravio.careaware.core.bindings.ServiceBindings2;
import com.ixravio.edc.framework.client.messaging.MessageDispatchException;

import java.util.HashMap;
import java.util.Map;

/**
 * Bindings that hold back request dispatching until initRRReceive is called.
 *
 */
public class MDBusServiceBindings2 extends MDBusServiceBindings implements ServiceBindings2
{
	/**
	 * Volatile so the unlocked fast-path check sees the write made by initRRReceive.
	 */
	private volatile boolean m_initialized = false;
	
	private final Object m_initSynch = new Object();
	
	/**
	 * 
	 * @see com.ixravio.careaware.core.bindings.impl.mdbus.MDBusServiceBindings#onRequestDispatched(java.lang.String, String, HashMap)
	 */
	@Override
	@Deprecated
	public String onRequestDispatched(String _trans, String _data, HashMap<String, ?> _customParams) throws MessageDispatchException
	{
		//If we are NOT initialized, wait for initialization and delegate to method signature in parent!
		if(!m_initialized)
		{
			// Waiters re-test under the lock, and the loop absorbs spurious wakeups. An interrupt
			// restores the thread's interrupt status and ends the wait with an exception.
			synchronized(m_initSynch)
			{
				while(!m_initialized)
				{
					try
					{
						m_initSynch.wait();
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
						throw new MessageDispatchException("Interrupted while waiting for initialization", e);
					}
				}
			}
		}
		return super.onRequestDispatched(_trans, _data, _customParams);
	}

	/**
	 * 
	 * @see com.ixravio.edc.framework.client.messaging.EncodedRequestHandler#onRequestDispatched(java.lang.String, byte[], java.util.Map)
	 */
	@Override
	@Deprecated
	public byte[] onRequestDispatched(String _trans, byte[] _data, Map<String, ?> _customParams)	throws MessageDispatchException 
	{
		//If we are NOT initialized, wait for initialization and delegate to method signature in parent!
		if(!m_initialized)
		{
			// Same wait as the String variant.
			synchronized(m_initSynch)
			{
				while(!m_initialized)
				{
					try
					{
						m_initSynch.wait();
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
						throw new MessageDispatchException("Interrupted while waiting for initialization", e);
					}
				}
			}
		}
		return super.onRequestDispatched(_trans, _data, _customParams);
	}


	/**
	 * 
	 * @see com.ixravio.careaware.core.bindings.ServiceBindings2#initRRReceive()
	 */
	@Override
	public void initRRReceive() throws CareAwareBindingException
	{
		// Set before taking the lock. A waiter tests the flag while holding m_initSynch, and
		// notifyAll needs that lock, so no waiter misses the wakeup.
		m_initialized = true;
		synchronized(m_initSynch)
		{
			m_initSynch.notifyAll();
		}
	}
}
