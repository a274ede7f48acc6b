/*
 * STAND-IN for WebLogic's weblogic.security.auth.Authenticate, the WebLogic
 * server's sign-in, which can't be had here. It checks the principal and
 * credentials against the user list in stubs/weblogic-users.properties
 * (user name = password).
 */
package weblogic.security.auth;

import java.io.IOException;
import java.io.InputStream;
import java.rmi.RemoteException;
import java.util.Properties;

import javax.security.auth.Subject;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;

import com.sun.security.auth.UserPrincipal;

import weblogic.jndi.Environment;

public class Authenticate {

    public static void authenticate(Environment env, Subject subject)
        throws LoginException, RemoteException, IOException {

        Properties users = new Properties();
        InputStream in = Authenticate.class.getClassLoader().getResourceAsStream("weblogic-users.properties");
        if (null == in) {
            throw new IOException("weblogic-users.properties not found");
        }
        try {
            users.load(in);
        } finally {
            in.close();
        }

        String user = env.getSecurityPrincipal();
        String password = (null == user) ? null : users.getProperty(user);
        if (null == password || !password.equals(env.getSecurityCredentials())) {
            throw new FailedLoginException("Authentication failed for " + user);
        }
        subject.getPrincipals().add(new UserPrincipal(user));
    }
}
