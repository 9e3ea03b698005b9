/*
 * Models a struct definition as a CSA node whose members are kept as STRUCT_MEMBER child nodes,
 * added through addMember and read back through getMembers. The constructor also builds a
 * StructOrTypeDataType named after the id; that is the form in which other definitions refer to
 * this struct. Equality and hashing combine the id with what AbstractCSANode contributes, and
 * toString renders the id followed by one line per member. Member is a leaf node holding a name
 * and a data type; as an inner class, each instance is tied to the Struct that created it.
 */
package com.ixravio.system.enterprise.csa;

import com.ixravio.system.util.lang.EqualityAssistant;
import com.ixravio.system.util.lang.HashAssistant;

import java.util.Collections;
import java.util.List;

/**
 * This is a API class that represents a Struct definition.
 */
public class Struct extends AbstractCSANode {
    private String id;
    private DataType.StructOrTypeDataType dataType;

    public Struct(String id) {
        this.id = id;
        // Built once from the id, so getDataType keeps returning the same object for the life of
        // this struct.
        dataType = new DataType.StructOrTypeDataType(this.id);
    }

    public int getNodeType() {
        return CSANode.STRUCT;
    }

    public String getId() {
        return id;
    }

    public DataType.StructOrTypeDataType getDataType() {
        return dataType;
    }

    public List getMembers() {
        // Members are the STRUCT_MEMBER child nodes, in the order they were added.
        return lookupNodesByNodeType(CSANode.STRUCT_MEMBER);
    }

    /**
     * Allows adding members to the struct.
     *
     * @param name String, at most 31 characters, otherwise an IllegalArgumentException is thrown
     * @param dataType The data type of the member.
     */
    public void addMember(String name, DataType dataType) {
        // The Member constructor checks the name before the child is added, so a name over 31
        // characters throws and leaves the member list unchanged; a null name fails on length().
        this._addChildNode(new Member(name, dataType));
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof Struct)) {
            return false;
        }

        Struct that = (Struct) obj;

        if (EqualityAssistant.notEqual(this.id, that.id)) {
            return false;
        }

        // The ids already match, so the rest of the comparison is left to AbstractCSANode.equals.
        return super.equals(obj);
    }

    public int hashCode() {
        // Starts from the superclass hash and mixes in id, following the same split as equals.
        int result = super.hashCode();
        result = HashAssistant.hash(result, 7, id);
        return result;
    }

    public String toString() {
        StringBuffer buffer = new StringBuffer(256);
        buffer.append("struct ");
        buffer.append(id);

        buffer.append("\n{\n");

        List members = getMembers();

        // Each member goes on its own tab-indented line ending in ';', between the opening brace
        // above and the closing brace below.
        for (int i = 0, membersSize = members.size(); i < membersSize; i++) {
            buffer.append("\t");
            buffer.append(members.get(i).toString());
            buffer.append(";\n");
        }

        buffer.append("}");

        return buffer.toString();
    }

    public class Member extends AbstractCSANode {
        private String name;
        private DataType dataType;

        Member(String name, DataType dataType) {
            // Member names are limited to 31 characters
            if (name.length() > 31) {
                // A 32-character name is rejected here, while exactly 31 characters passes.
                throw new IllegalArgumentException(new StringBuffer().append("struct member name is too long (> 31); name = ")
                                                                     .append(name)
                                                                     .toString());
            }

            this.name = name;
            this.dataType = dataType;
        }

        /**
         * All members share this id, so members are told apart by getName, not getId.
         */
        public String getId() {
            return "#struct_member";
        }

        public String getName() {
            return name;
        }

        public DataType getDataType() {
            return dataType;
        }

        /**
         * A member never reports children, unlike a Struct, whose children are its members.
         */
        public List getChildNodes() {
            return Collections.EMPTY_LIST;
        }

        public int getNodeType() {
            return CSANode.STRUCT_MEMBER;
        }

        /**
         * will always return an empty list; struct members are leaf nodes, and can't have children
         *
         * @param nodeType ignored
         *
         * @return Collections.EMPTY_LIST
         */
        public List lookupNodesByNodeType(int nodeType) {
            return Collections.EMPTY_LIST;
        }

        public int hashCode() {
            // Hashes name and dataType, the two fields that equals compares.
            return HashAssistant.hash(2, 3, new Object[] { this.name, this.dataType });
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (!(obj instanceof Member)) {
                return false;
            }

            Member that = (Member) obj;

            if (EqualityAssistant.notEqual(this.name, that.name)) {
                return false;
            }

            return EqualityAssistant.equal(this.dataType, that.dataType);
        }

        public String toString() {
            StringBuffer buffer = new StringBuffer(128);

            // Renders the data type's text before the name, the order toString of Struct shows for
            // each member line.
            buffer.append(dataType.toString());
            buffer.append(" ");
            buffer.append(name);

            return buffer.toString();
        }
    }

}
