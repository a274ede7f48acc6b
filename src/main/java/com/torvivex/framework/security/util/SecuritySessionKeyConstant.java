package com.torvivex.framework.security.util;

/**
 * SecuritySessionKeyConstant is an interface that holds string constants that represent
 * various keys to be stored in session memory
 */

public interface SecuritySessionKeyConstant {
    
    /*
     * Application Name key's identifiers for session memory
     */
    public static final String APPLICATION_NAME = "applicationname";

    /*
     * Application Profile key's identifiers for session memory
     */
    public static final String APPLICATION_PROFILE = "applicationprofile";

    /*
     * Security Tokens key's identifiers for session memory
     */
    public static final String SECURITY_TOKEN = "securitytoken";

    /*
     * UserName key identifier for session memory
     */
    public static final String FITS_USERNAME = "userName";
    
    /*
     * Password key identifier for session memory
     */
    public static final String FITS_PASSWORD = "password";
    
    /*
     * UniversalID  key identifier for session memory
     */
    public static final String UNIVERSAL_ID = "universalID";
    
    /*
     * Individual Name key's identifier for session memory
     */
    public static final String INDIVIDUAL_NAME = "individualname";

    /*
     * Application List & Application Groups  key's identifier for session memory
     */
    public static final String APPLICATION_LIST = "applicationlist";
    public static final String APPLICATION_GROUPS = "applicationgroups";
    public static final String NON_KIOSK_APPS = "nonkioskapps";  
    
}
