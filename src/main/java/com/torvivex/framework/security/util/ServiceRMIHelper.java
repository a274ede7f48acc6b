package com.torvivex.framework.security.util;

import java.net.MalformedURLException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * ServiceRMIHelper looks up the remote services; their URLs are in the
 * "aisservice" settings.
 */
public class ServiceRMIHelper {

    /**
     * @return the Application Interaction Service remote object
     */
    public static Remote getAISService()
        throws ConfigException, NotBoundException, MalformedURLException, RemoteException
    {
        Config config = Config.getNewInstance();
        try {
            config.initialise("aisservice");
            return Naming.lookup(config.getStringProperty("url"));
        } finally {
            config.shutdown();
        }
    }
}
