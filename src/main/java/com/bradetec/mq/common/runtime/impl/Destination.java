/*
 * Holds a destination in one of two forms: a plain name, written as version 0, or an optional
 * routing string plus subject bytes, written as version 1. The constructor used picks the form by
 * setting the version, and writeObject and readObject then handle the short version followed by
 * the fields of that form, in the same order.
 */
package com.bradetec.mq.common.runtime.impl;

import com.bradetec.mq.common.runtime.IDestination;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import progress.message.util.StreamUtil;

/**
 * implementation of {@link IDestination}
 */
public class Destination implements IDestination
{
	private static final short CURRENT_VERSION = 1;
    static final long serialVersionUID = 838732755250444110L;
	/**
	 * the destination that this value object contains data for. 
	 */
	private String                      m_destination;

	private transient byte[] m_subject;

	private transient String m_routing;

	/**
	 * Not written by default serialization; writeObject emits it as the leading short, so the
	 * routing/subject form round-trips as version 1.
	 */
	private transient short m_version = CURRENT_VERSION;


	public Destination(String name)
	{
		m_destination = name;
		// Name-only objects use the version 0 layout, which writes just the name.
		m_version = 0;
	}

	public Destination(String routing, byte[] subject)
	{
		m_subject = subject;
		m_routing = routing;
	}

	public String getDestination()
	{
		return m_destination;
	}

	public byte[] getSubject()
	{
		return m_subject;
	}

	public String getRouting()
	{
		return m_routing;
	}

    private void writeObject(ObjectOutputStream stream)
    	throws IOException
    {
    	stream.writeShort(m_version);
    	if (m_version <= 0)
		{
			stream.writeUTF(m_destination);
		}
		else
		{
			if (m_routing != null)
			{
				stream.writeBoolean(true);
				stream.writeUTF(m_routing);
			}
			else
			{
				stream.writeBoolean(false);
			}
			
			// The subject must be non-null here; its length prefix tells readSubject how many
			// bytes follow.
			stream.writeInt(m_subject.length);
			stream.write(m_subject);
		}
    }
    
    private void readObject(ObjectInputStream stream)
    	throws IOException, ClassNotFoundException
    {
    	m_version = stream.readShort();
    	if (m_version <= 0)
    	{
    		m_destination = stream.readUTF();
    	}
    	else
    	{
	    	boolean routing = stream.readBoolean();
	    	if (routing)
	    	{
				m_routing = stream.readUTF();
	    	}
	    	m_subject = readSubject(stream, stream.readInt());
			m_destination = null;
    	}
    }

    private static byte[] readSubject(ObjectInputStream stream, int length)
    	throws IOException
    {
    	if (length < 0)
    	{
    		throw new InvalidObjectException("Invalid subject length: " + length);
    	}
    	// Reads in chunks of at most 8192 bytes so a large declared length is not allocated before
    	// the bytes arrive; for 20000 the reads are 8192, 8192 and 3616. A length of 0 gives an
    	// empty array, and readFully throws EOFException if the stream ends early.
    	int chunk = Math.min(length, 8192);
    	ByteArrayOutputStream out = new ByteArrayOutputStream(chunk);
    	byte[] buf = new byte[chunk];
    	int remaining = length;
    	while (remaining > 0)
    	{
    		int n = Math.min(remaining, buf.length);
    		stream.readFully(buf, 0, n);
    		out.write(buf, 0, n);
    		remaining -= n;
    	}
    	return out.toByteArray();
    }
}
