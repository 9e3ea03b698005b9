package com.ixravio.system.enterprise.csa;

import com.ixravio.system.util.lang.EqualityAssistant;
import com.ixravio.system.util.lang.HashAssistant;

/**
 * The instructions for a index generation.
 * 
 */
public class GenerateIndex extends AbstractCSANode {

	/**
	 * The index associated with the generation.
	 */
	private String defineIndexId;

	/**
	 * The filename to put the export data.
	 */
	private String filename;

	/**
	 * Default constructor.
	 * 
	 * @param defineIndexId the index associated with the generation.
	 * @param filename      the filename to put the export data.
	 */
	public GenerateIndex(String defineIndexId, String filename) {
		this.defineIndexId = defineIndexId;
		this.filename = filename;
	}

	/**
	 * The id associated with this node.
	 * 
	 * @return "#genindex".
	 */
	public String getId() {
		// Every instance returns the same id, so the id cannot tell two generations apart; equals
		// uses the two fields instead.
		return "#genindex";
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getNodeType() {
		// Fixed code for this node class; each of the node classes here returns a different value.
		return CSANode.GENINDEX;
	}

	/**
	 * The index associated with the generation.
	 * 
	 * @return the index associated with the generation.
	 */
	public String getDefineIndexId() {
		return this.defineIndexId;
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
		} else if (!(o instanceof GenerateIndex)) {
			return false;
		}
		GenerateIndex that = (GenerateIndex) o;
		// Equal only when both the index id and the filename match.
		if (EqualityAssistant.notEqual(this.defineIndexId, that.defineIndexId)) {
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
		return HashAssistant.hash(3, 5, new Object[] { defineIndexId, filename });
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		// Produces e.g. "genindex I\n\tfilename = \"F\"".
		buffer.append("genindex ");
		buffer.append(defineIndexId);
		buffer.append("\n\tfilename = \"");
		buffer.append(filename);
		buffer.append("\"");
		return buffer.toString();
	}
}
