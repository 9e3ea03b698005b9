package com.ixravio.system.enterprise.csa;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This is a collection of lookup-related convenience methods.
 */
public class Searches {
    /**
     * Convenience to get a strongly typed Struct node by id. Returns null if there is no Struct with the specified id
     *
     * @param document The Document to search, not null
     * @param structId A String representing the struct id to look for, not null.
     *
     * @return Struct, could be null if there is no struct with the specified id
     */
    public static Struct lookupStructById(CSADocument document, String structId) {
        // STRUCT is the value Struct.getNodeType returns; the cast holds only while no other
        // class reports it.
        return (Struct) lookupNodeByNodeTypeAndId(document, CSANode.STRUCT, structId);
    }

    /**
     * Convenience to get a strongly typed Struct node by id. Returns null if there is no Struct with the specified id
     * <br>
     * <br>
     * <strong>NOTE:</strong> This method returns the first Struct in the document's tree that has the specified id if
     * multiple structs share the same name.
     *
     * @param documentTree The Document Tree to search within, not null
     * @param structId A String representing the struct id to look for, not null.
     *
     * @return Struct, could be null if there is no struct with the specified id
     */
    public static Struct lookupStructById(CSADocumentTree documentTree, String structId) {
        return (Struct) lookupNodeByNodeTypeAndId(documentTree, CSANode.STRUCT, structId);
    }

    /**
     * Convenience method for looking up all CSA structs in the document. The Struct's id is the key of each Entry
     *
     * @param document The Document to search, not null
     *
     * @return Map (id->Struct)
     */
    public static Map lookupStructs(CSADocument document) {
        // Keyed by id, so when two structs share an id the later one in list order wins, unlike
        // lookupStructById, which returns the first.
        List structs = document.lookupNodesByNodeType(CSANode.STRUCT);
        Map structMap = new HashMap(structs.size());

        for (int i = 0, size = structs.size(); i < size; i++) {
            Struct s = (Struct) structs.get(i);

            structMap.put(s.getId(), s);
        }

        return structMap;
    }

    /**
     * Convenience method for looking up all CSA structs in the document tree. The Struct's id is the key of each Entry
     *
     * @param documentTree The Document Tree to search, not null
     *
     * @return Map (id->Struct)
     */
    public static Map lookupStructs(CSADocumentTree documentTree) {
        List structs = documentTree.lookupNodesByNodeType(CSANode.STRUCT);
        Map structMap = new HashMap(structs.size());

        for (int i = 0, size = structs.size(); i < size; i++) {
            Struct s = (Struct) structs.get(i);

            structMap.put(s.getId(), s);
        }

        return structMap;
    }

    /**
     * Convenience to get the Struct with the given id together with all Structs it depends on
     *
     * @param documentTree The Document Tree to search within, not null
     * @param structId A String representing the struct id to search for, not null.
     *
     * @return Map of the Struct and its dependant Structs (id->Struct), empty if no Struct has the given id
     *
     * @throws IllegalArgumentException if a dependant Struct can't be located
     */
    public static Map lookupStructAndDependenciesById(CSADocumentTree documentTree, String structId) {
        return lookupStructAndDependenciesById(documentTree, structId, new HashSet());
    }

    /**
     * Does the work of lookupStructAndDependenciesById. visited holds the ids of structs already
     * reached, so a struct that refers back to itself is not walked again.
     */
    private static Map lookupStructAndDependenciesById(CSADocumentTree documentTree, String structId, Set visited) {
        // Each nested reference triggers a fresh lookup; a struct already visited returns only itself.
        Struct s = lookupStructById(documentTree, structId);

        if (s == null) {
            // The shared immutable empty map. Callers must not modify it, and
            // locateDependenciesOfDataType reads emptiness as "struct not found".
            return Collections.EMPTY_MAP;
        }

        if (!visited.add(s.getId())) {
            return Collections.singletonMap(s.getId(), s);
        }

        // Starts for one entry and grows as dependencies are merged in.
        Map result = new HashMap(1);
        result.put(s.getId(), s);

        List members = s.getMembers();

        for (int i = 0, size = members.size(); i < size; i++) {
            Struct.Member m = (Struct.Member) members.get(i);
            DataType dt = m.getDataType();
            // Throws IllegalArgumentException when a member refers to a name that is neither a
            // Type nor a Struct.
            Map deps = locateDependenciesOfDataType(documentTree, dt, visited);

            if (!deps.isEmpty()) {
                // A struct reached through several members is keyed by its id, so it appears only
                // once.
                result.putAll(deps);
            }
        }

        return result;
    }

    /**
     * Follows a data type down to the structs it needs. Type aliases are unwrapped, list item
     * types are followed, and any other data type adds nothing. visited holds the ids of structs
     * already reached.
     */
    private static Map locateDependenciesOfDataType(CSADocumentTree documentTree, DataType dataType, Set visited) {
        if (dataType instanceof DataType.StructOrTypeDataType) {
            // TYPE is Type's node type. A name is tried as a Type first, so a Type and a Struct with
            // the same name resolve to the Type.
            Type t = (Type) lookupNodeByNodeTypeAndId(documentTree, CSANode.TYPE, dataType.getName());

            // Unwrap Type
            if (t != null) {
                // The Type itself is not added to the result; only the structs its base data type
                // reaches are.
                return locateDependenciesOfDataType(documentTree, t.getBaseDataType(), visited);
            }

            // Not a Type, so the name must be a Struct; an empty map means none was found.
            Map rs = lookupStructAndDependenciesById(documentTree, dataType.getName(), visited);

            if (rs.isEmpty()) {
                throw new IllegalArgumentException(new StringBuffer().append("Unable to locate the dependant Struct of Type: ")
                                                                     .append(dataType.getName())
                                                                     .append(".")
                                                                     .toString());
            }

            return rs;
        }

        if (dataType instanceof DataType.ListDataType) {
            DataType.ListDataType ldataType = (DataType.ListDataType) dataType;

            return locateDependenciesOfDataType(documentTree, ldataType.getItemType(), visited);
        }

        return Collections.EMPTY_MAP;
    }

    /**
     * Find a CSANode within the given document tree with the same id as the one provided. Returns the first node found
     * with matching id.
     *
     * @param documentTree The Document tree to search, not null
     * @param nodeType The node type to limit the search to
     * @param id The CSA Node id to look for, not null
     *
     * @return CSANode First node with matching id, or <code>null</code> if none found.
     */
    public static CSANode lookupNodeByNodeTypeAndId(CSADocumentTree documentTree, int nodeType, String id) {
        List nodes = documentTree.lookupNodesByNodeType(nodeType);

        for (int i = 0, size = nodes.size(); i < size; i++) {
            CSANode node = (CSANode) nodes.get(i);

            // Calling equals on id means id must be non-null; a node whose id is null is skipped
            // rather than matched.
            if (id.equals(node.getId())) {
                return node;
            }
        }

        return null;
    }

    /**
     * Find a CSANode within the given document with the same id as the one provided. Returns the first node found with
     * matching id.
     *
     * @param document The Document to search, not null
     * @param nodeType The node type to limit the search to
     * @param id The CSA Node id to look for, not null
     *
     * @return CSANode First node with matching id, or <code>null</code> if none found.
     */
    public static CSANode lookupNodeByNodeTypeAndId(CSADocument document, int nodeType, String id) {
        List nodes = document.lookupNodesByNodeType(nodeType);

        for (int i = 0, size = nodes.size(); i < size; i++) {
            CSANode node = (CSANode) nodes.get(i);

            if (id.equals(node.getId())) {
                return node;
            }
        }

        return null;
    }

    /**
     * Convenience to lookup all CSA Nodes within the given document tree by the specified nodeType as a Map. Key is the
     * CSA Node's id, Value is the CSA Node itself. If no nodes match the query, an empty map is returned.
     *
     * @param documentTree The Document tree to search, not null
     * @param nodeType The node type to look for
     *
     * @return Map(id -> CSANode)
     */
    public static Map lookupNodesByNodeTypeAsIdMap(CSADocumentTree documentTree, int nodeType) {
        List nodes = documentTree.lookupNodesByNodeType(nodeType);
        Map nodeMap = new HashMap(nodes.size());

        for (int i = 0, size = nodes.size(); i < size; i++) {
            CSANode node = (CSANode) nodes.get(i);

            // Duplicate ids collapse to one entry; the later node in list order replaces the
            // earlier.
            nodeMap.put(node.getId(), node);
        }

        return nodeMap;
    }

    /**
     * Convenience to lookup all CSA Nodes within the given document by the specified nodeType as a Map. Key is the CSA
     * Node's id, Value is the CSA Node itself. If no nodes match the query, an empty map is returned.
     *
     * @param document The Document to search, not null
     * @param nodeType The node type to look for
     *
     * @return Map(id -> CSANode)
     */
    public static Map lookupNodesByNodeTypeAsIdMap(CSADocument document, int nodeType) {
        List nodes = document.lookupNodesByNodeType(nodeType);
        int size = nodes.size();
        Map nodeMap = new HashMap(size);

        for (int i = 0; i < size; i++) {
            CSANode node = (CSANode) nodes.get(i);

            nodeMap.put(node.getId(), node);
        }

        return nodeMap;
    }

    /**
     * Nothing to initialize
     */
    private Searches() { }
}
