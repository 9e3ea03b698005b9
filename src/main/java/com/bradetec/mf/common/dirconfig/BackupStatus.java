/*
 * Tracks one backup's progress, start time, completion time and location as entries in a single
 * map. startBackup, failBackup and finishBackup move the state between runs, and -1 marks a time
 * that is not set. Serialization writes a version int followed by the map.
 */
package com.bradetec.mf.common.dirconfig;

import com.bradetec.mf.common.runtime.IBackupStatus;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class BackupStatus implements Serializable, IBackupStatus {

	private static final long serialVersionUID = 0L;
	private static final int SERIALIZATION_VERSION = 1;
	/**
	 * Shared by all instances and not thread-safe, which is why toString locks on it around each
	 * format call.
	 */
	private static SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat();
	/**
	 * Holds the four keys: IN_PROGRESS maps to a Boolean, the two times to Long values and
	 * LOCATION to a String. The getters cast to these types.
	 */
	HashMap m_status = new HashMap();
	
    public final static String IN_PROGRESS = "IN_PROGRESS";
    public final static String START_TIME = "START_TIME";
    public final static String COMPLETION_TIME = "COMPLETION_TIME";
    public final static String LOCATION = "LOCATION";
	

    static {
    	SIMPLE_DATE_FORMAT.applyPattern("yy/MM/dd HH:mm:ss");
    }
    
	
	public BackupStatus() {
        m_status.put(IN_PROGRESS, Boolean.FALSE);
        m_status.put(START_TIME, new Long(-1));
        m_status.put(COMPLETION_TIME, new Long(-1));
        m_status.put(LOCATION, "");
	}
	
	private void writeObject(ObjectOutputStream s) throws IOException
	{
		// Version
		s.writeInt(SERIALIZATION_VERSION);
		s.writeObject(m_status);
	}
	
	private void readObject(ObjectInputStream s) throws IOException 
	{
		// The version number is read to keep the stream aligned and is then ignored.
		s.readInt();
		try {
			m_status = (HashMap) s.readObject();
		} catch( ClassNotFoundException cnf ) {
			throw new IOException("Could not read BackupStatus: " + cnf.toString() );
		}
	}
	
	public void startBackup(String location) {
		m_status.put( IN_PROGRESS, Boolean.TRUE );
		m_status.put( START_TIME, new Long(System.currentTimeMillis()));
		// Resets the completion time so that a finished earlier run does not show against the new
		// start.
		m_status.put( COMPLETION_TIME, new Long(-1));
		m_status.put( LOCATION, location );
	}

	/**
	 * Keeps the start time and location; only the -1 completion time tells a failed run apart from
	 * a finished one.
	 */
	public void failBackup() {
		m_status.put( IN_PROGRESS, Boolean.FALSE );
		m_status.put( COMPLETION_TIME, new Long(-1) );
	}

	public void finishBackup() {
		m_status.put( IN_PROGRESS, Boolean.FALSE );
		m_status.put( COMPLETION_TIME, new Long(System.currentTimeMillis()) );
	}
	
	public boolean isInProgress() {
		return ((Boolean)m_status.get(IN_PROGRESS)).booleanValue();
	}
	
	public long getStartTime() {
		return ((Long)m_status.get(START_TIME)).longValue();
	}
	
	public long getCompletionTime() {
		return ((Long)m_status.get(COMPLETION_TIME)).longValue();
	}

	public String getLocation() {
		return (String)m_status.get(LOCATION);
	}
	
	public String toString() {
		String statusString;
		// An unset time is shown as the raw -1 instead of a formatted date.
		if( getStartTime() == -1 ) {
			statusString = "Start time: -1";
		} else {
			synchronized( SIMPLE_DATE_FORMAT ) { statusString = "Start time: " + SIMPLE_DATE_FORMAT.format( new Date( getStartTime() )); }
		}
		statusString += ", location: " + getLocation();
		if( getCompletionTime() == -1 ) {
			statusString += ", completion time: -1";
		} else {
			synchronized( SIMPLE_DATE_FORMAT ) { statusString += ", completion time: " + SIMPLE_DATE_FORMAT.format( new Date( getCompletionTime() )); }
		}
		statusString += ", in progress: " + isInProgress();
		
		return statusString;
	}
	
	/**
	 * These setters store values as given; they must not be null, because the getters unbox them.
	 */
	public void setInProgress( Boolean inp ) {
		m_status.put( IN_PROGRESS, inp );
	}
	public void setStartTime( Long inp ) {
		m_status.put( START_TIME, inp );
	}
	public void setCompletionTime( Long inp ) {
		m_status.put( COMPLETION_TIME, inp );
	}
	public void setLocation( String inp ) {
		m_status.put( LOCATION, inp );
	}
}
