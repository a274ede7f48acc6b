/*
 * Checked exception that Config throws for an unreadable section or a missing or non-numeric
 * property.
 */
package com.torvivex.framework.security.util;

/**
 * ConfigException.java;
 */
public class ConfigException extends Exception {
    /**
     * Constructor
     */
    public ConfigException(String msg){
        super(msg);
    }
}
