/*
 * Serializable holder of one map from page element name to permission string; the page element tag
 * tests fill it with enabled, disabled, hidden or removed.
 */
package com.torvivex.framework.security.util;

import java.io.Serializable;
import java.util.HashMap;

/**
 * SecurityToken
 */

public class SecurityToken implements Serializable
{
	/**
	 * Starts null, so getPageElementList returns null until the setter runs. The setter stores the
	 * caller's map itself, so later changes to that map show here.
	 */
	private HashMap pageElementList = null;
	private static final long serialVersionUID = 1L;

  /**
   * GETTER - PAGE ELEMENT LIST: page element name to permission
   *__________________________________________________________________________
   *__________________________________________________________________________
   */
	public final HashMap getPageElementList(){
		return this.pageElementList;
	}

  /**
   * SETTER - PAGE ELEMENT LIST
   *__________________________________________________________________________
   *__________________________________________________________________________
   */
	public final void setPageElementList(HashMap list){
		this.pageElementList = list;
	}
}
