package com.ixravio.system.enterprise.csa;

import com.ixravio.system.util.lang.EqualityAssistant;
import com.ixravio.system.util.lang.HashAssistant;

/**
 * A generic interface.
 * 
 */
public class DefineInterface extends AbstractCSANode {

	/**
	 * The id reference for this node.
	 */
	private String id;

	/**
	 * The name of the interface.
	 */
	private String name;

	/**
	 * The interface id.
	 */
	private String interfaceId;

	/**
	 * The DefineService associated with the interface.
	 */
	private String service;

	/**
	 * The DefineProtocol associated with this interface.
	 */
	private String protocol;

	/**
	 * The DefineType associated with the request.
	 */
	private String request;

	/**
	 * The DefineType associated with the reply.
	 */
	private String reply;

	/**
	 * Default constructor.
	 * 
	 * @param id          the id for this reference
	 * @param name        the name of the interface
	 * @param interfaceId the interface id
	 * @param service     the DefineService associated with the interface.
	 * @param protocol    the DefineProtocol associated with this interface.
	 * @param request     the DefineType associated with the request.
	 * @param reply       the DefineType associated with the reply, can be null.
	 */
	public DefineInterface(String id, String name, String interfaceId, String service, String protocol, String request,
			String reply) {
		// Values are stored as given, with no null checks; only reply is documented as optional,
		// and toString leaves it out when null.
		this.id = id;
		this.name = name;
		this.interfaceId = interfaceId;
		this.service = service;
		this.protocol = protocol;
		this.request = request;
		this.reply = reply;
	}

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public int getNodeType() {
		// Fixed code for this node class; each of the node classes here returns a different value.
		return CSANode.DEFINTER;
	}

	/**
	 * The id reference for this node.
	 * 
	 * @return the id reference.
	 */
	public String getId() {
		return this.id;
	}

	/**
	 * The name of the interface.
	 * 
	 * @return the name of the interface.
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * The interface id.
	 * 
	 * @return the interface id.
	 */
	public String getInterfaceId() {
		return interfaceId;
	}

	/**
	 * The DefineService associated with the interface.
	 * 
	 * @return the DefineService associated with the interface.
	 */
	public String getService() {
		return service;
	}

	/**
	 * The DefineProtocol associated with the interface.
	 * 
	 * @return the DefineProtocol associated with the interface.
	 */
	public String getProtocol() {
		return protocol;
	}

	/**
	 * The DefineType associated with the reply, or null if there is none.
	 * 
	 * @return the DefineType associated with the reply, or null if there is none.
	 */
	public String getReply() {
		return reply;
	}

	/**
	 * The DefineType associated with the request.
	 * 
	 * @return the DefineType associated with the request.
	 */
	public String getRequest() {
		return request;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean equals(Object o) {
		// A null argument fails the instanceof test and returns false.
		if (this == o) {
			return true;
		} else if (!(o instanceof DefineInterface)) {
			return false;
		}
		DefineInterface that = (DefineInterface) o;
		// All seven fields take part, so two interfaces that differ only in request or reply are
		// different nodes.
		if (EqualityAssistant.notEqual(this.id, that.id)) {
			return false;
		} else if (EqualityAssistant.notEqual(this.interfaceId, that.interfaceId)) {
			return false;
		} else if (EqualityAssistant.notEqual(this.name, that.name)) {
			return false;
		} else if (EqualityAssistant.notEqual(this.service, that.service)) {
			return false;
		} else if (EqualityAssistant.notEqual(this.protocol, that.protocol)) {
			return false;
		} else if (EqualityAssistant.notEqual(this.reply, that.reply)) {
			return false;
		}

		return EqualityAssistant.equal(this.request, that.request);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int hashCode() {
		// Lists the same seven fields that equals compares; add or remove a field in both places
		// together.
		return HashAssistant.hash(2, 5, new Object[] { id, name, interfaceId, service, protocol, request, reply });
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("definter ");
		buffer.append(id);
		buffer.append("\n\tname = \"");
		buffer.append(name);
		buffer.append("\"\n\tid = ");
		buffer.append(interfaceId);
		buffer.append("\n\tservice = \"");
		buffer.append(service);
		buffer.append("\"\n\tprotocol = ");
		buffer.append(protocol);
		buffer.append("\n\trequest = ");
		buffer.append(request);
		// The reply line is left out entirely when there is no reply type, so the output then ends
		// with the request line.
		if (reply != null) {
			buffer.append("\n\treply = ");
			buffer.append(reply);
		}
		return buffer.toString();
	}
}
