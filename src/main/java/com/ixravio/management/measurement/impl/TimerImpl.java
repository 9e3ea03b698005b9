package com.ixravio.management.measurement.impl;

import com.ixravio.management.measurement.AbstractCheckpoint;
import com.ixravio.management.measurement.MeasurementManager;
import com.ixravio.management.measurement.Timer;
import com.ixravio.management.util.CaseInsensitiveMap;

import java.util.Collections;
import java.util.Map;

/**
 * Timer implementation that emits checkpoints for the start, stop and fail
 * events of a timed block.
 * 
 * 
 */
public class TimerImpl implements Timer {

	/**
	 * Allowed transitions are INITIALIZED to RUNNING via start, then RUNNING to STOPPED via stop
	 * or fail. A stopped timer never restarts, and calls out of order are silently ignored.
	 */
	private static final int STATE_INITIALIZED = 0;

	private static final int STATE_RUNNING = 1;

	private static final int STATE_STOPPED = 2;

	private final String projectName;

	private final String className;

	private final String event;

	/**
	 * Property names are matched without regard to case, so "Count" and "count" refer to the same
	 * entry.
	 */
	private final Map properties = new CaseInsensitiveMap();

	private int state = STATE_INITIALIZED;

	/**
	 * Creates a timer for the given project, class and event.
	 * 
	 * @param projName
	 *            Project name
	 * @param clzName
	 *            Class name associated with the timer
	 * @param evnt
	 *            Event name associated with the timer
	 */
	public TimerImpl(final String projName, final String clzName,
			final String evnt) {
		this.projectName = projName;
		this.className = clzName;
		this.event = evnt;
	}

	/**
	 * Helper method that will create and add a new checkpoint.
	 * 
	 * @param subevent
	 *            the name of the subevent
	 */
	private void checkpoint(final String subevent) {
		// Each checkpoint copies the properties at this moment. Properties set after an event do
		// not appear in checkpoints already emitted.
		MeasurementManager.addCheckpoint(new CheckpointImpl(subevent));
	}

	/* (non-Javadoc)
	 * @see com.ixravio.management.measurement.Timer#clearProperty(java.lang.String)
	 */
	public void clearProperty(final String name) {
		properties.remove(name);
	}

	/* (non-Javadoc)
	 * @see com.ixravio.management.measurement.Timer#fail()
	 */
	public void fail() {
		// Failing a timer that never started, or is already stopped, emits nothing. After a fail,
		// stop emits nothing either.
		if (state == STATE_RUNNING) {
			checkpoint("fail");
			// don't allow anymore events
			state = STATE_STOPPED;
		}
	}

	/* (non-Javadoc)
	 * @see com.ixravio.management.measurement.Timer#getBooleanProperty(java.lang.String)
	 */
	public boolean getBooleanProperty(final String name) {
		Object o = properties.get(name);
		// A missing property, or one stored with another type, yields false.
		if (o instanceof Boolean) {
			return ((Boolean) o).booleanValue();
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see com.ixravio.management.measurement.Timer#getDoubleProperty(java.lang.String)
	 */
	public double getDoubleProperty(final String name) {
		Object o = properties.get(name);
		if (o instanceof Number) {
			return ((Number) o).doubleValue();
		}
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.ixravio.management.measurement.Timer#getIntegerProperty(java.lang.String)
	 */
	public int getIntegerProperty(final String name) {
		Object o = properties.get(name);
		if (o instanceof Number) {
			// Any Number is narrowed with intValue, so a stored double 2.9 reads as 2, and a long
			// outside int range wraps.
			return ((Number) o).intValue();
		}
		// Missing or non-numeric properties read as 0, which cannot be told apart from a stored 0;
		// use hasProperty to tell.
		return 0;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ixravio.management.measurement.Timer#getLongProperty(java.lang.String)
	 */
	public long getLongProperty(final String name) {
		Object o = properties.get(name);
		if (o instanceof Number) {
			return ((Number) o).longValue();
		}
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.ixravio.management.measurement.Timer#getStringProperty(java.lang.String)
	 */
	public String getStringProperty(final String name) {
		Object o = properties.get(name);
		// Works for any stored type. A boolean true reads as "true", and a double 1.5 reads as
		// "1.5".
		return o != null ? o.toString() : null;
	}

	/* (non-Javadoc)
	 * @see com.ixravio.management.measurement.Timer#hasProperty(java.lang.String)
	 */
	public boolean hasProperty(final String name) {
		// A property stored with a null string value counts as absent.
		return properties.get(name) != null;
	}

	/**
	 * <p>Adds or overwrites the property with the given boolean value. These
	 * properties are stored until the timer is stopped and merged into all
	 * checkpoints emitted by the timer.
	 *
	 * @param name the property name
	 * @param value the property value
	 */
	public void setBooleanProperty(final String name, final boolean value) {
		// The value is autoboxed to Boolean, which getBooleanProperty relies on.
		properties.put(name, value);
	}

	/**
	 * <p>Adds or overwrites the property with the given double value. These
	 * properties are stored until the timer is stopped and merged into all
	 * checkpoints emitted by the timer.
	 *
	 * @param name The property name.
	 * @param value The property value.
	 */
	public void setDoubleProperty(final String name, final double value) {
		properties.put(name, new Double(value));
	}

	/**
	 * <p>Adds or overwrites the property with the given integer value. These
	 * properties are stored until the timer is stopped and merged into all
	 * checkpoints emitted by the timer.
	 *
	 * @param name the property name
	 * @param value the property value
	 */
	public void setIntegerProperty(final String name, final int value) {
		properties.put(name, new Integer(value));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ixravio.management.measurement.Timer#setLongProperty(java.lang.String,
	 *      long)
	 */
	public void setLongProperty(final String name, final long value) {
		properties.put(name, new Long(value));
	}

	/**
	 * <p>Adds or overwrites the property with the given string value. These
	 * properties are stored until the timer is stopped and merged into all
	 * checkpoints emitted by the timer.
	 *
	 * @param name the property name
	 * @param value the property value
	 */
	public void setStringProperty(final String name, final String value) {
		properties.put(name, value);
	}

	/**
	 * <p>Starts the timer and emits a start checkpoint, if the timer has not
	 * been started yet.
	 *
	 */
	public void start() {
		// Only the first call emits a start checkpoint. Repeated calls, or a call after stop, are
		// ignored.
		if (state == STATE_INITIALIZED) {
			checkpoint("start");
			state = STATE_RUNNING;
		}
	}

	/* (non-Javadoc)
	 * @see com.ixravio.management.measurement.Timer#stop()
	 */
	public void stop() {
		// Emits at most one stop checkpoint, and only after start and before fail.
		if (state == STATE_RUNNING) {
			checkpoint("stop");
			state = STATE_STOPPED;
		}
	}

	/**
	 * This class represents a checkpoint emitted by the timer.
	 * 
	 * 
	 */
	private class CheckpointImpl extends AbstractCheckpoint {

		private final String subevent;

		private final Map metadata;

		private CheckpointImpl(String subevent) {
			this.subevent = subevent;
			// An empty snapshot shares Collections.EMPTY_MAP. A non-empty one copies into a new
			// case-insensitive map, isolated from later timer changes.
			this.metadata = properties.isEmpty() ? Collections.EMPTY_MAP
					: new CaseInsensitiveMap(properties);
		}

		/**
		 * Returns the class name associated with the timer.
		 * 
		 * @return The className.
		 */
		public String getClassName() {
			return className;
		}

		/**
		 * Returns the event name. This will be the event that this timer is
		 * for.
		 * 
		 * @return The event.
		 */
		public String getEventName() {
			return event;
		}

		/* (non-Javadoc)
		 * @see com.ixravio.management.measurement.AbstractCheckpoint#getMetaData()
		 */
		public Map getMetaData() {
			return metadata;
		}

		/* (non-Javadoc)
		 * @see com.ixravio.management.measurement.AbstractCheckpoint#getProjectName()
		 */
		public String getProjectName() {
			return projectName;
		}

		/* (non-Javadoc)
		 * @see com.ixravio.management.measurement.AbstractCheckpoint#getSubeventName()
		 */
		public String getSubeventName() {
			return subevent;
		}
	}
}
