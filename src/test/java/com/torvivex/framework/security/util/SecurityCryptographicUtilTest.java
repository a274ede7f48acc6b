/*
 * Checks SecurityCryptographicUtil with its shipped settings. encryptString output must differ
 * from its input and decrypt back to it. getLinkURL and getLinkHTML must build links whose three
 * query parameters decrypt to the user name, password and application name. decryptString must
 * refuse values it didn't produce with SecurityCryptographicException.
 */
package com.torvivex.framework.security.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.StringTokenizer;

import org.junit.Test;

/**
 * SecurityCryptographicUtil with the shipped cryptographic settings.
 */
public class SecurityCryptographicUtilTest {

    @Test
    public void encryptedStringDecryptsBack() throws Exception {
        String encrypted = SecurityCryptographicUtil.encryptString("alice");
        assertFalse("alice".equals(encrypted));
        assertEquals("alice", SecurityCryptographicUtil.decryptString(encrypted));
    }

    /** The decrypted parameters of the query string of url. */
    static HashMap decryptedParameters(String url) throws Exception {
        HashMap parameters = new HashMap();
        // Takes the text after the first question mark and splits it on ampersands, then splits
        // each pair at its first equals sign.
        StringTokenizer st = new StringTokenizer(url.substring(url.indexOf('?') + 1), "&");
        while (st.hasMoreTokens()) {
            String pair = st.nextToken();
            int eq = pair.indexOf('=');
            parameters.put(pair.substring(0, eq),
                SecurityCryptographicUtil.decryptString(URLDecoder.decode(pair.substring(eq + 1), "UTF-8")));
        }
        return parameters;
    }

    @Test
    public void linksCarryTheThreeEncryptedParameters() throws Exception {
        // The helper runs URLDecoder before decrypting, so getLinkURL must URL-encode each
        // encrypted value; otherwise a plus sign in it would decode to a space.
        String url = SecurityCryptographicUtil.getLinkURL("orders.jsp", "orders", "bob", "p&ss=+/");
        assertTrue(url.startsWith("orders.jsp?"));
        HashMap parameters = decryptedParameters(url);
        // Exactly three parameters, so the link carries nothing else.
        assertEquals(3, parameters.size());
        assertEquals("bob", parameters.get("userName"));
        assertEquals("p&ss=+/", parameters.get("password"));
        assertEquals("orders", parameters.get("applicationname"));

        String html = SecurityCryptographicUtil.getLinkHTML("Orders", "orders.jsp", "orders", "bob", "pw");
        assertTrue(html.startsWith("<a href='orders.jsp?") && html.endsWith("'>Orders</a>"));
        // Index 9 skips past the opening "<a href='", and the cut stops at the closing quote,
        // leaving only the URL.
        parameters = decryptedParameters(html.substring(9, html.indexOf("'>")));
        assertEquals("bob", parameters.get("userName"));
        assertEquals("pw", parameters.get("password"));
        assertEquals("orders", parameters.get("applicationname"));
    }

    @Test
    public void valuesWeDidNotEncryptAreRefused() throws Exception {
        // The first value isn't valid base64 at all, while the second is well-formed base64;
        // decrypting either must fail.
        String[] values = {"not base64!", "AAAAAAAAAAA="};
        for (int i = 0; i < values.length; i++) {
            try {
                SecurityCryptographicUtil.decryptString(values[i]);
                // A normal return fails the test, and any other exception type propagates and
                // fails it too.
                fail(values[i]);
            } catch (SecurityCryptographicException expected) {
            }
        }
    }
}
