package com.ixravio.system.enterprise.csa;

import com.ixravio.system.util.lang.EqualityAssistant;
import com.ixravio.system.util.lang.HashAssistant;

import java.util.Arrays;

/**
 * Block of request or response handling code.
 * 
 */
public class DefineServer extends AbstractCSANode {

	/**
	 * An id reference to the server.
	 */
	private final String id;

	/**
	 * The service that this server belongs to.
	 */
	private final String service;

	/**
	 * The protocol this server is servicing.
	 */
	private final String protocol;

	/**
	 * The method this server is servicing.
	 */
	private final String method;

	/**
	 * The sorted array of messages that the server implements.
	 */
	private final String[] messages;

	/**
	 * Default constructor.
	 * 
	 * @param id         the unique identifier for the node.
	 * @param service    the service this server belongs to.
	 * @param protocol   the protocol this server services
	 * @param method     the method this server implements.
	 * @param messages   the message ids associated with this service.
	 */
	public DefineServer(String id, String service, String protocol, String method,
			String[] messages) {
		this.id = id;
		this.service = service;
		this.protocol = protocol;
		this.method = method;
		// Copying keeps later changes to the caller's array out of this node. Sorting makes
		// message lists given in any order compare equal. A null array, or a null element among
		// two or more, throws NullPointerException. Duplicates are kept.
		this.messages = messages.clone();
		Arrays.sort(this.messages);
	}

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public int getNodeType() {
		// Fixed code for this node class; each of the node classes here returns a different value.
		return CSANode.DEFSRV;
	}

	/**
	 * An id reference to the server.
	 * 
	 * @return the id reference to the server.
	 */
	public String getId() {
		return this.id;
	}

	/**
	 * Returns the messages associated with the server.
	 * 
	 * @return the message ids associated with the server.
	 */
	public String[] getMessages() {
		// Returns a copy so callers cannot reorder or alter the sorted array used by equals.
		return messages.clone();
	}

	/**
	 * Returns the method associated with the server.
	 * 
	 * @return the method associated with the server.
	 */
	public String getMethod() {
		return method;
	}

	/**
	 * Returns the protocol associated with the server.
	 * 
	 * @return the protocol associated with the server.
	 */
	public String getProtocol() {
		return protocol;
	}

	/**
	 * Returns the service that this server belongs to.
	 * 
	 * @return the service that this server belongs to.
	 */
	public String getService() {
		return service;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		} else if (!(o instanceof DefineServer)) {
			return false;
		}
		DefineServer that = (DefineServer) o;
		if (EqualityAssistant.notEqual(this.id, that.id)) {
			return false;
		} else if (EqualityAssistant.notEqual(this.service, that.service)) {
			return false;
		} else if (EqualityAssistant.notEqual(this.protocol, that.protocol)) {
			return false;
		} else if (EqualityAssistant.notEqual(this.method, that.method)) {
			return false;
		} else if (!Arrays.equals(this.messages, that.messages)) {
			return false;
		}
		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int hashCode() {
		// Lists the same five fields that equals compares; change both together.
		return HashAssistant.hash(5, 11, new Object[] { id, service, protocol, method, messages });
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("defsrv ");
		buffer.append(id);
		buffer.append("\n\tservice = \"");
		buffer.append(service);
		buffer.append("\"\n\tprotocol = ");
		buffer.append(protocol);
		buffer.append("\n\tmethod = ");
		buffer.append(method);
		buffer.append("\n\tmessages = ");
		int size = messages.length;
		// Joins ids with ", ", e.g. "m1, m2"; an empty array leaves nothing after "messages = ".
		for (int i = 0; i < size; i++) {
			buffer.append(messages[i]);
			if (i + 1 < size) {
				buffer.append(", ");
			}
		}
		return buffer.toString();
	}
}
