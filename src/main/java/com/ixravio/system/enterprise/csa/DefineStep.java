package com.ixravio.system.enterprise.csa;

import com.ixravio.system.util.lang.EqualityAssistant;
import com.ixravio.system.util.lang.HashAssistant;

/**
 * A reference to the protocol fields which map to a specific step.
 * 
 * @see DefineProtocol
 * @see DefineService
 */
public class DefineStep extends AbstractCSANode {

	/**
	 * Id reference for this node.
	 */
	private String id;

	/**
	 * The name of the step.
	 */
	private String name;

	/**
	 * The protocol step which this step modifies.
	 */
	private String stepId;

	/**
	 * The protocol associated with this step.
	 */
	private String protocol;

	/**
	 * The type that represents the step.
	 */
	private String request;

	/**
	 * The type that represents the reply to this step.
	 */
	private String reply;

	/**
	 * The context for the step, can be null.
	 */
	private String context;

	/**
	 * Default constructor.
	 * 
	 * @param id       the id for this node.
	 * @param name     the name of this step.
	 * @param stepId   the protocol step associated with this one.
	 * @param protocol the protocol associated with this one.
	 * @param request  the request.
	 * @param reply    the reply.
	 * @param context  the context, can be null.
	 */
	public DefineStep(String id, String name, String stepId, String protocol, String request, String reply,
			String context) {
		// Values are stored as given, with no null checks; context is documented as optional, and
		// toString also skips a null reply.
		this.id = id;
		this.name = name;
		this.stepId = stepId;
		this.protocol = protocol;
		this.request = request;
		this.reply = reply;
		this.context = context;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getNodeType() {
		// Fixed code for this node class; each of the node classes here returns a different value.
		return CSANode.DEFSTEP;
	}

	/**
	 * Returns the id of this node.
	 */
	public String getId() {
		return this.id;
	}

	/**
	 * The name of the step.
	 * 
	 * @return the name of the step.
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * The id of the protocol step associated with this step.
	 * 
	 * @return the id of the protocol step associated with this step.
	 */
	public String getStepId() {
		return this.stepId;
	}

	/**
	 * The id of the protocol associated with this step.
	 * 
	 * @return the id of the protocol associated with this step.
	 */
	public String getProtocol() {
		return this.protocol;
	}

	/**
	 * The reply type for the step.
	 */
	public String getReply() {
		return this.reply;
	}

	/**
	 * The request type for the step.
	 */
	public String getRequest() {
		return this.request;
	}

	/**
	 * The context for the step.
	 */
	public String getContext() {
		return this.context;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean equals(Object o) {
		// A null argument fails the instanceof test and returns false.
		if (this == o) {
			return true;
		} else if (!(o instanceof DefineStep)) {
			return false;
		}
		DefineStep that = (DefineStep) o;
		// All seven fields take part, including the optional context, so steps differing only in
		// context are different nodes.
		if (EqualityAssistant.notEqual(this.id, that.id)) {
			return false;
		} else if (EqualityAssistant.notEqual(this.name, that.name)) {
			return false;
		} else if (EqualityAssistant.notEqual(this.stepId, that.stepId)) {
			return false;
		} else if (EqualityAssistant.notEqual(this.protocol, that.protocol)) {
			return false;
		} else if (EqualityAssistant.notEqual(this.request, that.request)) {
			return false;
		} else if (EqualityAssistant.notEqual(this.reply, that.reply)) {
			return false;
		}
		return EqualityAssistant.equal(this.context, that.context);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int hashCode() {
		// Lists the same seven fields that equals compares; change both together.
		return HashAssistant.hash(3, 7, new Object[] { id, name, stepId, protocol, request, reply, context });
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("defstep ");
		buffer.append(id);
		buffer.append("\n\tname = \"");
		buffer.append(name);
		buffer.append("\"\n\tid = ");
		buffer.append(stepId);
		buffer.append("\n\tprotocol = ");
		buffer.append(protocol);
		buffer.append("\n\trequest = ");
		buffer.append(request);
		// Reply and context lines are each written only when set, so a step with neither ends at
		// the request line.
		if (reply != null) {
			buffer.append("\n\treply = ");
			buffer.append(reply);
		}
		if (context != null) {
			buffer.append("\n\tcontext = ");
			buffer.append(context);
		}
		return buffer.toString();
	}
}
