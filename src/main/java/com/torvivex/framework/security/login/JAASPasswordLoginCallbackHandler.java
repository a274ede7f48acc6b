/*
 * Fills JAAS name and password callbacks from two attributes of the HTTP session of the request
 * given at construction. A login module can then read credentials that were put in the session
 * earlier in the same request.
 */
package com.torvivex.framework.security.login;

import com.torvivex.framework.security.util.LoginConstant;
import com.torvivex.framework.security.util.SecuritySessionKeyConstant;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Answers the login module's callbacks with the user name and password
 * that WeblogicSecurityFilter stored in the session.
 */
public class JAASPasswordLoginCallbackHandler implements CallbackHandler {

    private ServletRequest request = null;

    public JAASPasswordLoginCallbackHandler(ServletRequest request) {
        this.request = request;
    }

    public void handle(Callback[] callbacks) throws UnsupportedCallbackException {

        // The cast requires an HttpServletRequest. getSession() with no argument creates a session
        // when none exists, and in that case both attributes read as null.
        HttpSession hs = ((HttpServletRequest) request).getSession();

        for (int i = 0; i < callbacks.length; i++) {
            if (callbacks[i] instanceof NameCallback) {
                ((NameCallback) callbacks[i]).setName(
                    (String) hs.getAttribute(SecuritySessionKeyConstant.FITS_USERNAME));
            } else if (callbacks[i] instanceof PasswordCallback) {
                // A missing password is passed on as null rather than as an empty char array.
                String password = (String) hs.getAttribute(SecuritySessionKeyConstant.FITS_PASSWORD);
                ((PasswordCallback) callbacks[i]).setPassword(
                    (null == password) ? null : password.toCharArray());
            } else {
                // Any other callback type aborts the whole call, and callbacks earlier in the
                // array have already been filled by then.
                throw new UnsupportedCallbackException(callbacks[i], LoginConstant.UNRECOGNIZED_CALLBACK_EXCEPTION);
            }
        }
    }
}
