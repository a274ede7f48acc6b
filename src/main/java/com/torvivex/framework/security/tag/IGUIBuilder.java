package com.torvivex.framework.security.tag;

import com.torvivex.framework.security.tag.exception.GUIBuilderProcessException;

/**
 * This interface has the single methid process, which actually carries out
 * the processing needed to change the content as specific to the element.
 *
 * A class implementing this interface handles one kind of HTML element and
 * alters or removes it according to the permission.  The full path to the
 * class must be added to the BuilderList of the security tag configuration,
 * otherwise the changes to the document will not be made.
 *
 * @see com.torvivex.framework.security.tag.IPermission
 * @see com.torvivex.framework.security.tag.IPageElement
 */
public interface IGUIBuilder {

  /**
   * <code>process(IPermission permission, IPageElement  pageElement)</code><br />
   * this method does the main business and is the only method visible to the core security
   * processing classes.
   * The developer must make this method work on the basic HTML and check against the
   * IPermission to gain its right to remove or alter functionality.
   *
   * @param  permission        the IPermission object that this element will process against
   * @param  pageElement the IPageElement that holds the body of the tag on the page
   * @exeption GUIBuilderProcessException gets thrown when the processing by this IGUIBuilder
   *  encounters a situation that cannot be recovered.
   */
  public void process(IPermission permission, IPageElement pageElement)
  throws GUIBuilderProcessException;

}
