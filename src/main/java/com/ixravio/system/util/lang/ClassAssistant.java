package com.ixravio.system.util.lang;

import com.ixravio.system.exception.ExceptionAdapter;

import java.lang.reflect.InvocationTargetException;

/**
 * Helpers for loading and instantiating classes by reflection.
 */
public final class ClassAssistant {

    /**
     * Loads a class by name through the given loader and creates an instance with its public no-argument
     * constructor.
     * 
     * @throws ExceptionAdapter wrapping the reflective failure
     */
    public static Object instantiateClass(String className, ClassLoader loader) {
        try {
            return instantiateClass(Class.forName(className, true, loader));
        }
        catch (ClassNotFoundException e) {
            throw new ExceptionAdapter(e);
        }
    }

    /**
     * Creates an instance of the class with its public no-argument constructor. An unchecked exception thrown by the
     * constructor passes through; a checked one is wrapped.
     * 
     * @throws ExceptionAdapter wrapping the reflective or checked failure
     */
    public static <T> T instantiateClass(Class<T> clazz) {
        try {
            return clazz.getConstructor().newInstance();
        }
        catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new ExceptionAdapter((Exception) cause);
        }
        catch (ReflectiveOperationException e) {
            throw new ExceptionAdapter(e);
        }
    }

    /**
     * Like {@link #instantiateClass(Class)}, but gives null instead of throwing.
     */
    public static <T> T instantiateClassQuietly(Class<T> clazz) {
        try {
            return instantiateClass(clazz);
        }
        catch (RuntimeException | LinkageError e) {
            return null;
        }
    }

    /**
     * Finds a class by name, without initializing it, through the thread's context class loader (or this class's
     * loader when the thread has none).
     * 
     * @return the class, or null if it is not found
     */
    public static Class<?> lookupClassQuietly(String className) {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        return lookupClassQuietly(className, loader != null ? loader : ClassAssistant.class.getClassLoader());
    }

    /**
     * Finds a class by name, without initializing it, through the given loader.
     * 
     * @return the class, or null if it is not found
     */
    public static Class<?> lookupClassQuietly(String className, ClassLoader loader) {
        try {
            return Class.forName(className, false, loader);
        }
        catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }

    /**
     * Gives the package name of the class, for example "a.b" for a.b.C; "" in the unnamed package.
     */
    public static String getPackageName(Class<?> clazz) {
        return clazz.getPackageName();
    }

    private ClassAssistant() {}
}
