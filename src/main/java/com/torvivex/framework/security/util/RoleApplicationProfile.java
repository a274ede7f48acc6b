/*
 * A serializable holder that pairs a role name with a SecurityToken. Both fields start null and
 * change only through the final setters, which store whatever reference is passed.
 */
package com.torvivex.framework.security.util;

import java.io.Serializable;

/**
 * RoleApplicationProfile
 */

public class RoleApplicationProfile implements Serializable
{
	private String roleName = null;
	/**
	 * Written out with the profile on serialization. When it is non-null, that fails with
	 * NotSerializableException unless its class is serializable.
	 */
	private SecurityToken securityToken = null;
	/**
	 * Fixed at 1, so serialized profiles keep the same version id whatever fields change.
	 */
	private static final long serialVersionUID = 1L;

  /**
   * GETTER - ROLE NAME
   *__________________________________________________________________________
   *__________________________________________________________________________
   */
	public final String getRoleName(){
		return this.roleName;
	}

  /**
   * GETTER - SECURITY TOKEN
   *__________________________________________________________________________
   *__________________________________________________________________________
   */
	public final SecurityToken getSecurityToken(){
		return this.securityToken;
	}

  /**
   * SETTER - ROLE NAME
   *__________________________________________________________________________
   *__________________________________________________________________________
   */
	public final void setRoleName(String name){
		this.roleName = name;
	}

  /**
   * SETTER - SECURITY TOKEN
   *__________________________________________________________________________
   *__________________________________________________________________________
   */
	public final void setSecurityToken(SecurityToken token){
		// Keeps the given reference, so later changes to that token show through getSecurityToken.
		this.securityToken = token;
	}
}
