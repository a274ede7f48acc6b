/*
 * Checked exception carrying a message only, with no cause chained.
 */
package com.torvivex.framework.security.tag.exception;

/**
 * ToHtmlException.java;
 */
public class ToHtmlException extends Exception {
    /**
     * Constructor
     */
    public ToHtmlException(String msg){
        super(msg);
    }
}
