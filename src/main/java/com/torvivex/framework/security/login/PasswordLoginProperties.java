/*
 * Loads passwordlogin.properties from the class path and exposes its five settings through
 * getters. The first call to getPasswordLoginProperties builds the single instance, loads the file
 * and copies the values into fields. Later calls return that same instance. Read failures surface
 * as ConfigException.
 */
package com.torvivex.framework.security.login;

import com.torvivex.framework.security.util.ConfigException;
import com.torvivex.framework.security.util.LoginConstant;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

public class PasswordLoginProperties {
    
    private static PasswordLoginProperties passwordLoginProperties = null;
    
    private Properties props = null;
    
    private String serverURL = null;
    private String configPolicyFileName = null;
    private String applicationListPageURL = null;
    private String loginPageURL = null;
    private String nonKioskApps = null;    
    
    /**
     * loadProperties must run before getProperties, because getProperties reads the props object
     * it fills.
     */
    private PasswordLoginProperties() throws ConfigException {
        
        try {
            
            loadProperties();
            getProperties();
            
        } catch (FileNotFoundException e) {
            throw new ConfigException(e.toString());
        } catch (IOException e) {
            throw new ConfigException(e.toString());
        }
        
    }
    
    private void loadProperties() throws FileNotFoundException, IOException {

        props = new Properties();

        // the property file is located through the class loader of LoginConstant
        URL url = LoginConstant.class.getClassLoader().getResource("passwordlogin.properties");
        InputStream in = null;
        // When the resource is not found, props stays empty and every getter returns null instead
        // of failing.
        if( null!=url )
        {
            try
            {
                in = url.openStream();
                props.load( in );
            }
            finally
            {
                // in is still null if openStream threw, so the stream is closed only when it was
                // actually opened.
                if( null!=in )
                {
                    in.close();
                }
            }
        }

    }

    /**
     * Any key missing from the file leaves its field null.
     */
    private void getProperties() {

        this.serverURL = this.props.getProperty("serverURL");
        this.configPolicyFileName = this.props.getProperty("configPolicyFileName");
        this.loginPageURL = this.props.getProperty("loginPageURL");
        this.applicationListPageURL = this.props.getProperty("applicationListPageURL");
        this.nonKioskApps = this.props.getProperty("nonKioskApps");
    }
    
    public static final PasswordLoginProperties getPasswordLoginProperties() throws ConfigException {
        
        // If the constructor throws, the field stays null and the next call tries to load the file
        // again.
        if (null == passwordLoginProperties)
            passwordLoginProperties = new PasswordLoginProperties();
            
            // This return runs on every call, whether or not the instance was just created.
            return passwordLoginProperties;
        
    }
    
    public final String getServerURL() {
        return serverURL;
    }
    
    public final String getConfigPolicyFileName() {
        return configPolicyFileName;
    }
    
    public final String getApplicationListPageURL() {
        return applicationListPageURL;
    }
    
    public final String getLoginPageURL() {
        return loginPageURL;
    }

    public final String getNonKioskApps() {
        return nonKioskApps;
    }    
}
