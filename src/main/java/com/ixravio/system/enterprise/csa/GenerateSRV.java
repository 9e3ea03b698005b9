package com.ixravio.system.enterprise.csa;

import com.ixravio.system.util.lang.EqualityAssistant;
import com.ixravio.system.util.lang.HashAssistant;

/**
 * Directions for generating an SRV script.
 * 
 * @see DefineSRV
 */
public class GenerateSRV extends AbstractCSANode {

	/**
	 * The DefineSRV associated with the generation.
	 */
	private String defineSrvId;

	/**
	 * The filename to put the export data.
	 */
	private String filename;

	/**
	 * Default constructor.
	 * 
	 * @param defineSrvId the DefineSRV associated with the generation.
	 * @param filename    the name of the file.
	 */
	public GenerateSRV(String defineSrvId, String filename) {
		this.defineSrvId = defineSrvId;
		this.filename = filename;
	}

	/**
	 * The id associated with this node.
	 * 
	 * @return "#gensrv".
	 */
	public String getId() {
		// Every instance returns the same id, so the id cannot tell two generations apart; equals
		// uses the two fields instead.
		return "#gensrv";
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getNodeType() {
		// Fixed code for this node class; each of the node classes here returns a different value.
		return CSANode.GENSRV;
	}

	/**
	 * The id of the DefineSRV associated with the generation.
	 * 
	 * @return the DefineSRV associated with the generation.
	 */
	public String getDefineSRVId() {
		return this.defineSrvId;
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
		} else if (!(o instanceof GenerateSRV)) {
			return false;
		}
		GenerateSRV that = (GenerateSRV) o;
		// Equal only when both the SRV id and the filename match.
		if (EqualityAssistant.notEqual(this.defineSrvId, that.defineSrvId)) {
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
		return HashAssistant.hash(3, 5, new Object[] { defineSrvId, filename });
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		// Produces e.g. "gensrv S\n\tfilename = \"F\"".
		buffer.append("gensrv ");
		buffer.append(defineSrvId);
		buffer.append("\n\tfilename = \"");
		buffer.append(filename);
		buffer.append("\"");
		return buffer.toString();
	}
}
