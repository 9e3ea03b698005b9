package com.ixravio.system.util;

/**
 * Something that holds a resource until it is disposed.
 */
public interface Disposable {

    /**
     * Releases what this object holds.
     */
    void dispose();
}
