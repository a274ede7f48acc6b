package com.torvivex.framework.security.util;

/**
 * PageElementDisplayModeConstant is an interface that holds string constants that represent
 * various display modes for Page Element
 */
public interface PageElementDisplayModeConstant {
/*
 * Constants representing display modes.
 */
    public static final String DISPLAY_MODE_ENABLED = "enabled";
    public static final String DISPLAY_MODE_DISABLED = "disabled";    
    public static final String DISPLAY_MODE_HIDDEN = "hidden";
    public static final String DISPLAY_MODE_REMOVED = "removed";    
}
