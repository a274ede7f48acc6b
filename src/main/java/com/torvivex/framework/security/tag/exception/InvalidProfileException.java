package com.torvivex.framework.security.tag.exception;

/**
 * InvalidProfileException.java; thrown when the session holds no user
 * application profile.
 */
public class InvalidProfileException extends InvalidPermissionException {
    /**
     * Constructor
     */
    public InvalidProfileException(){
        super("No user application profile in the session");
    }
}
