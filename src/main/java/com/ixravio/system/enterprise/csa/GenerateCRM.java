package com.ixravio.system.enterprise.csa;

import com.ixravio.system.util.lang.EqualityAssistant;
import com.ixravio.system.util.lang.HashAssistant;

/**
 * Directions for generating a CRM.
 * 
 */
public class GenerateCRM extends AbstractCSANode {

	/**
	 * The DefineCRM associated with this generation.
	 */
	private String defineCrmId;

	/**
	 * The filename to put the export data.
	 */
	private String filename;

	/**
	 * Default constructor.
	 * 
	 * @param defineCrmId the id associated with the DefineCRM
	 * @param filename    the name of the file.
	 */
	public GenerateCRM(String defineCrmId, String filename) {
		this.defineCrmId = defineCrmId;
		this.filename = filename;
	}

	/**
	 * The id associated with this node.
	 * 
	 * @return "#gencrm".
	 */
	public String getId() {
		// Every instance returns the same id, so the id cannot tell two generations apart; equals
		// uses the two fields instead.
		return "#gencrm";
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getNodeType() {
		// Fixed code for this node class; each of the node classes here returns a different value.
		return CSANode.GENCRM;
	}

	/**
	 * The DefineCRM associated with this generation.
	 * 
	 * @return the DefineCRM associated with this generation.
	 */
	public String getDefineCRMId() {
		return this.defineCrmId;
	}

	/**
	 * The name of the file to export to.
	 * 
	 * @return the name of the file to export to.
	 */
	public String getFilename() {
		return this.filename;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		} else if (!(o instanceof GenerateCRM)) {
			return false;
		}
		GenerateCRM that = (GenerateCRM) o;
		// Equal only when both the CRM id and the filename match.
		if (EqualityAssistant.notEqual(this.defineCrmId, that.defineCrmId)) {
			return false;
		}
		return EqualityAssistant.equal(this.filename, that.filename);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int hashCode() {
		// Lists the same two fields that equals compares; change both together.
		return HashAssistant.hash(3, 5, new Object[] { defineCrmId, filename });
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		// Produces e.g. "gencrm C\n\tfilename = \"F\"".
		buffer.append("gencrm ");
		buffer.append(defineCrmId);
		buffer.append("\n\tfilename = \"");
		buffer.append(filename);
		buffer.append("\"");
		return buffer.toString();
	}
}
