package com.torvivex.framework.security.tag;

import com.torvivex.framework.security.tag.exception.GUIBuilderProcessException;
import com.torvivex.framework.security.tag.exception.GetGUIBuilderException;
import com.torvivex.framework.security.tag.exception.ToHtmlException;

/**
 * Implementing class of the IPageelement.  This class serves as an abstract
 * implementation of that interface allowing the client to inherit basic set
 * and get methods for simple tasks such as the protected bodyContent, and
 * for loading the permission object for setting the permission and
 * an interface to the factory.
 *
 * @see     <code>com.torvivex.framework.security.tag.IPageElement</code> for full
 *          comments.
 */
public abstract class AbstractPageElement implements IPageElement {

  /**
   * Current bodycontent
   */
  protected String bodyContent = null;

  /**
   * Factory in case this class or any future implementing class required a
   * reference back to its factory.
   */
  protected IGUIFactory iGUIFactory = null;

  /**
   * Permission object for use with this tag instance
   */
  protected IPermission permission = null;

  /**
   * <code>setFactory(IGUIFactory GUIFactory)</code><br />
   * Just sets the GUIFactory to this object.
   *
   * @param  iGUIFactory  The implementation of the IGUIFactory
   */
  public final void setFactory(IGUIFactory iGUIFactory) {
    // This lets a page element reach back to the factory that made it. PageElementTag sets it
    // right after createPageElement.
    this.iGUIFactory = iGUIFactory;
  }

  /**
   * <code>setPermission(IPermission permission)</code><br />
   * Just sets the permission to this object.
   *
   * @param  permission  The implementation of the IPermission
   */
  public final void setPermission(IPermission permission) {
    // This holds one of the shared Enabled, Disabled, Hidden or Removed objects. Builders test it
    // with instanceof.
    this.permission = permission;
  }

  /**
   * <code>setBodyContent(String bodyContent)</code><br />
   * Just sets the bodyContent string to this object.
   *
   * @param  bodyContent  the string that contains the current body content
   * used by this instance
   */
  public final void setBodyContent(String bodyContent) {
    // This keeps the raw body text. DOMGUIFactory calls this after setDocument has been given the
    // same string.
    this.bodyContent = bodyContent;
  }


  /**
   * <code>process()</code><br />
   * abstract method that is used by all decendent classes
   *
   * @throws GUIBuilderProcessException if any errors found to stop processing
   * @throws GetGUIBuilderException  if there is an error instantiated a
   * IGUIBuilder
   */
  public abstract void process() throws GUIBuilderProcessException, GetGUIBuilderException;


  /**
   * <code>toHtml()</code>
   * converts the internal document and in turn the bodyContent that is the
   * HTML result of this tag and all subsequent processing to the body of the tag.
   *
   * @param name  this is the value of the Name attribute used in the tag
   * @return  a string that is the HTML of the tag and body.
   */
  public abstract String toHTML(String name) throws ToHtmlException;

}
