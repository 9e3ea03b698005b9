package com.ixravio.careaware.cloud.bind;

import com.ixravio.careaware.ibus.core.bind.ObjectLoader;

/**
 * Interface that allows for the binding of event handlers to an object loader.
 */
public interface SpringObjectLoaderBinder {
    /**
     * Performs the binding of the event handlers using the provided object loader.
     * @param objectLoader
     *            The ObjectLoader to use for binding the event handlers.
     */
    void bind(ObjectLoader objectLoader);
}
