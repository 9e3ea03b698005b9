/*
 * Holds one genstep entry of a CSA document: the id of a define-step and a filename, both set only
 * by the constructor and read through getters. Equality and hashing are built from those two
 * fields, and toString renders the entry as text.
 */
package com.ixravio.system.enterprise.csa;

import com.ixravio.system.util.lang.EqualityAssistant;
import com.ixravio.system.util.lang.HashAssistant;

public class GenerateStep extends AbstractCSANode {
    private String defineStepId;
    private String filename;

    /**
     * Creates a new GenerateStep object.
     *
     * @param defineStepId String
     * @param filename String
     */
    public GenerateStep(String defineStepId, String filename) {
        this.defineStepId = defineStepId;
        this.filename = filename;
    }

    /**
     * Every instance reports this same id, so an id lookup among GENSTEP nodes can only return the
     * first one; entries are told apart by defineStepId and filename instead.
     */
    public String getId() {
        return "#genstep";
    }

    public int getNodeType() {
        return CSANode.GENSTEP;
    }

    public String getDefineStepId() {
        return defineStepId;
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

        if (!(obj instanceof GenerateStep)) {
            return false;
        }

        GenerateStep that = (GenerateStep) obj;

        if (EqualityAssistant.notEqual(defineStepId, that.defineStepId)) {
            return false;
        }

        return EqualityAssistant.equal(filename, that.filename);
    }

    /**
     * @return int
     *
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Hashes the same two fields that equals compares, so steps that are equal also hash
        // alike; change both methods together.
        return HashAssistant.hash(3, 5, new Object[] { defineStepId, filename });
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer();

        // For defineStepId s1 and filename out.c the result is genstep s1, then a newline and a
        // tab, then filename = "out.c".
        buffer.append("genstep ");
        buffer.append(defineStepId);
        buffer.append("\n\tfilename = \"");
        buffer.append(filename);
        buffer.append("\"");

        return buffer.toString();
    }
}
