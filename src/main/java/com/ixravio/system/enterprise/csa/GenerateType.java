/*
 * Holds one gentype entry of a CSA document: the id of a define-type and a filename, both set only
 * by the constructor and read through getters. Equality and hashing rest on those two fields, and
 * toString renders the entry as text.
 */
package com.ixravio.system.enterprise.csa;

import com.ixravio.system.util.lang.EqualityAssistant;
import com.ixravio.system.util.lang.HashAssistant;

public class GenerateType extends AbstractCSANode {
    private String defineTypeId;
    private String filename;

    /**
     * Creates a new GenerateType object.
     *
     * @param defineTypeId String
     * @param filename String
     */
    public GenerateType(String defineTypeId, String filename) {
        this.defineTypeId = defineTypeId;
        this.filename = filename;
    }

    /**
     * All instances return this one id, so an id lookup among GENTYPE nodes yields only the first;
     * entries differ by defineTypeId and filename.
     */
    public String getId() {
        return "#gentype";
    }

    public int getNodeType() {
        return CSANode.GENTYPE;
    }

    public String getDefineTypeId() {
        return defineTypeId;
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

        if (!(obj instanceof GenerateType)) {
            return false;
        }

        GenerateType that = (GenerateType) obj;

        if (EqualityAssistant.notEqual(defineTypeId, that.defineTypeId)) {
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
        // Hashes the same two fields that equals compares, so equal entries also hash alike.
        return HashAssistant.hash(3, 5, new Object[] { defineTypeId, filename });
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer();

        // For defineTypeId t1 and filename t.h the result is gentype t1, a newline and a tab, then
        // filename = "t.h".
        buffer.append("gentype ");
        buffer.append(defineTypeId);
        buffer.append("\n\tfilename = \"");
        buffer.append(filename);
        buffer.append("\"");

        return buffer.toString();
    }
}
