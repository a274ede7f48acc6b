package com.torvivex.framework.security.util;

/**
 * UserApplicationProfile: a user's profile for one application, holding the
 * SecurityToken with the user's page element permissions.
 */

public class UserApplicationProfile extends RoleApplicationProfile
{
	private static final long serialVersionUID = 1L;
}
