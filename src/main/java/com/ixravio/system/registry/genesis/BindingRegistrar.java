package com.ixravio.system.registry.genesis;

/**
 * Supplies {@link Binding} implementations.
 */
public interface BindingRegistrar {

    /**
     * Gets the {@link Binding}(s).
     * 
     * @return the bindings
     */
    Binding[] getBindings();
}
