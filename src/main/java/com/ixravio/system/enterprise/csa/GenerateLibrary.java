package com.ixravio.system.enterprise.csa;

import com.ixravio.system.util.lang.EqualityAssistant;
import com.ixravio.system.util.lang.HashAssistant;

/**
 * The instructions for a library generation.
 * 
 */
public class GenerateLibrary extends AbstractCSANode {

	/**
	 * The DefineLibrary associated with the generation.
	 */
	private String defineLibraryId;

	/**
	 * The filename to put the export data.
	 */
	private String filename;

	/**
	 * Default constructor.
	 * 
	 * @param defineLibraryId the DefineLibrary associated with the generation.
	 * @param filename        the name of the file.
	 */
	public GenerateLibrary(String defineLibraryId, String filename) {
		this.defineLibraryId = defineLibraryId;
		this.filename = filename;
	}

	/**
	 * The id associated with this node.
	 * 
	 * @return "#genlib".
	 */
	public String getId() {
		// Every instance returns the same id, so the id cannot tell two generations apart; equals
		// uses the two fields instead.
		return "#genlib";
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getNodeType() {
		// Fixed code for this node class; each of the node classes here returns a different value.
		return CSANode.GENLIB;
	}

	/**
	 * The DefineLibraryId associated with the generation.
	 * 
	 * @return the DefineLibraryId associated with the generation.
	 */
	public String getDefineLibraryId() {
		return this.defineLibraryId;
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
		} else if (!(o instanceof GenerateLibrary)) {
			return false;
		}
		GenerateLibrary that = (GenerateLibrary) o;
		// Equal only when both the library id and the filename match.
		if (EqualityAssistant.notEqual(this.defineLibraryId, that.defineLibraryId)) {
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
		return HashAssistant.hash(3, 5, new Object[] { defineLibraryId, filename });
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		// Produces e.g. "genlib L\n\tfilename = \"F\"".
		buffer.append("genlib ");
		buffer.append(defineLibraryId);
		buffer.append("\n\tfilename = \"");
		buffer.append(filename);
		buffer.append("\"");
		return buffer.toString();
	}
}
