/*
 * STAND-IN for an exception of the Application Interaction Service (AIS),
 * which can't be had here.
 */
package com.torvivex.service.applicationinteractionservice.exceptions;

public class AISSystemException extends Exception {

    public AISSystemException(String msg) {
        super(msg);
    }
}
