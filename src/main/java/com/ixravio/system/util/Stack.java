/*
 * Adds nothing to java.util.Stack but a fixed serialization version.
 */
package com.ixravio.system.util;

/**
 * A last-in-first-out stack.
 */
public class Stack<E> extends java.util.Stack<E> {

    private static final long serialVersionUID = 1L;
}
