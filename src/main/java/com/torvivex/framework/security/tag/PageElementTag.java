package com.torvivex.framework.security.tag;

import com.torvivex.framework.security.tag.exception.GUIBuilderProcessException;
import com.torvivex.framework.security.tag.exception.GUIFactoryException;
import com.torvivex.framework.security.tag.exception.GetGUIBuilderException;
import com.torvivex.framework.security.tag.exception.InvalidPermissionException;
import com.torvivex.framework.security.tag.exception.InvalidProfileException;
import com.torvivex.framework.security.tag.exception.ToHtmlException;
import com.torvivex.framework.security.util.Config;
import com.torvivex.framework.security.util.ConfigException;
import com.torvivex.framework.security.util.UserApplicationProfile;

import java.io.IOException;
import java.util.HashMap;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * The <code>PageElementTag</code> class extends the
 * <code>javax.servlet.jsp.tagext.BodyTagSupport</code> class and does the main
 * business of processing the content according to the user's permission
 * to enforce or restrict the content in the generated HTML.
 *
 * @see     javax.servlet.jsp.tagext.TagSupport
 * @see     javax.servlet.jsp.tagext
 */
public class PageElementTag extends BodyTagSupport{

  /**
   * Attribute for dynamic reflection to extract the Name attribute of the html
   */
  private String name = null;

  /**
   * Attribute for dynamic reflection to extract the Content attribute of the
   *  html in which is the parameter that can be used to enforce settings on
   * the elements Value
   */
  private String content = null;

  /**
   * Sets the name of the page object whose permission is looked up in the
   * user's security token.
   *
   * @param  value        Name of the object to be used.
   */
  public final void setName(String value) {
    // This is the key into the page element list of the user's security token. It must match a key
    // there exactly, including case, or getPermission throws InvalidPermissionException.
    this.name = value;
  }

  /**
   * Returns the name of the page Object reffered too
   * from the <code>name</code> attribute.
   *
   * @return  name in which is the name string needing to be processed.
   */
  public final String getName() {
    return name;
  }


  /**
   * Sets the content attribute that is passed on to the page element.
   *
   * @param  value        content of the object to be used.
   */
  public final void setContent(String value) {
    // This value, not name, is passed to the factory as the element name and to toHTML. It plays
    // no part in the permission lookup.
    this.content = value;
  }

  /**
   * Returns the value of the <code>content</code> attribute.
   *
   * @return  the content string.
   */
  public final String getContent() {
    return content;
  }

  /**
   * Simple place holder method that does nothing.
   *
   * @see    javax.servlet.jsp.tagext.TagSupport
   * @see    javax.servlet.jsp.tagext.Tag
   * @see    javax.servlet.jsp.tagext.BodyTagSupport
   */
  public void doInitBody()
  throws JspTagException {
    // nothing to do before the body is evaluated
  }


  /**
   * This method is the implementation that gets the <code>IPermission</code> from
   * the session based on the <code>name</code> field supplied in the tag.
   *
   * @return the IPermission that is created based on the <code>name</code> field.
   * @throws InvalidPermissionException if the permission string is not recognised.
   * @throws InvalidProfileException if the the UserApplicationProfile is null.
   */
  private IPermission getPermission()
  throws InvalidPermissionException, InvalidProfileException {

      // get the session to extract the user profile object
      UserApplicationProfile userApplicationProfile =
      (UserApplicationProfile)  pageContext.getSession().
      getAttribute("applicationprofile");

      // if check if its null
      if ( null == userApplicationProfile ) {
        // if it is throw a new rxception
        throw new InvalidProfileException();
      }

      // get the pageelementlist
      HashMap pageElementList = userApplicationProfile.getSecurityToken().getPageElementList();

      // get the permission based on  the objects name.
      String pageElementPermission = (String) pageElementList.get(name);

      // Every branch below either assigns a permission or throws, so the returned value is never
      // null.
      IPermission permission = null;

      // chwck if the permission object is enable and if so create a permission
      // object of enabled.
      if ( "enabled".equalsIgnoreCase(pageElementPermission)) {
        // The match ignores case, so "Enabled" or "ENABLED" in the token selects this branch too.
        permission = Enabled.getInstance();
      } else
        // chwck if the permission object is disable and if so create a permission
        // object of disabled.
        if ( "disabled".equalsIgnoreCase(pageElementPermission)) {
            permission = Disabled.getInstance();
        } else
          // chwck if the permission object is hidden and if so create a permission
          // object of hidden.
          if ( "hidden".equalsIgnoreCase(pageElementPermission)) {
            permission = Hidden.getInstance();
          } else
            // chwck if the permission object is remove and if so create a permission
            // object of removed, if none of these are answered the the invalid permission
            // exception is thrown.
            if ( "removed".equalsIgnoreCase(pageElementPermission)){
              permission = Removed.getInstance();
            } else {
               // This branch is also reached when the name has no entry in the list, because get
               // then returns null. The message then reads "Invalid Permissionnull".
               throw new InvalidPermissionException("Invalid Permission"+pageElementPermission);
            }

      //return hte permission object to the caller
      return permission;
  }


  /**
   * Processes the body of the tag through the configured IGUIFactory and
   * its IGUIBuilders according to the user's permission, and writes the
   * resulting HTML to the enclosing writer.
   *
   * @return  <code>SKIP_BODY</code>
   * @throws  JspTagException if any java Exceptions are thrown by the
   *          dynamic Classloader or the instantiation of any of the
   *          Reflection classes generated.
   * @see    javax.servlet.jsp.tagext.Tag
   * @see    javax.servlet.jsp.tagext.BodyTagSupport
   */
  public int doAfterBody()
  throws JspTagException {

    // initiatie the config object to load the correct config parameters
    // from the settigs file.
    Config config = Config.getNewInstance();

    try {
      // The config is opened here and shut down in the finally block whatever happens inside the
      // try.
      config.initialise("securitytag");
      // This is the fully qualified name of the IGUIFactory class. It is read again on every
      // evaluation of the tag.
      String guiFactory = config.getStringProperty("GUIFactory");

      // The permission is resolved before the body is touched. A bad permission therefore stops
      // the tag before the buffered body is cleared.
      IPermission permission = getPermission();

      // When there is no body content, nothing is written and the tag still returns SKIP_BODY.
      BodyContent bodyContent = getBodyContent();

      // make sure Body content is not null.
      if (null != bodyContent) {

        // The text is copied out first, because clearBody discards the buffer.
        String bodyContentString = bodyContent.getString();
          // Clear the buffer and put it back now when its been processed.
        bodyContent.clearBody();

        // load the factory class by its name
        Class guiFactoryClass = Class.forName(guiFactory);
        // A new factory is made on each evaluation. The class needs a no-argument constructor this
        // code can reach.
        IGUIFactory iGUIFactory = (IGUIFactory) guiFactoryClass.newInstance();

        // The content attribute is what the page element receives as its name.
        IPageElement pageElement = iGUIFactory.createPageElement(bodyContentString, permission, content);

        ((AbstractPageElement) pageElement).setFactory(iGUIFactory);

        // process the document
        pageElement.process();

        // This is called only after process, so the HTML reflects every builder's changes.
        String newBodyContent = pageElement.toHTML(content);
        // Output goes to the enclosing writer, because the body buffer was cleared and is not
        // passed on.
        JspWriter out = getPreviousOut();

        out.println(newBodyContent);

      }
    } catch (InvalidPermissionException ipe) {
       // Each checked failure is wrapped in a JspTagException that carries only its toString text.
       throw new JspTagException(ipe.toString());
    } catch(ClassNotFoundException cnfe) {
       throw new JspTagException(cnfe.toString());
    } catch(InstantiationException ie) {
        throw new JspTagException(ie.toString());
    } catch(IllegalAccessException iae) {
      throw new JspTagException(iae.toString());
    } catch (GUIFactoryException gfe) {
      throw new JspTagException(gfe.toString());
    } catch (GUIBuilderProcessException gbpe) {
      throw new JspTagException(gbpe.toString());
    } catch (ConfigException ce) {
      ce.printStackTrace();
      throw new JspTagException(ce.toString());
    } catch (GetGUIBuilderException gbe) {
      throw new JspTagException(gbe.toString());
    } catch (ToHtmlException the) {
      throw new JspTagException(the.toString());
    } catch (IOException e) {
      throw new JspTagException(e.toString());
    }finally {
      try {
        // This runs on success and on failure alike. An exception here takes the place of any
        // exception already leaving the try block.
        config.shutdown();
      } catch (ConfigException ce) {
        ce.printStackTrace();
        throw new JspTagException(ce.toString());
      }
    }
    // The body is evaluated once, and SKIP_BODY stops any further iteration.
    return SKIP_BODY;
  }
}
