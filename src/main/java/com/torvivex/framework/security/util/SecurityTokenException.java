/*
 * Checked exception that carries only a caller-supplied message and no cause.
 */
package com.torvivex.framework.security.util;

/**
 * SecurityTokenException.java;
 */
public class SecurityTokenException extends Exception {
    /**
     * Constructor
     */
    public SecurityTokenException(String msg){
        super(msg);
    }
}
