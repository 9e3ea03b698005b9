package com.ixravio.system.enterprise.csa;

import com.ixravio.system.util.lang.EqualityAssistant;
import com.ixravio.system.util.lang.HashAssistant;

/**
 * The instructions for a message export.
 * 
 */
public class ExportMessage extends AbstractCSANode {

	/**
	 * The message associated with the export.
	 */
	private String messageId;

	/**
	 * The service associated with the export.
	 */
	private String service;

	/**
	 * The filename to put the exported data.
	 */
	private String filename;

	/**
	 * Default constructor.
	 * 
	 * @param messageId the message associated with the export.
	 * @param service   the service associated with the export.
	 * @param filename  the filename to export to
	 */
	public ExportMessage(String messageId, String service, String filename) {
		this.messageId = messageId;
		this.service = service;
		this.filename = filename;
	}

	/**
	 * The id associated with this node.
	 * 
	 * @return "#exportmsg".
	 */
	public String getId() {
		// Every instance returns the same id, so the id cannot tell two exports apart; equals uses
		// the three fields instead.
		return "#exportmsg";
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getNodeType() {
		// Fixed code for this node class; each of the node classes here returns a different value.
		return CSANode.EXPORTMSG;
	}

	/**
	 * The message associated with the export.
	 * 
	 * @return the message associated with the export.
	 */
	public String getMessageId() {
		return this.messageId;
	}

	/**
	 * The filename to export to.
	 * 
	 * @return the filename to export to.
	 */
	public String getFilename() {
		return this.filename;
	}

	/**
	 * The service associated with the export.
	 * 
	 * @return the service associated with the export.
	 */
	public String getService() {
		return this.service;
	}

	/**
	 * Two exports are equal when message, service and filename all match; the constant id plays no
	 * part.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		} else if (!(o instanceof ExportMessage)) {
			return false;
		}
		ExportMessage that = (ExportMessage) o;
		if (EqualityAssistant.notEqual(this.messageId, that.messageId)) {
			return false;
		} else if (EqualityAssistant.notEqual(this.service, that.service)) {
			return false;
		}

		return EqualityAssistant.equal(this.filename, that.filename);
	}

	/**
	 * Lists the same three fields that equals compares; change both together.
	 */
	@Override
	public int hashCode() {
		return HashAssistant.hash(5, 7, new Object[] { messageId, service, filename });
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		// Produces e.g. "exportmsg M\n\tservice=\"S\"\n\tfilename=\"F\"", with no spaces around
		// "=".
		buffer.append("exportmsg ");
		buffer.append(messageId);
		buffer.append("\n\tservice=\"");
		buffer.append(service);
		buffer.append("\"\n\tfilename=\"");
		buffer.append(filename);
		buffer.append("\"");
		return buffer.toString();
	}
}
