/*
 * Defines a named alias for another data type. The id names the alias, and baseDataType is what it
 * stands for. The StructOrTypeDataType built from the id is how other definitions refer to it, and
 * Searches unwraps such a reference to baseDataType when gathering struct dependencies. Equality,
 * hashing and toString use only id and baseDataType.
 */
package com.ixravio.system.enterprise.csa;

import com.ixravio.system.util.lang.EqualityAssistant;
import com.ixravio.system.util.lang.HashAssistant;

public class Type extends AbstractCSANode {
    private String id;
    private DataType.StructOrTypeDataType dataType;
    private DataType baseDataType;

    /**
     * Creates a new Type object.
     *
     * @param id String
     * @param baseDataType DataType
     */
    public Type(String id, DataType baseDataType) {
        this.id = id;
        this.baseDataType = baseDataType;
        // Derived from id alone, so equals and hashCode cover it by comparing id.
        this.dataType = new DataType.StructOrTypeDataType(this.id);
    }

    public String getId() {
        return id;
    }

    public DataType.StructOrTypeDataType getDataType() {
        return dataType;
    }

    public DataType getBaseDataType() {
        return baseDataType;
    }

    public int getNodeType() {
        return CSANode.TYPE;
    }

    public int hashCode() {
        return HashAssistant.hash(3, 7, new Object[] { this.id, this.baseDataType });
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof Type)) {
            return false;
        }

        Type that = (Type) obj;

        if (EqualityAssistant.notEqual(this.id, that.id)) {
            return false;
        }

        return EqualityAssistant.equal(this.baseDataType, that.baseDataType);
    }

    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("type ");
        // Goes through StringBuffer.append(Object), so the base type's toString is used, and a
        // null base prints as null.
        buffer.append(baseDataType);
        buffer.append(" ");
        buffer.append(id);

        return buffer.toString();
    }
}
