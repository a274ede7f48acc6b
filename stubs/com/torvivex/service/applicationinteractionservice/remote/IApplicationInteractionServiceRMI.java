/*
 * STAND-IN for the remote interface of the Application Interaction Service
 * (AIS), which can't be had here; the server stand-in is AISServer.
 */
package com.torvivex.service.applicationinteractionservice.remote;

import com.torvivex.framework.security.util.ApplicationsTokens;
import com.torvivex.service.applicationinteractionservice.exceptions.AISSystemException;
import com.torvivex.service.applicationinteractionservice.exceptions.AuthenticationException;
import com.torvivex.service.applicationinteractionservice.exceptions.ProfileNotFoundException;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface IApplicationInteractionServiceRMI extends Remote {

    ApplicationsTokens getUserApplicationsTokens(String userName, String password, String applicationName)
        throws RemoteException, AISSystemException, AuthenticationException, ProfileNotFoundException;
}
