package com.bradetec.mf.common.runtime.impl;

import com.bradetec.mf.common.config.IElementIdentity;
import com.bradetec.mf.common.runtime.IChildContainerState;
import com.bradetec.mf.common.runtime.IContainerExitCodes;
import com.bradetec.mf.common.runtime.IContainerIdentity;
import com.bradetec.mf.common.runtime.IIdentity;
import com.bradetec.mx.util.IEmptyArray;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Represents the current state of a Container which is a top-level child of an
 * Agent.
 * 
 */
public class ChildContainerState implements IChildContainerState, Serializable
{
	private static final long serialVersionUID = -7773691032575402133L;

	/**
	 * Written as the first entry of the stream. readObject switches on it, and every value, 0
	 * included, takes the default branch.
	 */
	private static final short m_serialVersion = 0;

	private IContainerIdentity m_containerID;
	private long m_timestamp;
	private short m_state = 0;
	private Integer m_exitCode;
	private ArrayList m_logTail = new ArrayList();

	private static final int MAX_LOG_TAIL_SIZE = 200;

	public ChildContainerState(CanonicalName agentName,
		IElementIdentity configID)
	{
		m_containerID = new ContainerIdentity(agentName, configID);
		m_timestamp = System.currentTimeMillis();
	}

	public IIdentity getRuntimeIdentity()
	{
		return m_containerID;
	}

	public long getTimeStamp()
	{
		// A timestamp of 0 means none is set, so the current time is returned instead. A field
		// that failed to deserialize stays 0 and lands here.
		return m_timestamp == 0L ? System.currentTimeMillis() : m_timestamp;
	}

	public void setTimestamp(long timestamp)
	{
		m_timestamp = timestamp;
	}

	public short getState()
	{
		return m_state;
	}

	public void setState(short state)
	{
		// Only states 0 to 3 are accepted, because getStateString uses the state directly as an
		// index into STATE_TEXT.
		if (state != 0
			&& state != 3
			&& state != 2
			&& state != 1)
			throw new IllegalArgumentException(
				"Invalid container state: " + state);
		m_state = state;
	}

	public String getStateString()
	{
		return IChildContainerState.STATE_TEXT[getState()];
	}

	public synchronized void setExitCode(short exitCode)
	{
		// The code must be a valid index into EXIT_CODE_TEXTS. With five texts, only 0 to 4 pass.
		if (exitCode < 0 || exitCode > IContainerExitCodes.EXIT_CODE_TEXTS.length - 1)
			throw new IllegalArgumentException(
				"Invalid container exit code: " + exitCode);

		m_exitCode = new Integer(exitCode);
	}

	public void clearExitCode()
	{
		m_exitCode = null;
	}

	public Integer getExitCode()
	{
		return m_exitCode;
	}

	public synchronized void addLogLine(String logLine)
	{
		// Oldest lines are dropped first. Trimming runs before the add, so the tail can hold up to
		// MAX_LOG_TAIL_SIZE + 1 lines.
		while (m_logTail.size() > MAX_LOG_TAIL_SIZE)
		{
			m_logTail.remove(0);
		}

		m_logTail.add(logLine);
	}

	public synchronized String[] getLogTail()
	{
		//return toArray() cast as a String[]
		return (String[]) m_logTail.toArray(IEmptyArray.EMPTY_STRING_ARRAY);
	}

	/**
	 * Returns the container state as a String, which is useful for debugging.
	 * 
	 * @return the String representation the container state.
	 */
	public String toString()
	{
		return getStateString();
	}

	/**
	 * Compares the current state with the specified state using the components'
	 * identity and state attribute.
	 * 
	 * @return true if the current state is equal to the specified one; otherwise
	 *         false.
	 */
	public boolean equals(Object object)
	{
		if (this == object)
			return true;

		if ((object instanceof IChildContainerState) == false)
			return false;

		return getRuntimeIdentity().equals(
			((IChildContainerState) object).getRuntimeIdentity())
			&& getState() == ((IChildContainerState) object).getState();
	}

	/**
	 * Returns a hash code consistent with {@link #equals(Object)}, based on the
	 * components' identity and state attribute.
	 */
	public int hashCode()
	{
		return getRuntimeIdentity().hashCode() * 31 + getState();
	}

	/**
	 * Compares the current state with the specified state using the string
	 * representation of each state as a basis, i.e. the return value of
	 * {@link #toString()}
	 * 
	 * @throws ClassCastException
	 */
	public int compareTo(Object object) throws ClassCastException
	{
		// Orders by state text alone. Two different containers in the same state compare as 0.
		return toString().compareTo(((IChildContainerState) object).toString());
	}

	private void writeObject(ObjectOutputStream stream) throws IOException
	{
		// This count must equal the number of name/value pairs written below, because readObject
		// reads exactly that many.
		stream.writeInt(6);
		stream.writeUTF("serialVersion");
		stream.writeObject(new Short(m_serialVersion));
		stream.writeUTF("containerID");
		stream.writeObject(m_containerID);
		stream.writeUTF("timestamp");
		// Writes the time of serialization, not m_timestamp, so the copy carries the moment it was
		// written.
		stream.writeObject(new Long(System.currentTimeMillis()));
		stream.writeUTF("state");
		stream.writeObject(new Short(m_state));
		stream.writeUTF("exitCode");
		stream.writeObject(m_exitCode);
		stream.writeUTF("logTail");
		stream.writeObject(m_logTail);
	}

	private void readObject(ObjectInputStream stream) throws IOException,
		ClassNotFoundException
	{
		// Pairs go into a map by name, so their order in the stream does not matter. A missing
		// "serialVersion" entry makes the switch throw NullPointerException.
		int numValues = stream.readInt();
		HashMap map = new HashMap(numValues);
		for (int i = 0; i < numValues; i++)
		{
			map.put(stream.readUTF(), stream.readObject());
		}
		switch (((Short) map.get("serialVersion")).shortValue())
		{
			default :
				// Each field is read in its own try, so a missing or wrong-typed entry affects
				// only that field. A missing "timestamp" leaves m_timestamp at 0.
				try
				{
					m_containerID = (IContainerIdentity) map.get("containerID");
				} catch (Exception e)
				{
				}
				try
				{
					m_timestamp = ((Long) map.get("timestamp")).longValue();
				} catch (Exception e)
				{
				}
				try
				{
					m_state = ((Short) map.get("state")).shortValue();
				} catch (Exception e)
				{
				}
				try
				{
					m_exitCode = (Integer) map.get("exitCode");
				} catch (Exception e)
				{
				}
				try
				{
					// A missing "logTail" entry casts to null. Field initializers do not run
					// during deserialization, so no empty list replaces it.
					m_logTail = (ArrayList) map.get("logTail");
				} catch (Exception e)
				{
				}
				break;
		}
	}
}
