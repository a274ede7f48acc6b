/*
 * STAND-IN for the company utility class holding a person's name, which
 * can't be had here.
 */
package com.torvivex.util;

import java.io.Serializable;

public class IndividualName implements Serializable {

    private static final long serialVersionUID = 1L;

    private String firstName = null;
    private String lastName = null;

    public IndividualName(String firstName, String lastName) {
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public String toString() {
        return firstName + " " + lastName;
    }
}
