package com.torvivex.framework.security.util;

/**
 * SecurityTagConfigConstant is an interface that holds string constants that 
 *  represent various keys to be used for reading in the config properties
 *  file
 * 
 */

public interface SecurityTagConfigConstant {
    
    //PROPERTY NAME
    public static final String SECURITY_TAG_PROPERTY = "securitytag";
    public static final String GUI_FACTORY = "GUIFactory"; 
    public static final String PAGE_ELEMENT_CLASS = "PageElementClass";
    public static final String BUILDER_LIST = "BuilderList";
    public static final String XSL_FILE = "xslfile"; 
    public static final String DELIMITER = "|";

}
