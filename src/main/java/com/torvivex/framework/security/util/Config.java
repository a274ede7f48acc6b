package com.torvivex.framework.security.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Config reads one section of settings: the class-path resource
 * "&lt;section&gt;.properties".
 */
public class Config {

    private Properties properties = null;

    /**
     * @return a new, not yet initialised Config
     */
    public static Config getNewInstance() {
        return new Config();
    }

    /**
     * Loads the settings of the named section.
     * @param section name of the section
     * @throws ConfigException if the section can't be read
     */
    public void initialise(String section) throws ConfigException {
        InputStream in = Config.class.getClassLoader().getResourceAsStream(section + ".properties");
        if (null == in) {
            throw new ConfigException("Configuration section not found: " + section);
        }
        Properties props = new Properties();
        try {
            props.load(in);
            in.close();
        } catch (IOException ioe) {
            throw new ConfigException(ioe.toString());
        }
        properties = props;
    }

    public boolean isInitialised() {
        return null != properties;
    }

    /**
     * @param name name of the property
     * @return the value of the property
     * @throws ConfigException if the property isn't there
     */
    public String getStringProperty(String name) throws ConfigException {
        String value = (null == properties) ? null : properties.getProperty(name);
        if (null == value) {
            throw new ConfigException("Configuration property not found: " + name);
        }
        return value;
    }

    /**
     * @param name name of the property
     * @return the value of the property as an int
     * @throws ConfigException if the property isn't there or isn't a number
     */
    public int getIntProperty(String name) throws ConfigException {
        try {
            return Integer.parseInt(getStringProperty(name).trim());
        } catch (NumberFormatException nfe) {
            throw new ConfigException(nfe.toString());
        }
    }

    /**
     * Releases the settings; a Config that never initialised is left as it is.
     */
    public void shutdown() throws ConfigException {
        properties = null;
    }
}
