package com.bradetec.mf.common.runtime.impl;

import com.bradetec.mf.common.config.IElementIdentity;
import com.bradetec.mf.common.runtime.IComponentIdentity;
import com.bradetec.mf.common.runtime.IIdentity;
import com.bradetec.mf.common.runtime.IState;
import com.bradetec.mf.common.runtime.ISubComponentState;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;

/**
 * Represents the current state of a Container sub-component.
 * 
 */

public final class SubComponentState
	implements ISubComponentState, Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * Sent as the first stream entry. readObject switches on it, and every value takes the default
	 * branch.
	 */
	private static final short m_serialVersion = 0;
	
	private IComponentIdentity	m_componentID;
	private String				m_subComponentName;
	private String				m_subComponentType;
	private short 				m_state;
	
   /**
    * @param componentName
    * @param componentConfigID
    * @param subComponentName
    * @param subComponentType
    * @param state
    */
   public SubComponentState (CanonicalName componentName,
						 IElementIdentity componentConfigID,
						 String subComponentName,
						 String subComponentType,
						 short state)
	{
		m_componentID = new ComponentIdentity (componentName, componentConfigID);
		m_subComponentName = subComponentName;
		m_subComponentType = subComponentType;
		m_state = state;
	}

	public IIdentity getRuntimeIdentity ()
	{
		return m_componentID;
	}

	public String getSubComponentName ()
	{
		return m_subComponentName;
	}

	public String getSubComponentType ()
	{
		return m_subComponentType;
	}

	/**
	 *@return Returns the state.
	 */
	public short getState ()
	{
		return m_state;
	}

 	/**
 	 * Sets the component's state. Used by internal implementations.
 	 * @param state		New state.
 	 */
 	public void setState (short state)
 	{
 		// Accepts states 0 to 4, since getStateString indexes STATE_TEXT with the state. The
 		// constructor stores its state without this check.
 		if ( (state < 0) || (state > 4) )
 		{
        	 throw new IllegalArgumentException ("Invalid component state: " + state);
 		}
 	 	m_state = state;
 	}

	public String getStateString ()
	{
		return STATE_TEXT[getState ()];
	}

	/**
	 * Returns the component state as a String, which is useful for debugging.
	 * @return the String representation the component state.
	 */
	public String toString ()
	{
		return getStateString ();
	}

	/**
	 * Compares the current state with the specified state using the components' 
	 * identity, sub-component name and state attribute.
	 * 
	 * @return true if the current state is equal to the specified one; otherwise false.
	 */
	public boolean equals (Object object)
	{
		if (this == object)
			return true;

		if ( !(object instanceof ISubComponentState))
			return false;

		if ( (getRuntimeIdentity ().equals(((IState)object).getRuntimeIdentity())) == false)
			return false;

		// The sub-component type is not part of equality. This object's name must be non-null, or
		// equals throws NullPointerException.
		if ( (getSubComponentName ().equals(((ISubComponentState)object).getSubComponentName())) == false)
			return false;

		return getState () == ((ISubComponentState)object).getState ();
	}

	/**
	 * Returns a hash code consistent with {@link #equals(Object)}, based on the components'
	 * identity, sub-component name and state attribute.
	 */
	public int hashCode ()
	{
		return (getRuntimeIdentity ().hashCode () * 31 + getSubComponentName ().hashCode ()) * 31 + getState ();
	}

	/**
	 * Compares the current state with the specified state using the string representation of
	 * each state as a basis, i.e. the return value of {@link #toString()}
	 * 
	 * @throws ClassCastException
	 */
	public int compareTo (Object object) throws ClassCastException
	{
		// Orders by state text only, ignoring identity and sub-component name.
		return toString ().compareTo( ((ISubComponentState)object).toString ());
	}

	private void writeObject (ObjectOutputStream stream) throws IOException
	{
	   	// Must match the five name/value pairs that follow, because readObject reads exactly that
	   	// many.
	   	stream.writeInt (5);
	   	stream.writeUTF ("serialVersion");
	   	stream.writeObject (new Short (m_serialVersion));
		stream.writeUTF ("componentID");
		stream.writeObject (m_componentID);
		stream.writeUTF ("subComponentName");
		stream.writeObject (m_subComponentName);
		stream.writeUTF ("subComponentType");
		stream.writeObject (m_subComponentType);
		stream.writeUTF ("state");
		stream.writeObject (new Short (m_state));
	}

	private void readObject (ObjectInputStream stream) throws IOException, ClassNotFoundException
	{
	   	int numValues = stream.readInt ();
	   	HashMap map = new HashMap (numValues);
	   	for (int i=0; i<numValues; i++)
		{
	   		map.put (stream.readUTF(), stream.readObject());
	   	}
    	// The serialVersion entry must be present. A missing one throws NullPointerException out
    	// of readObject.
    	switch (((Short) map.get ("serialVersion")).shortValue ())
    	{
    		default:
	    		// Each entry is read independently. A missing object entry casts to null, and a
	    		// missing "state" leaves m_state at 0.
	    		try { m_componentID = (IComponentIdentity)map.get ("componentID"); } catch (Exception e) {}
	    		try { m_subComponentName = (String)map.get ("subComponentName"); } catch (Exception e) {}
	    		try { m_subComponentType = (String)map.get ("subComponentType"); } catch (Exception e) {}
	    		try { m_state = ((Short)map.get ("state")).shortValue (); } catch (Exception e) {}
	    		break;
    	}
	}
}
