/*
 * Holds one gensym entry of a CSA document: the id of a define-message and a filename, both set
 * only by the constructor and read through getters. Equality and hashing use exactly those two
 * fields, and toString renders the entry as text.
 */
package com.ixravio.system.enterprise.csa;

import com.ixravio.system.util.lang.EqualityAssistant;
import com.ixravio.system.util.lang.HashAssistant;

public class GenerateSymbols extends AbstractCSANode {
    private String defineMessageId;
    private String filename;

    /**
     * Creates a new GenerateSymbols object.
     *
     * @param defineMessageId String
     * @param filename String
     */
    public GenerateSymbols(String defineMessageId, String filename) {
        this.defineMessageId = defineMessageId;
        this.filename = filename;
    }

    /**
     * Every instance shares this id, so an id lookup among GENSYM nodes stops at the first one;
     * entries differ only by defineMessageId and filename.
     */
    public String getId() {
        return "#gensym";
    }

    public int getNodeType() {
        return CSANode.GENSYM;
    }

    public String getDefineMessageId() {
        return defineMessageId;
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

        if (!(obj instanceof GenerateSymbols)) {
            return false;
        }

        GenerateSymbols that = (GenerateSymbols) obj;

        if (EqualityAssistant.notEqual(defineMessageId, that.defineMessageId)) {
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
        // Hashes the same two fields that equals compares, which keeps the two methods consistent.
        return HashAssistant.hash(3, 5, new Object[] { defineMessageId, filename });
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer();

        // For defineMessageId m1 and filename sym.h the result is gensym m1, a newline and a tab,
        // then filename = "sym.h".
        buffer.append("gensym ");
        buffer.append(defineMessageId);
        buffer.append("\n\tfilename = \"");
        buffer.append(filename);
        buffer.append("\"");

        return buffer.toString();
    }
}
