/*
 * String constants for password login: a properties file name, a login module name, a
 * configuration class name, WebLogic JAAS system property keys, camel-case property names, and
 * message texts for callback and authentication failures.
 */
package com.torvivex.framework.security.util;

/**
 * LoginConstant is an interface consisting of constants
 */
public interface LoginConstant {
    public static final String PASSWORD_LOGIN_PROPERTY_FILENAME = "passwordlogin.properties";
        
    public static final String LOGIN_MODULE_NAME = "JAASPolicy";
    /**
     * Fully qualified class name held as plain text, so the compiler does not check it if that
     * class is renamed or moved.
     */
    public static final String CONFIG_CLASS_NAME = "com.torvivex.framework.security.login.JAASConfig";

    /**
     * The three keys share the weblogic.security.jaas prefix and differ only in their last
     * segment.
     */
    public static final String SERVERURL_PROPERTY = "weblogic.security.jaas.ServerURL";
    public static final String CONFIGURATION_PROPERTY = "weblogic.security.jaas.Configuration";    
    public static final String POLICY_PROPERTY = "weblogic.security.jaas.Policy";
    
    public static final String UNRECOGNIZED_CALLBACK_EXCEPTION = "Unrecognized Callback";
    public static final String NO_CALLBACK_HANDLER = "No CallbackHandler Specified";

    /**
     * Camel-case property names, kept apart from the dotted system property keys above.
     */
    public static final String SERVERURL_PROPERTYNAME = "serverURL";
    public static final String CONFIG_POLICY_PROPERTYNAME = "configPolicyFileName";
    public static final String LOGINPAGEURL_PROPERTYNAME = "loginPageURL";
    public static final String APPLICATIONLISTPAGEURL_PROPERTYNAME = "applicationListPageURL";
    public static final String NONKIOSKAPPS_PROPERTYNAME = "nonKioskApps";

    /**
     * Plain text markers rather than exception types, compared or stored as strings.
     */
    public static final String AUTHENTICATION_EXCEPTION = "AuthenticationException";
    public static final String NO_APPLICATIONS = "noApplications";
    

}
