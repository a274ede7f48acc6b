/*
 * STAND-IN for the Application Interaction Service (AIS) server, which can't
 * be had here. It serves IApplicationInteractionServiceRMI over RMI on
 * localhost, at the URL of the "aisservice" settings, with the users of
 * stubs/ais-users.properties:
 *   user.password, user.firstName, user.lastName, user.universalId
 *   user.application.NAME = element=permission,element=permission,...
 */
package com.torvivex.service.applicationinteractionservice.server;

import com.torvivex.framework.security.util.ApplicationsTokens;
import com.torvivex.framework.security.util.Config;
import com.torvivex.framework.security.util.SecurityToken;
import com.torvivex.framework.security.util.UserApplicationProfile;
import com.torvivex.framework.security.util.UserProfile;
import com.torvivex.service.applicationinteractionservice.exceptions.AuthenticationException;
import com.torvivex.service.applicationinteractionservice.exceptions.ProfileNotFoundException;
import com.torvivex.service.applicationinteractionservice.remote.IApplicationInteractionServiceRMI;
import com.torvivex.service.customerservice.universalid.UniversalID;

import java.io.InputStream;
import java.net.URI;
import java.rmi.Naming;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Properties;
import java.util.StringTokenizer;

public class AISServer extends UnicastRemoteObject implements IApplicationInteractionServiceRMI {

    private static final long serialVersionUID = 1L;

    private Properties users = new Properties();

    public AISServer() throws Exception {
        InputStream in = AISServer.class.getClassLoader().getResourceAsStream("ais-users.properties");
        try {
            users.load(in);
        } finally {
            in.close();
        }
    }

    public ApplicationsTokens getUserApplicationsTokens(String userName, String password, String applicationName)
        throws AuthenticationException, ProfileNotFoundException {

        if (null == password || !password.equals(users.getProperty(userName + ".password"))) {
            throw new AuthenticationException("Unknown user or wrong password: " + userName);
        }
        if (null == users.getProperty(userName + ".application." + applicationName)) {
            throw new ProfileNotFoundException("No profile of " + userName + " for " + applicationName);
        }

        ApplicationsTokens tokens = new ApplicationsTokens(new UserProfile(
            new UniversalID(users.getProperty(userName + ".universalId")),
            users.getProperty(userName + ".firstName"),
            users.getProperty(userName + ".lastName")));

        String prefix = userName + ".application.";
        for (Enumeration e = users.propertyNames(); e.hasMoreElements();) {
            String key = (String) e.nextElement();
            if (key.startsWith(prefix)) {
                HashMap pageElementList = new HashMap();
                StringTokenizer st = new StringTokenizer(users.getProperty(key), ",");
                while (st.hasMoreTokens()) {
                    String pair = st.nextToken().trim();
                    int eq = pair.indexOf('=');
                    pageElementList.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
                SecurityToken token = new SecurityToken();
                token.setPageElementList(pageElementList);
                UserApplicationProfile profile = new UserApplicationProfile();
                profile.setSecurityToken(token);
                tokens.getSecurityTokenMap().put(key.substring(prefix.length()), profile);
            }
        }
        return tokens;
    }

    /**
     * Creates the registry on localhost and binds the service at the
     * "aisservice" URL.
     * @return that URL
     */
    public static String start() throws Exception {
        System.setProperty("java.rmi.server.hostname", "localhost");
        Config config = Config.getNewInstance();
        config.initialise("aisservice");
        String url = config.getStringProperty("url");
        try {
            LocateRegistry.createRegistry(new URI(url).getPort());
        } catch (RemoteException alreadyCreated) {
            // a registry already runs in this JVM
        }
        Naming.rebind(url, new AISServer());
        return url;
    }

    public static void main(String[] args) throws Exception {
        System.out.println("AIS stand-in bound at " + start());
    }
}
