package com.ixravio.system.registry;

/**
 * Thrown on an attempt to change a read-only context or value.
 */
public class ContextUnmodifiableException extends RegistryException {

    private static final long serialVersionUID = 1L;

    private final String path;

    /**
     * @param path the path of the context that cannot be changed
     */
    public ContextUnmodifiableException(String path) {
        super("The context, " + path + ", cannot be modified.");
        this.path = path;
    }

    /**
     * @return the path of the context that cannot be changed
     */
    public String getPath() {
        return path;
    }
}
