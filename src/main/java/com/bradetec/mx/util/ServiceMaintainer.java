package com.bradetec.mx.util;

/**
 * Periodically executes a maintenance method. If the maintenance fails, it
 * will keep trying to maintain the service while informing the client if the
 * service is accessible or not.
 * 
 */
public class ServiceMaintainer	extends Thread
{
	private boolean m_isAccessible;
	private long m_frequency;
	private ServiceMaintenance m_maintenance;
	private boolean m_open;
	private boolean m_dontSleepInitially;
	private String m_contextID;
	
	private Object m_lock = new Object ();

	/**
	 * Create the service keeper
	 * @param maintenance the maintenance that should be peformed on the service
	 * @param frequency the time between maintenance
	 * @param initialAccessibility if the service isn't initially accessible, the first 
	 * maintenance operation is attempted right away easing connection startup.
	 */
	public ServiceMaintainer  (
		ServiceMaintenance maintenance, 
		long frequency,
		boolean initialAccessibility
	)
	{
		super ("Service Maintainer");
		init( maintenance, frequency, initialAccessibility, null);
	}
	
	/**
	 * Create the service keeper
	 * @param purpose tells who is using this thread
	 * @param maintenance the maintenance that should be peformed on the service
	 * @param frequency the time between maintenance
	 * @param initialAccessibility if the service isn't initially accessible, the first 
	 * maintenance operation is attempted right away easing connection startup.
	 */
	public ServiceMaintainer  (
		String purpose, 
		ServiceMaintenance maintenance, 
		long frequency,
		boolean initialAccessibility 
	)
	{
		super ("Service Maintainer: " + purpose);
		init( maintenance, frequency, initialAccessibility, null);
	}

	/**
	 * Create the service keeper
	 * @param maintenance the maintenance that should be peformed on the service
	 * @param frequency the time between maintenance
	 * @param initialAccessibility if the service isn't initially accessible, the first 
	 * maintenance operation is attempted right away easing connection startup.
	 */
	public ServiceMaintainer  (
		ServiceMaintenance maintenance,
		long frequency,
		boolean initialAccessibility, 
		String contextID
	)
	{
		super ("mx.util.ServiceMaintainer for " + contextID );
		init( maintenance, frequency, initialAccessibility, contextID);
	}


	/**
	 * Initialize a maintainer
	 * @param maintenance the maintenance that should be peformed on the service
	 * @param frequency the time between maintenance
	 */
	private void init(
		ServiceMaintenance maintenance,
		long frequency,
		boolean initialAccessibility,
		String contextID
	)
	{
		// Must be set before start, or Thread throws IllegalThreadStateException. As a daemon,
		// this thread does not keep the JVM alive.
		super.setDaemon( true);
		m_contextID = contextID;
		m_open = true;
		m_frequency = frequency;
		m_maintenance = maintenance;
		m_isAccessible = initialAccessibility;
		// If the service starts inaccessible, the first maintenance runs at once instead of after
		// one full wait.
		if( m_isAccessible == false)
		{
			m_dontSleepInitially = true;
		}
		else
		{
			m_dontSleepInitially = false;
		}
		
		// The thread starts inside the constructor, before the constructor returns.
		super.start(); // start the thread
		
	}
	
	public Object getLock()
	{
		return m_lock;
	}
	
	/**
	 * Tell the ServiceMaintainer if the service is accessible or not
	 * @param isAccessible
	 */
	public boolean setAccesssibility(boolean isAccessible)
	{
		synchronized (m_lock)
		{
			if( m_open == false) return false; // closed
			
			// Only real transitions are reported. Repeating the current value calls nothing and
			// returns false.
			if( isAccessible == m_isAccessible)
			{
				return false;
			}
			
			// Runs while m_lock is held and before the flag changes.
			m_maintenance.onAccessibilityChange( isAccessible); 
			// log to listener if state changed

			m_isAccessible = isAccessible;
			if( m_isAccessible)
			{
				// This also wakes the maintainer thread's timed wait, so the next maintenance
				// starts early.
				m_lock.notifyAll(); // wake waiting threads up.  They may be waiting to be accessible
			}
			return true;
		}
	}


	/**
	 * If this component is currently accessible then waitToBeAccessible returns true immediately
	 * if not the the call to waitToAccessible will return as soon as the ServiceMaintainer has
	 * determined that the service is accessible or if the maintainer has been closed.
	 * @return true if accessible
	 */
	public boolean waitToBeAccessible()
	{
		synchronized (m_lock)
		{
			if( m_open == false) return false; // closed, returns even if not accessible

			if( m_isAccessible)
			{
				return true;
			}
			try {
				// Waits only once, with no loop, and swallows interruption. It returns whatever
				// the flag is on waking, which may still be false.
				m_lock.wait();
			} catch (InterruptedException e) {
			}
			return m_isAccessible;
		}
	}
	
	/**
	 * stop all maintenance
	 */
	public void close()
	{
		synchronized (m_lock)
		{
			if( m_open)
			{
				// Interrupting the run thread breaks it out of wait(m_frequency), and the
				// resulting InterruptedException ends the loop.
				super.interrupt();
				m_open = false;
				m_lock.notifyAll(); // wake threads waiting to be accessible
			}
		}
	}

	/**
	 * 
	 * @return true if service is currently accessible
	 */
	public boolean isAccessible()
	{
		// Read without m_lock.
		if( m_open == false) return false;
		
		return m_isAccessible;
	}
	
	/**
	 * Periodically do the maintenance if the service is not accessible
	 */
	public void run()
	{
		try
		{
			while( m_open )
			{
				if( !m_dontSleepInitially)
				{
					synchronized (m_lock)
					{
						// wait releases m_lock, so setAccesssibility and waitToBeAccessible can
						// proceed while this thread sleeps.
						m_lock.wait( m_frequency);
					}
				}
				
				// The immediate first run happens only once. Every later cycle waits first.
				m_dontSleepInitially = false;
				
				// Maintenance reports failure by returning an exception rather than throwing. A
				// null result marks the service accessible.
				Exception e = doMaintenance();
				m_maintenance.setException( e);
				setAccesssibility( e == null);
			}
		}
		catch (InterruptedException e1)
		{
		}
		
	}
	
	private Exception doMaintenance()
	{
		// m_lock is held for the whole maintenance call, so accessibility changes and waiters
		// block until it returns.
		synchronized (m_lock)
		{
			// A null contextID, as set by the first two constructors, selects the no-argument
			// maintenance call.
			if( m_contextID == null)
			{
				return m_maintenance.doMaintenance();
			}
			else
			{
				return m_maintenance.doMaintenance( m_contextID); 
			}
		}
	}
}
