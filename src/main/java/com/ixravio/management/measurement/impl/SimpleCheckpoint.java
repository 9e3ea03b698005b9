package com.ixravio.management.measurement.impl;

import com.ixravio.management.measurement.AbstractCheckpoint;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 *         A simple checkpoint implementation.
 * 
 */
public class SimpleCheckpoint extends AbstractCheckpoint {

	/**
	 * Instances are immutable apart from the caller-supplied strings. The metadata is copied and
	 * only ever exposed read-only.
	 */
	private final String projectName;
	private final String className;
	private final String eventName;
	private final String subEventName;
	private final Map metadata;
	private final boolean passedCheck;

	/**
	 * Constructor for a SimpleCheckpoint, sets all fields and clones metaData
	 * 
	 * @param projectName
	 *            The name of the project
	 * @param className
	 *            The class name
	 * @param eventName
	 *            The event name
	 * @param subEventName
	 *            The sub-event name
	 * @param metaData
	 *            The metadata
	 */
	public SimpleCheckpoint(String projectName, String className,
			String eventName, String subEventName, Map metaData) {
		this.projectName = projectName;
		this.className = className;
		this.eventName = eventName;
		this.subEventName = subEventName;
		// A defensive copy, so later changes to the caller's map do not alter this checkpoint. A
		// null map stays null rather than becoming empty.
		if (metaData != null) {
			this.metadata = new HashMap(metaData);
		} else {
			this.metadata = null;
		}
		// This constructor always yields a checkpoint that has not passed the check.
		this.passedCheck = false;
	}

	/**
	 * Constructor for a SimpleCheckpoint, sets all fields and clones metaData.
	 * The checkpoint is marked as having passed the check.
	 * 
	 * @param projectName
	 *            The name of the project
	 * @param className
	 *            The class name
	 * @param eventName
	 *            The event name
	 * @param subEventName
	 *            The sub-event name
	 * @param metaData
	 *            The metadata
	 * @param filtered
	 *            Marker flag; its value is not used.
	 */
	public SimpleCheckpoint(String projectName, String className,
			String eventName, String subEventName, Map metaData, boolean filtered) {
		this.projectName = projectName;
		this.className = className;
		this.eventName = eventName;
		this.subEventName = subEventName;
		if (metaData != null) {
			this.metadata = new HashMap(metaData);
		} else {
			this.metadata = null;
		}
		// Only the six-argument constructor sets this. Passing false for filtered still marks the
		// checkpoint as passed.
		this.passedCheck = true;
	}

	public String getClassName() {
		return className;
	}

	public String getEventName() {
		return eventName;
	}

	/**
	 * Returns a read-only view on each call, or null when no metadata was given.
	 */
	public Map getMetaData() {
		if (metadata != null) {
			return Collections.unmodifiableMap(metadata);
		} else {
			return null;
		}
	}

	public String getProjectName() {
		return projectName;
	}

	public String getSubeventName() {
		return subEventName;
	}

	
	public boolean hasPassedCheck() {
		return this.passedCheck;
	}
}
