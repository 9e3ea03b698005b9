package com.ixravio.management.measurement;

/**
 * <p>
 * <code>Timer</code> is an interface used in Measurement to start and stop a
 * measurement event. The following is an example of using a non-running timer:
 * </p>
 * 
 * <p>
 * The following code following is valid usage of a Timer
 * </p>
 * 
 * <pre>
 * Timer timer = MeasurementManager.createTimer(&quot;mod&quot;, &quot;class&quot;,
 *     &quot;event&quot;);
 * 
 * // do some work
 * 
 * timer.start();
 * 
 * // do more work
 * 
 * timer.stop();
 * 
 * </pre>
 * 
 * 
 * 
 * @see TimerImpl
 */
public interface Timer {

	/**
	 * Instructs this timer to start.  
	 * 
	 * @see Timer
	 */
	public void start();

	/**
	 * Instructs this timer to stop. Stopping the timer will cause the timer
	 * to collect and report the timing of the operation.
	 * 
	 * @see Timer
	 */
	public void stop();

	/**
	 * Instructs to existing timer to fail the operation. Can be used in the case of 
	 * transaction failures when checking for an actual throwable is not warranted.
	 * Throwables caught by aspects will <B>not</B> throw a failure.
	 * @see Timer
	 */
	public void fail();
	
	/**
	 * Allows for a custom boolean value to be added to the timing data.
	 * 
	 * @param name
	 *            of the value (user-defined)
	 * @param value
	 *            of the value as specified by the user.
	 * 
	 * @see Timer
	 */
	public void setBooleanProperty(String name, boolean value);

	/**
	 * Allows for a custom double value to be added to the timing data.
	 * 
	 * @param name
	 *            of the value (user-defined)
	 * @param value
	 *            of the value as specified by the user.
	 * 
	 * @see Timer
	 */
	public void setDoubleProperty(String name, double value);

	/**
	 * Allows for a custom integer value to be added to the timing data.
	 * 
	 * @param name
	 *            of the value (user-defined)
	 * @param value
	 *            of the value as specified by the user.
	 * 
	 * @see Timer
	 */
	public void setIntegerProperty(String name, int value);

	/**
	 * Allows for a custom long value to be added to the timing data.
	 * 
	 * @param name
	 *            of the value (user-defined)
	 * @param value
	 *            of the value as specified by the user.
	 * 
	 * @see Timer
	 */
	public void setLongProperty(String name, long value);

	/**
	 * Allows for a custom String value to be added to the timing data.
	 * 
	 * @param name
	 *            of the value (user-defined)
	 * @param value
	 *            of the value as specified by the user.
	 * 
	 * @see Timer
	 */
	public void setStringProperty(String name, String value);
	/**
	 * Returns the boolean value of the property value for the property name specified. 
	 * 
	 * @param name 
	 *            of the value to load.
	 * @return
	 *            the value of the property
	 * 
	 * @see Timer
	 */
	public boolean getBooleanProperty(String name);

	/**
	 * Returns the double value of the property value for the property name specified.
	 * 
	 * @param name 
	 *            of the value to load.
	 * @return
	 *            the value of the property
	 * 				
	 * @see Timer
	 */
	public double getDoubleProperty(String name);

	/**
	 * Returns the integer value of the property value for the property name specified.
	 * 
	 * @param name 
	 *            of the value to load.
	 * @return
	 *            the value of the property
	 *
	 * @see Timer
	 */
	public int getIntegerProperty(String name);

	/**
	 * Returns the long value of the property value for the property name specified. 
	 * 
	 * @param name 
	 *            of the value to load.
	 * @return
	 *            the value of the property
	 *
	 * @see Timer
	 */
	public long getLongProperty(String name);

	/**
	 * Returns the string value of the property value for the property name specified. 
	 * 
	 * @param name 
	 *            of the value to load.
	 * @return
	 *            the value of the property
	 *
	 * @see Timer
	 */
	public String getStringProperty(String name);

	
	/**
	 * Method determines if a property should be set to true to imply any type of 
	 * instrumented property.  
	 * 
	 * @param name name of property
	 * @return true if the property key was set, false otherwise.
	 */
	public boolean hasProperty(String name);
	
	/**
	 * Removes a property from a timer.  
	 * 
	 * @param name name of property
	 */
	public void clearProperty(String name);
	
}
