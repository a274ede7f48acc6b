/*
 * Performs a JAAS login for a servlet request. It reads the password-login settings, publishes the
 * server URL, the configuration class name and the policy file name as JVM-wide system properties,
 * then builds a LoginContext named "JAASPolicy" whose callback handler takes its data from the
 * request.
 */
package com.torvivex.framework.security.login;

import com.torvivex.framework.security.util.ConfigException;

import java.util.Properties;

import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;
import javax.servlet.ServletRequest;

public class ContainerAuthentication
{
    public void login(ServletRequest request) throws LoginException
    {
        try
        {
            LoginContext loginContext = null;

        
            PasswordLoginProperties plProperties = PasswordLoginProperties.getPasswordLoginProperties();
        
			// Set the server URL
            Properties sysProps = System.getProperties();
            // These system properties are shared by the whole process, so each login overwrites
            // them; JAASPasswordLoginModule reads this server URL during initialize.
            sysProps.put("weblogic.security.jaas.ServerURL", plProperties.getServerURL());
        
            // Set the Configuration
            sysProps.put("weblogic.security.jaas.Configuration", "com.torvivex.framework.security.login.JAASConfig");
            
            // Set the Policy
            sysProps.put("weblogic.security.jaas.Policy", plProperties.getConfigPolicyFileName());
    

            loginContext = new LoginContext("JAASPolicy", new JAASPasswordLoginCallbackHandler(request));
            loginContext.login();        
        }
        catch(ConfigException ce)
        {
            // Settings failures are rethrown as LoginException, so callers handle a single failure
            // type.
            throw new LoginException(ce.toString());
        }

        
    }
    
    
}
