package com.torvivex.framework.security.tag.dom;

import com.torvivex.framework.security.tag.AbstractGUIFactory;
import com.torvivex.framework.security.tag.AbstractPageElement;
import com.torvivex.framework.security.tag.IPageElement;
import com.torvivex.framework.security.tag.IPermission;
import com.torvivex.framework.security.tag.exception.GUIFactoryException;
import com.torvivex.framework.security.util.Config;
import com.torvivex.framework.security.util.ConfigException;

/**
 * The DOM version of the AbstractGUIFactory.
 *
 * @see   com.torvivex.framework.security.tag.IGUIFactory
 * @see   com.torvivex.framework.security.tag.IPermission
 * @see   com.torvivex.framework.security.tag.IPageElement
 */
public class DOMGUIFactory extends AbstractGUIFactory {

  /**
   * creates the IPageElement that is the Dom version of the IPageElement
   * interface.
   *
   * @param bodyContent  the content of the body being used by this instance of
   * a tag
   * @param  permission   this is the security <code>IPermission</code> object
   * that will be set into the IPageElement implementation object.
   * @param  name the string of the <code>Name</code> tag used as an
   *  attribute in the security tags.
   * @return  the <code>IPageElement</code> of the class configured as
   *          PageElementClass, set up with the body content and permission.
   * @throws GUIFactoryException if there are any problems creating the page element.
   */
  public IPageElement createPageElement(String bodyContent, IPermission permission,
                                       String name)
  throws GUIFactoryException {

    // Null is never returned. Either every step succeeds or an exception leaves the method.
    IPageElement iPageElement = null;

    // initiatie the config object to load the correct config parameters
    // from the settigs file.
    Config config = Config.getNewInstance();

    try {

      // This is the same "securitytag" section that supplies GUIFactory and BuilderList.
      config.initialise("securitytag");

      // The named class must be both an AbstractPageElement and a DOMPageElement, because both
      // casts are applied below.
      String pageElementClass = config.getStringProperty("PageElementClass");

      // load the page element class by its name
      Class pageElementType = Class.forName(pageElementClass);

      // A class of the wrong type fails with ClassCastException, which is not caught here. The
      // document is set first, then the raw body and the permission.
      iPageElement = (AbstractPageElement) pageElementType.newInstance();
      ((DOMPageElement)iPageElement).setDocument(bodyContent, name);
      ((AbstractPageElement)iPageElement).setBodyContent(bodyContent);
      ((AbstractPageElement)iPageElement).setPermission(permission);

    } catch(ClassNotFoundException cnfe) {
      // Each checked failure is rethrown with only its toString text.
      throw new GUIFactoryException(cnfe.toString());
    } catch(InstantiationException ie) {
      throw new GUIFactoryException(ie.toString());
    } catch(IllegalAccessException iae) {
      throw new GUIFactoryException(iae.toString());
    } catch(ConfigException ce) {
      throw new GUIFactoryException(ce.toString());
    } finally {
      try {
        // This runs on every path. An exception here takes the place of any exception already
        // leaving the try block.
        config.shutdown();
      } catch (ConfigException ce) {
        ce.printStackTrace();
        throw new GUIFactoryException(ce.toString());
      }
    }

    return iPageElement;

  }

}
