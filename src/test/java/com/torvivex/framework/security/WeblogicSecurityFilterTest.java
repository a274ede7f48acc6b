/*
 * Drives WeblogicSecurityFilter.doFilter with Spring mock requests against the Application
 * Interaction Service that AISServer binds over RMI. Each test builds a request whose login
 * parameters are encrypted with SecurityCryptographicUtil. A helper runs the filter, checks that
 * it either redirected or passed the request on, and returns the redirect. The tests then inspect
 * the redirect and the session, covering missing parameters, a successful login, refusals, reuse
 * of a session without the service, and a user the container refuses.
 */
package com.torvivex.framework.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torvivex.framework.security.util.ApplicationsTokens;
import com.torvivex.framework.security.util.SecurityCryptographicUtil;
import com.torvivex.framework.security.util.UserApplicationProfile;
import com.torvivex.service.applicationinteractionservice.server.AISServer;

import java.rmi.Naming;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

/**
 * WeblogicSecurityFilter.doFilter as a container calls it, with the AIS
 * stand-in on localhost and the shipped settings.
 */
public class WeblogicSecurityFilterTest {

    /**
     * URL under which AISServer bound the remote service; nextRequestOnTheSameSessionNeedsNoAIS
     * unbinds it and rebinds it.
     */
    static String aisUrl;

    @BeforeClass
    public static void startAIS() throws Exception {
        // Runs once for the whole class, so every test shares the same remote service and its
        // users.
        aisUrl = AISServer.start();
    }

    static MockHttpServletRequest loginRequest(MockHttpSession session, String user, String password, String application)
        throws Exception {
        MockHttpServletRequest request = new MockHttpServletRequest("GET", "/orders.jsp");
        request.setSession(session);
        // All three values go in encrypted, under the same parameter names that
        // SecurityCryptographicUtil.getLinkURL writes.
        request.setParameter("userName", SecurityCryptographicUtil.encryptString(user));
        request.setParameter("password", SecurityCryptographicUtil.encryptString(password));
        request.setParameter("applicationname", SecurityCryptographicUtil.encryptString(application));
        return request;
    }

    /** Runs the filter; gives the redirect, or null where the chain was called. */
    static String filter(MockHttpServletRequest request) throws Exception {
        MockHttpServletResponse response = new MockHttpServletResponse();
        MockFilterChain chain = new MockFilterChain();
        new WeblogicSecurityFilter().doFilter(request, response, chain);
        // Exactly one outcome must hold: a redirect with the chain never called, or no redirect
        // and the chain called. Both together or neither fails the test.
        assertEquals(null == response.getRedirectedUrl(), null != chain.getRequest());
        return response.getRedirectedUrl();
    }

    @Test
    public void requestWithoutLoginParametersGoesToTheLoginPage() throws Exception {
        MockHttpServletRequest request = new MockHttpServletRequest("GET", "/orders.jsp");
        // A lone unencrypted userName, with no password or application name, is not enough to log
        // in, so the filter redirects.
        request.setParameter("userName", "someone");
        assertEquals("/login.jsp", filter(request));
    }

    @Test
    public void knownUserIsLoggedInAndTheSessionHoldsTheTokens() throws Exception {
        MockHttpSession session = new MockHttpSession();
        // A null result means the chain ran, so the login passed.
        assertNull(filter(loginRequest(session, "bob", "bob123", "orders")));

        ApplicationsTokens tokens = (ApplicationsTokens) session.getAttribute("securitytoken");
        UserApplicationProfile profile = (UserApplicationProfile) session.getAttribute("applicationprofile");
        // The session's profile equals the entry that the tokens map holds under the application
        // name.
        assertEquals(tokens.getSecurityTokenMap().get("orders"), profile);
        // The page permissions come from the service; for bob, save is removed and express is
        // hidden.
        assertEquals("removed", profile.getSecurityToken().getPageElementList().get("save"));
        assertEquals("hidden", profile.getSecurityToken().getPageElementList().get("express"));
        // The session keeps the decrypted user name, not the encrypted parameter.
        assertEquals("bob", session.getAttribute("userName"));
        // the password serves the container login only and is not kept
        assertNull(session.getAttribute("password"));
        assertEquals("orders", session.getAttribute("applicationname"));
        assertNotNull(session.getAttribute("universalID"));
        // String.valueOf compares the attribute's text form, whatever its type.
        assertEquals("Bob Baker", String.valueOf(session.getAttribute("individualname")));
    }

    @Test
    public void refusalsOfTheAISGoToTheLoginPage() throws Exception {
        // a wrong password, and a user without a profile for the application
        String[][] logins = {{"wrong", "orders"}, {"bob123", "billing"}};
        // Each refusal must redirect and also invalidate the session, so nothing from the failed
        // login remains.
        for (int i = 0; i < logins.length; i++) {
            MockHttpSession session = new MockHttpSession();
            assertEquals("/login.jsp", filter(loginRequest(session, "bob", logins[i][0], logins[i][1])));
            assertTrue(session.isInvalid());
        }
    }

    @Test
    public void nextRequestOnTheSameSessionNeedsNoAIS() throws Exception {
        MockHttpSession session = new MockHttpSession();
        assertNull(filter(loginRequest(session, "alice", "alice123", "orders")));
        // With the service unbound, only the state left in the session by the first login can let
        // the second request through.
        Naming.unbind(aisUrl);
        try {
            assertNull(filter(loginRequest(session, "alice", "alice123", "orders")));
            // another user on that session needs the AIS again
            assertEquals("/login.jsp", filter(loginRequest(session, "bob", "bob123", "orders")));
        } finally {
            // Rebinding inside finally restores the service for later tests even when an assertion
            // fails.
            Naming.rebind(aisUrl, new AISServer());
        }
    }

    @Test
    public void userWhomWebLogicRefusesGoesToTheLoginPage() throws Exception {
        // carol is refused by the container login, as ContainerAuthenticationTest also checks, and
        // that too ends at the login page.
        assertEquals("/login.jsp", filter(loginRequest(new MockHttpSession(), "carol", "carol123", "orders")));
    }
}
