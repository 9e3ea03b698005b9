package com.ixravio.system.enterprise.csa;

import com.ixravio.system.util.lang.EqualityAssistant;
import com.ixravio.system.util.lang.HashAssistant;

/**
 * The instructions for a Java index generation.
 * 
 */
public class GenerateJavaIndex extends AbstractCSANode {

	/**
	 * The index associated with the generation.
	 */
	private String indexId;

	/**
	 * The package to generate.
	 */
	private String _package;

	/**
	 * Default constructor.
	 * 
	 * @param indexId  the indexId associated with the generation.
	 * @param _package the package to generate.
	 */
	public GenerateJavaIndex(String indexId, String _package) {
		this.indexId = indexId;
		// The underscore is needed because package is a reserved word in Java.
		this._package = _package;
	}

	/**
	 * The id associated with this node.
	 * 
	 * @return "#genjavaindex".
	 */
	public String getId() {
		// Every instance returns the same id, so the id cannot tell two generations apart; equals
		// uses the two fields instead.
		return "#genjavaindex";
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getNodeType() {
		// Fixed code for this node class; each of the node classes here returns a different value.
		return CSANode.GENJAVAINDEX;
	}

	/**
	 * The indexId associated with the generation.
	 * 
	 * @return the indexId associated with the generation.
	 */
	public String getIndexId() {
		return this.indexId;
	}

	/**
	 * The package to generate.
	 * 
	 * @return the package to generate.
	 */
	public String getPackage() {
		return this._package;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		} else if (!(o instanceof GenerateJavaIndex)) {
			return false;
		}
		GenerateJavaIndex that = (GenerateJavaIndex) o;
		// Equal only when both the index id and the package match.
		if (EqualityAssistant.notEqual(this.indexId, that.indexId)) {
			return false;
		}
		return EqualityAssistant.equal(this._package, that._package);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int hashCode() {
		// Lists the same two fields that equals compares; change both together.
		return HashAssistant.hash(3, 5, new Object[] { indexId, _package });
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("genjavaindex ");
		buffer.append(indexId);
		buffer.append("\n\tpackage = \"");
		buffer.append(_package);
		buffer.append("\"");
		return buffer.toString();
	}
}
