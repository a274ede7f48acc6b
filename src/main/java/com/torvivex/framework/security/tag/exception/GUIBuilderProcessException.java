/*
 * Checked exception with a message only; the page element tag tests expect it for markup inside a
 * hidden textarea.
 */
package com.torvivex.framework.security.tag.exception;

/**
 * GUIBuilderProcessException.java;
 */
public class GUIBuilderProcessException extends Exception {
    /**
     * Constructor
     */
    public GUIBuilderProcessException(String msg){
        super(msg);
    }
}
