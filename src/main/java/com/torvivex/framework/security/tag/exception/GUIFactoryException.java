/*
 * Checked exception that carries only a message and no cause.
 */
package com.torvivex.framework.security.tag.exception;

/**
 * GUIFactoryException.java;
 */
public class GUIFactoryException extends Exception {
    /**
     * Constructor
     */
    public GUIFactoryException(String msg){
        super(msg);
    }
}
