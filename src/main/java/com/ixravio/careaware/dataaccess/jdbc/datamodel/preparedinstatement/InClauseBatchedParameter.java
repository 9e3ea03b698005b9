package com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedinstatement;

import com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedparameter.PreparedParameter;

import java.util.Arrays;
import java.util.LinkedList;

/**
 * The values of one IN clause that go into one generated statement: the rows of the batch, row by
 * row, so that with columns a and b the parameters are a1, b1, a2, b2, ...
 */
public class InClauseBatchedParameter {
    private final InClauseColumn[] columns;
    private final LinkedList<PreparedParameter> parameters;

    /**
     * @param columns the columns of the clause
     * @param parameters the values of the batch, row by row
     */
    public InClauseBatchedParameter(InClauseColumn[] columns, LinkedList<PreparedParameter> parameters) {
        this.columns = columns;
        this.parameters = parameters;
    }

    public LinkedList<PreparedParameter> getParameters() {
        return parameters;
    }

    public InClauseColumn[] getColumns() {
        return columns;
    }

    public int getColumnCnt() {
        return columns.length;
    }

    /**
     * @return the number of values in the batch, that is rows times columns
     */
    public int getBatchParameterCnt() {
        return parameters.size();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        InClauseBatchedParameter that = (InClauseBatchedParameter) o;

        return Arrays.equals(columnDisplays(), that.columnDisplays()) && parameters.equals(that.parameters);
    }

    @Override
    public int hashCode() {
        return 31 * Arrays.hashCode(columnDisplays()) + parameters.hashCode();
    }

    private String[] columnDisplays() {
        String[] displays = new String[columns.length];
        for (int i = 0; i < columns.length; i++) {
            displays[i] = columns[i] == null ? null : columns[i].getColumnDisplay();
        }
        return displays;
    }
}
