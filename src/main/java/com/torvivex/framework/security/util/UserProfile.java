/*
 * Serializable record of a user's universal ID, first name and last name, set once in the
 * constructor and never changed after that.
 */
package com.torvivex.framework.security.util;

import com.torvivex.service.customerservice.universalid.UniversalID;

import java.io.Serializable;

/**
 * UserProfile
 */

public class UserProfile implements Serializable
{
	/**
	 * The constructor does no checks, so any of the three fields may be null.
	 */
	private UniversalID universalId = null;
	private String firstName = null;
	private String lastName = null;
	private static final long serialVersionUID = 1L;

	public UserProfile(UniversalID universalId, String firstName, String lastName){
		this.universalId = universalId;
		this.firstName = firstName;
		this.lastName = lastName;
	}

	public final UniversalID getUniversalId(){
		return this.universalId;
	}

	public final String getFirstName(){
		return this.firstName;
	}

	public final String getLastName(){
		return this.lastName;
	}
}
