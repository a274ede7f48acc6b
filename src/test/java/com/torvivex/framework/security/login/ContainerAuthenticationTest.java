package com.torvivex.framework.security.login;

import static org.junit.Assert.fail;

import javax.security.auth.login.LoginException;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

/**
 * ContainerAuthentication.login through JAASConfig, JAASPasswordLoginModule
 * and the WebLogic sign-in stand-in.
 */
public class ContainerAuthenticationTest {

    static MockHttpServletRequest request(String user, String password) {
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.getSession().setAttribute("userName", user);
        request.getSession().setAttribute("password", password);
        return request;
    }

    @Test
    public void goodUserLogsIn() throws Exception {
        new ContainerAuthentication().login(request("alice", "alice123"));
    }

    @Test
    public void userWhomWebLogicRefusesIsNotLoggedIn() throws Exception {
        try {
            new ContainerAuthentication().login(request("carol", "carol123"));
            fail("carol");
        } catch (LoginException expected) {
        }
    }
}
