package com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedinstatement;

import com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedparameter.PreparedParameter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * One column of an IN clause: the column as it is written in the query (for example "t.id") and
 * the values it is matched against, read in order with {@link #getNextParameter()} and rewound with
 * {@link #reset()}.
 */
public class InClauseColumn {
    private final String columnDisplay;
    private final List<PreparedParameter> parameters;
    private int position;

    /**
     * @param columnDisplay the column as it is written in the query
     * @param parameters the values, in order; null counts as none
     */
    public InClauseColumn(String columnDisplay, Collection<PreparedParameter> parameters) {
        this.columnDisplay = columnDisplay;
        this.parameters = parameters == null ? new ArrayList<PreparedParameter>() : new ArrayList<PreparedParameter>(parameters);
    }

    public String getColumnDisplay() {
        return columnDisplay;
    }

    public int getParameterCnt() {
        return parameters.size();
    }

    public boolean hasNextParameter() {
        return position < parameters.size();
    }

    public PreparedParameter getNextParameter() {
        return parameters.get(position++);
    }

    /**
     * Rewinds the column to its first value.
     */
    public void reset() {
        position = 0;
    }
}
