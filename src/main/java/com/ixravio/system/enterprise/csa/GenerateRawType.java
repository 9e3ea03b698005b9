package com.ixravio.system.enterprise.csa;

import com.ixravio.system.util.lang.EqualityAssistant;
import com.ixravio.system.util.lang.HashAssistant;

/**
 * Directions for generating a c struct.
 * 
 * @see DefineType
 */
public class GenerateRawType extends AbstractCSANode {

	/**
	 * The type associated with the generation.
	 */
	private String defineTypeId;

	/**
	 * The filename to put the export data.
	 */
	private String filename;

	/**
	 * Default constructor.
	 * 
	 * @param defineTypeId the type associated with the generation.
	 * @param filename     the name of the file.
	 */
	public GenerateRawType(String defineTypeId, String filename) {
		this.defineTypeId = defineTypeId;
		this.filename = filename;
	}

	/**
	 * The id associated with this node.
	 * 
	 * @return "#genrawtype".
	 */
	public String getId() {
		// Every instance returns the same id, so the id cannot tell two generations apart; equals
		// uses the two fields instead.
		return "#genrawtype";
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getNodeType() {
		// Fixed code for this node class; each of the node classes here returns a different value.
		return CSANode.GENRAWTYPE;
	}

	/**
	 * The DefineType associated with this generation.
	 * 
	 * @return the DefineType associated with this generation.
	 */
	public String getDefineTypeId() {
		return this.defineTypeId;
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
		} else if (!(o instanceof GenerateRawType)) {
			return false;
		}
		GenerateRawType that = (GenerateRawType) o;
		// Equal only when both the type id and the filename match.
		if (EqualityAssistant.notEqual(this.defineTypeId, that.defineTypeId)) {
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
		return HashAssistant.hash(3, 5, new Object[] { defineTypeId, filename });
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		// Produces e.g. "genrawtype T\n\tfilename = \"F\"".
		buffer.append("genrawtype ");
		buffer.append(defineTypeId);
		buffer.append("\n\tfilename = \"");
		buffer.append(filename);
		buffer.append("\"");
		return buffer.toString();
	}
}
