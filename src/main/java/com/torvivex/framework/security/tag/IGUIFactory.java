package com.torvivex.framework.security.tag;

import com.torvivex.framework.security.tag.exception.GUIFactoryException;
import com.torvivex.framework.security.tag.exception.GetGUIBuilderException;

import java.util.Collection;

/**
 * Simple interface to declare any class that can instantiate a
 * GUIBuilder Collection as implementing this interface.
 */
public interface IGUIFactory {


  /**
   * <code>createPageElement(String bodyContent, IPermission permission,
   * String name)</code><br />
   *
   * @param  bodyContent  the content of the body being used by this instance of
   * a tag
   * @param  permission   this is the security <code>IPermission</code> object
   * that will be set into the IPageElement implementation object.
   * @param  name the string of the <code>Name</code> tag used as an
   *  attribute in the security tags.
   * @exeption  GUIFactoryException is thrown if anything goes wrong when
   * creating the IPageElelemnt object.
   * @return IPageElement the object that is being returned
   */
  public IPageElement createPageElement(String bodyContent, IPermission permission,
                                 String name)
  throws GUIFactoryException;


  /**
   * <code>getGUIBuilder()</code><br />
   *
   * @return  the Collection of IGUIBuilder objects that process the IPageElement
   * @throws GetGUIBuilderException if any errors occur whilst loading the
   *  configuration or instantiating the classes specified in the configuration.
   */
  public Collection getGUIBuilder()
  throws GetGUIBuilderException;

}
