/*
 * STAND-IN for the customer service's universal id of a user, which can't be
 * had here.
 */
package com.torvivex.service.customerservice.universalid;

import java.io.Serializable;

public class UniversalID implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id = null;

    public UniversalID(String id) {
        this.id = id;
    }
}
