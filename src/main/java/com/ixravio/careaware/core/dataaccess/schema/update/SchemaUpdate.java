package com.ixravio.careaware.core.dataaccess.schema.update;

/**
 * this is used to drive database changes between versions
 */
public interface SchemaUpdate {
}
