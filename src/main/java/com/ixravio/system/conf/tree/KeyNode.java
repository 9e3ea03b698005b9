/*
 * One node of the parse tree: a path string, an optional ValueNode, child keys in insertion order
 * and a final flag. The child list is created on the first addKey; getKeys returns an empty list
 * before that and the live list afterwards, so changes made through it affect this node.
 */
package com.ixravio.system.conf.tree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class KeyNode extends ParseTreeNode {
    
    /*============================================================================
     * data
     *============================================================================*/
    
    private String _path;
    /**
     * Stays null until setValue is called; the parser leaves it null for a key without '='.
     */
    private ValueNode _value;
    private List<KeyNode> _keys;
    /**
     * Defaults to false until setFinal is called.
     */
    private boolean _final;
    
    /*============================================================================
     * constructor
     *============================================================================*/
    
    public KeyNode(String path) {
        _path = path;
    }
    
    /*============================================================================
     * main interface 
     *============================================================================*/
    
    public String getPath() {
        return _path;
    }
    
    public void setValue(ValueNode value) {
        _value = value;
    }
    
    public ValueNode getValue() {
        return _value;
    }
    
    public List<KeyNode> getKeys() {
        if (_keys == null) {
            // Collections.emptyList is immutable, so adding to the returned list before any addKey
            // throws UnsupportedOperationException.
            return Collections.emptyList();
        }
        return _keys;
    }
    
    public void addKey(KeyNode key) {
        if (_keys == null) {
            _keys = new ArrayList<KeyNode>();
        }
        _keys.add(key);
    }
    
    public boolean isFinal() {
        return _final;
    }
    
    public void setFinal(boolean _final) {
        this._final = _final;
    }
}
