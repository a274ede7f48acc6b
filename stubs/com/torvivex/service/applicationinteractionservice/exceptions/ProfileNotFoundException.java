/*
 * STAND-IN for an exception of the Application Interaction Service (AIS),
 * which can't be had here.
 */
package com.torvivex.service.applicationinteractionservice.exceptions;

public class ProfileNotFoundException extends Exception {

    public ProfileNotFoundException(String msg) {
        super(msg);
    }
}
