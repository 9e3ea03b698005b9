/*
 * Represents an include entry of a CSA document, holding a single filename that is set by the
 * constructor. Equality and hashing depend only on that filename, and toString renders the word
 * include followed by the quoted filename.
 */
package com.ixravio.system.enterprise.csa;

import com.ixravio.system.util.lang.EqualityAssistant;
import com.ixravio.system.util.lang.HashAssistant;

public class Include extends AbstractCSANode {
    private String filename;

    /**
     * Creates a new Include object.
     *
     * @param filename String
     */
    public Include(String filename) {
        this.filename = filename;
    }

    public String getId() {
        // Every include shares this id, so instances can only be told apart by filename.
        return "#include";
    }

    public int getNodeType() {
        return CSANode.INCLUDE;
    }

    public String getFilename() {
        return filename;
    }

    /**
     * @param obj Object
     *
     * @return boolean
     *
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof Include)) {
            return false;
        }

        Include that = (Include) obj;

        return EqualityAssistant.equal(filename, that.filename);
    }

    /**
     * @return int
     *
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Hashes the one field that equals compares, keeping equal includes in the same hash
        // bucket.
        return HashAssistant.hash(11, 13, filename);
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer();

        // For filename a.csa the result is include "a.csa"; a null filename prints as "null".
        buffer.append("include \"");
        buffer.append(filename);
        buffer.append("\"");

        return buffer.toString();
    }
}
