/*
 * Checked exception with only a message; no cause is chained to it.
 */
package com.torvivex.framework.security.tag.exception;

/**
 * GetGUIBuilderException.java;
 */
public class GetGUIBuilderException extends Exception {
    /**
     * Constructor
     */
    public GetGUIBuilderException(String msg){
        super(msg);
    }
}
