/*
 * Checks JAASConfig.parse on a policy file in the test resources. It covers the entries of a named
 * application with their module names, control flags and options, null for an unknown application,
 * and IllegalArgumentException for an unknown control flag.
 */
package com.torvivex.framework.security.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import javax.security.auth.login.AppConfigurationEntry;

import org.junit.Test;

/**
 * JAASConfig.parse on src/test/resources/test.policy.
 */
public class JAASConfigTest {

    static final String POLICY = "src/test/resources/test.policy";

    @Test
    public void parseGivesTheEntriesOfTheNamedApplication() {
        // the second entry's line is indented and split by tabs
        AppConfigurationEntry[] entries = JAASConfig.parse(POLICY, "Orders");
        assertEquals(2, entries.length);
        assertEquals(JAASPasswordLoginModule.class.getName(), entries[0].getLoginModuleName());
        assertEquals(AppConfigurationEntry.LoginModuleControlFlag.REQUIRED, entries[0].getControlFlag());
        // The first entry has exactly one option, debug with the value true, while the second
        // entry has none.
        assertEquals("true", entries[0].getOptions().get("debug"));
        assertEquals(1, entries[0].getOptions().size());
        assertEquals("second.LoginModule", entries[1].getLoginModuleName());
        assertEquals(AppConfigurationEntry.LoginModuleControlFlag.SUFFICIENT, entries[1].getControlFlag());
        assertEquals(0, entries[1].getOptions().size());
    }

    @Test
    public void unknownApplicationGivesNull() {
        // An unknown application name gives null, not an empty array.
        assertNull(JAASConfig.parse(POLICY, "Missing"));
    }

    @Test
    public void unknownControlFlagIsRefused() {
        try {
            // The bad flag makes parse throw, so no entries at all come back for Broken.
            JAASConfig.parse(POLICY, "Broken");
            fail("MAYBE is no control flag");
        } catch (IllegalArgumentException expected) {
        }
    }
}
