package com.torvivex.framework.security.tag;

import com.torvivex.framework.security.tag.exception.GUIBuilderProcessException;
import com.torvivex.framework.security.tag.exception.GetGUIBuilderException;
import com.torvivex.framework.security.tag.exception.ToHtmlException;

/**
 * <p><code>IPageElement</code> is the interface that is used in this framework
 * to manipulate the IPageElement and to return the HTML back to the legacy
 * tag into the resulting page as the expected return from that tag.</p>
 *
 * <p><code>IPageElement</code> requires implementation of this interface to
 * support the following functionality</p>
 */
public interface IPageElement {

  /**
   * <code>toHtml()</code>
   * converts the internal document and in turn the bodyContent that is the
   * HTML result of this tag and all subsequent processing to the body of the tag.
   *
   * @param name  this is the value of the Name attribute used in the tag
   * @return  a string that is the HTML of the tag and body.
   */
  public String toHTML(String name) throws ToHtmlException;

  /**
   * <code>process()</code>
   * This method processes the document objects through the GUIBuilder
   * Collection and returns the processes document
   *
   * @throws  GUIBuilderProcessException if there is an error in the processing
   * of any of the GUIBuilder classes
   * @throws GetGUIBuilderException  if there is an error instantiated a
   * IGUIBuilder
   */
  public void process() throws GUIBuilderProcessException, GetGUIBuilderException;

  /**
   * <code>setFactory(IGUIFactory GUIFactory)</code><br />
   * Just sets the GUIFactory to this object.
   *
   * @param  iGUIFactory  The implementation of the IGUIFactory
   */
  public void setFactory(IGUIFactory iGUIFactory);

}
