package com.ixravio.management.measurement.queue;

import com.ixravio.management.logging.ManagementLogger;
import com.ixravio.management.measurement.Checkpoint;
import com.ixravio.management.measurement.file.MeasurementPropertyManager;
import com.ixravio.management.measurement.queue.impl.BasicPubSubQueue;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Factory class used to instantiate any PubSubQueue implementations that
 * can more easily be shared between data collection 'managers'.
 *
 */
public class QueueFactory {
	
	private final static Logger logger = ManagementLogger.getLogger("com.ixravio.management.measurement.queue");
	
	private static BasicPubSubQueue<Checkpoint> cpQueue=null;

	/**
	 * Retrieves the data queue instance for checkpoint data as defined by the flush frequency property (default: 30s)
	 * Queue is flushed every 30 seconds by default
	 * JVM shutdown handler will automatically get added when queue is first created.
	 * @return a single queue for checkpoints
	 */
	public synchronized static PubSubQueue getCheckpointQueue() {
		// Created on first call with the clamped poll interval. The flags add a JVM shutdown hook
		// and make subscribers get an empty Checkpoint array on passes with no data.
		if (cpQueue==null) cpQueue = new BasicPubSubQueue<Checkpoint>(Checkpoint.class, pollFreqMillis, true, true);
		return cpQueue;
	}
	
	/**
	 * Default is 30 seconds.
	 */
	private static int pollFreqDefaultMillis = 30*1000;		
	
	/**
	 * Min as 5 seconds.
	 */
	private static int pollMinMillis = 5*1000;
	
	/**
	 * Max as 10 minutes
	 */
	private static int pollMaxMillis = 600*1000;
	
	private static int pollFreqMillis = pollFreqDefaultMillis;
	
	/*
	 * Static section to (re)set the checkpoint poll frequency
	 */
	static {
		// Reads the configured flush frequency (in seconds) and clamps it between the minimum and maximum
		int sysPollMillis=0;
		try {
			// The property is in seconds. For example "2" gives 2000 ms and is raised to 5000, and
			// "900" gives 900000 ms and is cut to 600000. An absent or non-numeric value throws
			// NumberFormatException.
			sysPollMillis=Integer.parseInt(MeasurementPropertyManager.getInstance().get("rtms.checkpoint.flush_freq"))*1000;
			pollFreqMillis=(sysPollMillis<pollMinMillis?pollMinMillis:(sysPollMillis>pollMaxMillis?pollMaxMillis:sysPollMillis));
		} catch (NumberFormatException nfe) {
			String error = new StringBuffer("Invalid value (").append("rtms.checkpoint.flush_freq")
		    	.append(") - defaulting to ").append(pollFreqDefaultMillis/1000).append(" seconds.").toString();
			logger.logp(Level.CONFIG, QueueFactory.class.getName(), "static", error);
			pollFreqMillis=pollFreqDefaultMillis;
		} finally {
			// Store the effective value back when it differs from the configured one
			if (sysPollMillis!=pollFreqMillis) {
				// sysPollMillis stays 0 when parsing fails, so the default is always written back
				// then. A value already within range, such as "30", is left untouched.
				MeasurementPropertyManager.getInstance().put("rtms.checkpoint.flush_freq", String.valueOf(pollFreqMillis/1000));
			}
		}
	}

}
