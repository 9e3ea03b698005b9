package com.ixravio.system.enterprise.csa;

import com.ixravio.system.util.lang.EqualityAssistant;
import com.ixravio.system.util.lang.HashAssistant;

/**
 * A logical request and reply pair.
 * 
 * @see DefineServer
 */
public class DefineMessage extends AbstractCSANode {

	/**
	 * The id reference for this node.
	 */
	private String id;

	/**
	 * The name of the message.
	 */
	private String name;

	/**
	 * The message id.
	 */
	private String messageId;

	/**
	 * The DefineProtocol associated with this message.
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
	 * @param id        the id for this reference
	 * @param name      the name of the message
	 * @param messageId the message id.
	 * @param protocol  the DefineProtocol associated with this message.
	 * @param request   the DefineType associated with the request.
	 * @param reply     the DefineType associated with the reply, can be null.
	 */
	public DefineMessage(String id, String name, String messageId, String protocol, String request, String reply) {
		// Values are stored as given, with no null checks; only reply is documented as optional.
		this.id = id;
		this.name = name;
		this.messageId = messageId;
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
		return CSANode.DEFMSG;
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
	 * The name of the message.
	 * 
	 * @return the name of the message.
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * The message id.
	 * 
	 * @return the message id.
	 */
	public String getMessageId() {
		return messageId;
	}

	/**
	 * The DefineProtocol associated with the message.
	 * 
	 * @return the DefineProtocol associated with the message.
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
		} else if (!(o instanceof DefineMessage)) {
			return false;
		}
		DefineMessage that = (DefineMessage) o;
		// All six fields take part, so messages that differ only in request or reply are different
		// nodes.
		if (EqualityAssistant.notEqual(this.id, that.id)) {
			return false;
		} else if (EqualityAssistant.notEqual(this.messageId, that.messageId)) {
			return false;
		} else if (EqualityAssistant.notEqual(this.name, that.name)) {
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
		// Lists the same six fields that equals compares; change both together.
		return HashAssistant.hash(2, 5, new Object[] { id, name, messageId, protocol, request, reply });
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("defmsg ");
		buffer.append(id);
		buffer.append("\n\tname = \"");
		buffer.append(name);
		buffer.append("\"\n\tid = ");
		buffer.append(messageId);
		buffer.append("\n\tprotocol = ");
		buffer.append(protocol);
		buffer.append("\n\trequest = ");
		buffer.append(request);
		// The reply line is written only when a reply type exists.
		if (reply != null) {
			buffer.append("\n\treply = ");
			buffer.append(reply);
		}
		return buffer.toString();
	}
}
