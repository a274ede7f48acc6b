/*
 * A checked exception for cryptographic failures, built with or without a message. Its toString
 * adds nothing beyond Exception's own.
 */
package com.torvivex.framework.security.util;

/**
 * SecurityCryptographicException.java;
 */
public class SecurityCryptographicException extends Exception {
    /**
     * Constructor
     */
    public SecurityCryptographicException(){
        super();
    }

    /**
     * Constructor
     */
    public SecurityCryptographicException(String msg){
        super(msg);
    }

    /**
     * Format the exception message
     * @return String 
     */
    public String toString(){
        // Same text as Exception.toString: the class name, followed by ": " and the message when
        // there is one.
        return super.toString();
    }
}
