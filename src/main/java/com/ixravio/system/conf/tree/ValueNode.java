package com.ixravio.system.conf.tree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The value sequence of a key, in the order written. The final flag defaults to false.
 */
public class ValueNode extends ParseTreeNode {
    
    private List<Value> _values;
    private boolean _final;
    
    public ValueNode() {
    }
    
    public boolean isFinal() {
        return _final;
    }
    
    public void setFinal(boolean _final) {
        this._final = _final;
    }
    
    public void addValue(Value value) {
        if (_values == null) {
            _values = new ArrayList<Value>();
        }
        _values.add(value);
    }
    
    /**
     * With no values an immutable empty list is returned; otherwise the live list that addValue appends to.
     */
    public List<Value> getValues() {
        if (_values == null) {
            return Collections.emptyList();
        }
        return _values;
    }
}
