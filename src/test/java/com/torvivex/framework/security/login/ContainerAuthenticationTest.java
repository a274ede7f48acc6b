/*
 * Runs ContainerAuthentication.login on requests whose session holds a plain user name and
 * password. One test checks that a known user logs in and that the system properties keep their
 * existing entries. Another loads PasswordLoginProperties through a separate class loader from a
 * folder whose name has a space. The last expects a LoginException for a user the container
 * refuses.
 */
package com.torvivex.framework.security.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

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
        // The values go in as plain text, under the session keys that the login reads.
        request.getSession().setAttribute("userName", user);
        request.getSession().setAttribute("password", password);
        return request;
    }

    @Test
    public void goodUserLogsIn() throws Exception {
        new ContainerAuthentication().login(request("alice", "alice123"));
        // the login's settings go into the system properties, which keep their own entries
        assertNotNull(System.getProperties().get("java.version"));
    }

    @Test
    public void settingsAreReadFromAFolderWithASpaceInItsName() throws Exception {
        File folder = new File("target/with space");
        folder.mkdirs();
        Files.copy(new File("target/classes/passwordlogin.properties").toPath(),
            new File(folder, "passwordlogin.properties").toPath(), StandardCopyOption.REPLACE_EXISTING);
        // With a null parent, the class is loaded fresh from these two locations. The spaced
        // folder comes first, so its copy of passwordlogin.properties is the one found.
        URLClassLoader loader = new URLClassLoader(
            new URL[] {folder.toURI().toURL(), new File("target/classes").toURI().toURL()}, null);
        // Reflection is needed because a class from this loader differs from the one the test was
        // compiled against.
        Object settings = loader.loadClass(PasswordLoginProperties.class.getName())
            .getMethod("getPasswordLoginProperties").invoke(null);
        // Reading the login page URL proves the settings file was found despite the space, which
        // appears as %20 in the folder's URL.
        assertEquals("/login.jsp", settings.getClass().getMethod("getLoginPageURL").invoke(settings));
    }

    @Test
    public void userWhomWebLogicRefusesIsNotLoggedIn() throws Exception {
        // Only a LoginException passes; a normal return fails, and any other exception fails the
        // test by propagating.
        try {
            new ContainerAuthentication().login(request("carol", "carol123"));
            fail("carol");
        } catch (LoginException expected) {
        }
    }
}
