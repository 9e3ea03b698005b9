package com.bradetec.mq.common.runtime.impl;

import com.bradetec.mq.common.runtime.ConnectionTreeUpdateException;
import com.bradetec.mq.common.runtime.IConnectionMemberInfo;
import com.bradetec.mq.common.runtime.IConnectionTreeNode;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implementation of {@link IConnectionTreeNode}
 */
public class ConnectionTreeNode implements IConnectionTreeNode, Serializable 	
{
    /**
     * serial version ID
     */
	 private static final long serialVersionUID=0L;

	 /**
	  * current version
	  */
	 private static final short CURRENT_VERSION = 0;

	 /**
	  * connection member info associated with this node.
	  */
     IConnectionMemberInfo m_info;

     /** the parent node. <code>null</code> indicates a root node */
     IConnectionTreeNode m_parent;

     /** list of children nodes.  May be <code>null</code>. */
     ArrayList<IConnectionTreeNode> m_children;

     /**
      * Leaves every field null. A node built this way has no info, no parent and no children.
      */
     ConnectionTreeNode()
     {
     	
     }
     
 	/**
 	 * internal constructor.
 	 * 
 	 * @param info connection member information associated with this node
 	 * @param parent parent node or <code>null</code> if no parent 
 	 */
 	ConnectionTreeNode( IConnectionMemberInfo info, IConnectionTreeNode parent )
 	{
 		m_info = info;
 		m_parent = parent;
 	}

	/**
	 * internal method to update the parent node on this node
	 * @param parent parent to set 
	 */
	public void setParent( IConnectionTreeNode parent )
	{
		m_parent = parent;
	}

	/**
	 * internal method to add a child node to this node
	 * @param child child node to add
	 */
	public void addChild( IConnectionTreeNode child )
	{
		if ( m_children == null )
		{
			m_children = new ArrayList<IConnectionTreeNode>(); 
		}
		m_children.add( child );
	}

	/**
	 * @see com.bradetec.mq.common.runtime.IConnectionTreeNode#getInfo()
	 */
	public IConnectionMemberInfo getInfo()
	{
		return m_info;
	}
	
	/**
	 * @see com.bradetec.mq.common.runtime.IConnectionTreeNode#getParent()
	 */
	public IConnectionTreeNode getParent()
	{
		return m_parent;
	}

	/**
	 * @see com.bradetec.mq.common.runtime.IConnectionTreeNode#getChildren()
	 */
	public ArrayList<IConnectionTreeNode> getChildren()
	{
		return m_children;
	}
	
	/**
	 * @see com.bradetec.mq.common.runtime.IConnectionTreeNode#graftToParent(
	 * com.bradetec.mq.common.runtime.IConnectionTreeNode)
	 */
	public void graftToParent( IConnectionTreeNode parent ) throws ConnectionTreeUpdateException
	{
		// A node may be grafted only once. A node that already has a parent is rejected before
		// anything changes.
		if ( m_parent != null )
		{
			throw new ConnectionTreeUpdateException("Connection tree node already associated with a parent node." );
		}
		
		// A null parent is a no-op, and the node stays a root.
		if ( parent == null )
		{
			return;
		}
		// need to relink ourselves to our parent.  To do that,
		// locate our reference among the children of our new parent.
		long ref = m_info.getRef();
		// The parent must be a ConnectionTreeNode. Any other IConnectionTreeNode implementation
		// fails here with a ClassCastException.
		ArrayList<IConnectionTreeNode> parentsChildren = ((ConnectionTreeNode)parent).m_children;
		if ( parentsChildren != null )
		{
			for ( IConnectionTreeNode child : parentsChildren )
			{
				// Children are matched by ref value, not by identity. The first child with an
				// equal ref is replaced in place, so this node takes over that child's position in
				// the list.
				if ( child.getInfo().getRef().longValue() == ref )
				{
					int idx = parentsChildren.indexOf( child );
					// set does not change the list structure, so the for-each iterator stays
					// valid. The method returns right after anyway.
					parentsChildren.set( idx, this );
					setParent( parent );
					return;
				}
			}
		}
		// Reached when the parent has no children or none has this ref. The node is left
		// unchanged.
		throw new ConnectionTreeUpdateException(
			"Attempt to link a connection tree node to a parent, but " +
			"the connection member associated with the node is not " +
			"recognized by the parent" );
	}

	/**
	 * Wire order is version, info, child count, then each child. m_parent is never written: on
	 * read, children get their parent back from the nesting, and the top node comes back with a
	 * null parent.
	 */
	private void writeObject(ObjectOutputStream stream)
		throws IOException
	{
		stream.writeShort(CURRENT_VERSION);
		stream.writeObject( m_info );
		int numChildren = ( m_children == null ) ? 0 : m_children.size();
		
		stream.writeInt( numChildren );
		if ( m_children != null )
		{
			for ( IConnectionTreeNode child : m_children )
			{
				// Every child must be a ConnectionTreeNode, or this cast throws.
				stream.writeObject( (ConnectionTreeNode)child );
			}
		}
	}

	private void readObject(ObjectInputStream stream)
		throws IOException, ClassNotFoundException
	{
		short version = stream.readShort();

		switch(version)
		{
			case 0:
				m_info = (IConnectionMemberInfo)stream.readObject();
				int numChildren = stream.readInt();
				// Reads exactly numChildren nodes. A count of zero reads none and leaves
				// m_children null, as it was before writing.
				while( --numChildren >= 0 )
				{
					ConnectionTreeNode child = (ConnectionTreeNode)stream.readObject();
					child.setParent( this );
					addChild( child );
				}
				break;
	
			// Only version 0 is understood. Any other version rejects the whole object.
			default:
				throw new InvalidObjectException("Unsupported Sonic management version - class: "
												 + this.getClass().getName()
												 + ", version: " + version);
		}
	}
}
