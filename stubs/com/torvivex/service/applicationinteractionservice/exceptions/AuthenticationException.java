/*
 * STAND-IN for an exception of the Application Interaction Service (AIS),
 * which can't be had here.
 */
package com.torvivex.service.applicationinteractionservice.exceptions;

public class AuthenticationException extends Exception {

    public AuthenticationException(String msg) {
        super(msg);
    }
}
