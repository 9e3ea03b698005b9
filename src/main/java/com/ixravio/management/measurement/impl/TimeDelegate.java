package com.ixravio.management.measurement.impl;

import java.util.Date;

/**
 * This class is used to determine the timing for the Checkpoints. It will use a
 * nano delegate if available, otherwise it will use a milli delegate.
 *
 */
public abstract class TimeDelegate {

	/** The delegate. */
	private static final TimeDelegate delegate;

	/** The delegate*/
	static {
		TimeDelegate createdDelegate = null;

		// NanoDelegate is loaded by name so that a JVM lacking System.nanoTime fails here and
		// falls back, instead of failing when TimeDelegate loads. Any Throwable selects the milli
		// delegate.
		try {
			// create the nano delegate via reflection - this will capture an initial time
			createdDelegate = (TimeDelegate) Class.forName(
					"com.ixravio.management.measurement.impl.TimeDelegate$NanoDelegate")
					.newInstance();
		} catch (Throwable t) {
			//fall back to the milli delegate here
			createdDelegate = new MilliDelegate();
		}

		// Chosen once per class loader. All checkpoints share one start point, so their offsets
		// are comparable.
		delegate = createdDelegate;
	}

	/**
	 * Returns when the measurement started.
	 *
	 * @return the start date
	 */
	public abstract Date getStartDate();

	/**
	 * Returns the offset from start.
	 *
	 * @return the offset the start in nanoseconds
	 */
	public abstract long getOffset();

	/**
	 * Returns the singleton instance of the time delegate for the VM.
	 *
	 * @return the instance, the correct delegate is chosen.
	 */
	public static TimeDelegate getInstance() {
		return delegate;
	}

	/**
	 * Delegate that uses nanosecond timing.
	 *
	 */
	private static class NanoDelegate extends TimeDelegate {

		private final long start;

		private final long nanoStart;

		/**
		 * The wall clock start is only used for getStartDate. Offsets come from nanoTime, which is
		 * independent of wall clock adjustments.
		 */
		public NanoDelegate() {
			this.start = System.currentTimeMillis();
			this.nanoStart = System.nanoTime();
		}

		public long getOffset() {
			// Nanoseconds elapsed since this delegate was created.
			return System.nanoTime() - nanoStart;
		}

		public Date getStartDate() {
			return new Date(start);
		}
	}

	/**
	 * Delegate that uses millisecond timing.
	 *
	 */
	private static class MilliDelegate extends TimeDelegate {

		private final long start;

		public MilliDelegate() {
			this.start = System.currentTimeMillis();
		}

		public long getOffset() {
			//force the values to be stored in the nano second representation -
			// this is a small offset that needs to be margined in since the
			// accuracy of stop time is less accurate with this implementation.
			return (System.currentTimeMillis() - start) * 1000000L;
		}

		public Date getStartDate() {
			return new Date(start);
		}
	}
}
