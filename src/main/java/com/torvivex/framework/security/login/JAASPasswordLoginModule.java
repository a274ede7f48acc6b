package com.torvivex.framework.security.login;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

import weblogic.jndi.Environment;
import weblogic.security.auth.Authenticate;

/**
 * JAAS login module that authenticates the user name and password
 * against the WebLogic server.
 */
public class JAASPasswordLoginModule implements LoginModule {
    
    // initial state
    private Subject subject = null;
    private CallbackHandler callbackHandler = null;
    private Map sharedState = null;
    private Map options = null;
    private String url = null;
    
    // the authentication status
    private boolean succeeded = false;
    private boolean commitSucceeded = false;
    
    // username and password
    private String username = null;
    private String password = null;
    
    // ------------------------------------------------------------
    // I N I T I A L I Z E
    // ------------------------------------------------------------
    
    public void initialize(
        Subject  subject,
        CallbackHandler callbackHandler,
        Map      sharedState,
        Map      options)
    {
        
        this.subject = subject;
        this.callbackHandler = callbackHandler;
        this.sharedState = sharedState;
        this.options = options;
        
        this.url = System.getProperty("weblogic.security.jaas.ServerURL");
        
    }
    
    // ------------------------------------------------------------
    // L O G I N
    // ------------------------------------------------------------
    
    public boolean login() throws LoginException {
        
        // cope with lack of CallbackHandler
        if (null == callbackHandler)
            throw new LoginException("No CallbackHandler Specified");
        
        // make callbacks for username and password
        Callback[] callbacks = new Callback[2];
        
        callbacks[0] = new NameCallback("userName");
        callbacks[1] = new PasswordCallback("password", false);
        
        // get username + password information
        try {
            callbackHandler.handle(callbacks);
            username = ((NameCallback)callbacks[0]).getName();
            
            char[] tempPassword = ((PasswordCallback)callbacks[1]).getPassword();
            
            if (null == tempPassword)
                tempPassword = new char[0];
                
                password = new String(tempPassword);
            
        } catch (IOException ioexception) {
            throw new LoginException(ioexception.toString());
        } catch (UnsupportedCallbackException ex) {
            throw new LoginException(ex.toString());
        }
        
        // setup the properties about the login
        Environment env = new Environment();
        env.setProviderUrl(url);
        env.setSecurityPrincipal(username);
        env.setSecurityCredentials(password);
        
        // login
        try {
            Authenticate.authenticate(env, subject);
        } catch (RemoteException remoteexception) {
            throw new LoginException(remoteexception.toString());
        } catch (IOException ioexception) {
            throw new LoginException(ioexception.toString());
        }
        
        // set succeeded flag
        succeeded = true;
        
        return succeeded;
    }
    
    // ------------------------------------------------------------
    // L O G O U T
    // ------------------------------------------------------------
    
    public boolean logout() throws LoginException {
        
        // reset fields
        succeeded = false;
        commitSucceeded = false;
        username = null;
        password = null;
        
        return true;
    }
    
    // ------------------------------------------------------------
    // C O M M I T
    // ------------------------------------------------------------
    
    /**
     * <p> Commits the authentication if this login module's
     * <code>login</code> succeeded; otherwise clears the
     * saved user name and password.
     *
     * @return true if this login module's <code>login</code>
     *          succeeded, or false otherwise.
     */
    
    public boolean commit() throws LoginException {
        
        boolean retVal = false;
        
        if (!succeeded) {
            
            // authentication failure: reset fields
            username = null;
            password = null;
            retVal = false;
            
        } else {
            
            // everything went successful
            commitSucceeded = true;
            retVal = true;
            
        }
        
        return retVal;
    }
    
    // ------------------------------------------------------------
    // A B O R T
    // ------------------------------------------------------------
    
    /**
     * <p> This method is called if the LoginContext's
     * overall authentication failed.
     * (the relevant REQUIRED, REQUISITE, SUFFICIENT and OPTIONAL LoginModules
     * did not succeed).
     *
     * <p> If this LoginModule's own authentication attempt
     * succeeded (checked by retrieving the private state saved by the
     * <code>login</code> method), then this method cleans up any state
     * that was originally saved.
     *
     * @exception LoginException if the abort fails.
     *
     * @return false if this login module's own login attempt
     *          failed, and true otherwise.
     */
    
    public boolean abort() throws LoginException {
        
        boolean retVal = true;
        
        if (!succeeded) {
            retVal = false;
        } else if (succeeded && !commitSucceeded) {
            // login succeeded but overall authentication failed
            succeeded = false;
            username = null;
            password = null;
        } else {
            // overall authentication succeeded and commit succeeded,
            // but someone else's commit failed
            logout();
        }
        
        return retVal;
        
    }
    
    
}
