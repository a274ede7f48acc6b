package com.torvivex.framework.security.util;

import java.io.Serializable;
import java.util.HashMap;

/**
 * ApplicationsTokens: what the Application Interaction Service gives for a
 * user, the user profile and one UserApplicationProfile per application.
 */

public class ApplicationsTokens implements Serializable
{
	private UserProfile userProfile = null;
	private HashMap securityTokenMap = new HashMap();
	private static final long serialVersionUID = 1L;

	public ApplicationsTokens(UserProfile userProfile){
		this.userProfile = userProfile;
	}

	public final UserProfile getUserProfile(){
		return this.userProfile;
	}

  /**
   * GETTER - SECURITY TOKEN MAP: application name to UserApplicationProfile
   *__________________________________________________________________________
   *__________________________________________________________________________
   */
	public final HashMap getSecurityTokenMap(){
		return this.securityTokenMap;
	}
}
