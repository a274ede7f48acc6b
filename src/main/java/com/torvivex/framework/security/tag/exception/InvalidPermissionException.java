/*
 * Checked exception with a message only; InvalidProfileException extends it, so catching this also
 * catches a missing profile.
 */
package com.torvivex.framework.security.tag.exception;

/**
 * InvalidPermissionException.java;
 */
public class InvalidPermissionException extends Exception {
    /**
     * Constructor
     */
    public InvalidPermissionException(String msg){
        super(msg);
    }
}
