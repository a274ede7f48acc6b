package com.torvivex.framework.security.tag.dom;

import com.torvivex.framework.security.tag.Disabled;
import com.torvivex.framework.security.tag.Hidden;
import com.torvivex.framework.security.tag.IGUIBuilder;
import com.torvivex.framework.security.tag.IPageElement;
import com.torvivex.framework.security.tag.IPermission;
import com.torvivex.framework.security.tag.Removed;
import com.torvivex.framework.security.tag.exception.GUIBuilderProcessException;

import java.util.ArrayList;
import java.util.Collection;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Processes file inputs according to the permission: removed inputs are
 * taken out of the document, disabled ones get the disabled attribute and
 * hidden ones become hidden inputs carrying their src as value.
 *
 * @see   com.torvivex.framework.security.tag.IGUIBuilder
 * @see   com.torvivex.framework.security.tag.IPermission
 * @see   com.torvivex.framework.security.tag.IPageElement
 */
public class DOMFileGUIBuilder implements IGUIBuilder{

  /**
   * processes the PageElement until all files in the body are either
   * enabled, disabled, hidden or removed.
   *
   * @param  permission        the IPermission object that this file will process against
   * @param  pageElement the IPageElement that holds the body of the tag on the page
   * @exeption GUIBuilderProcessException gets thrown when the processing by this IGUIBuilder
   * encounters a situation that cannot be recovered.
   */
  public void process(IPermission permission, IPageElement pageElement)
  throws GUIBuilderProcessException {

    // Only a DOMPageElement is accepted. Any other IPageElement fails this cast with
    // ClassCastException.
    DOMPageElement domPageElement = (DOMPageElement) pageElement;
    // This asks for input elements whose type attribute is "file".
    Collection nodeArray = domPageElement.getNodeList("input", "type", "file");
    // The list is built before any change. Removing nodes from the document therefore does not
    // shift this index.
    for ( int i = 0 ; i < nodeArray.size() ; i++ ) {
      Node node = (Node) ((ArrayList)nodeArray).get(i);
      Node parentNode = node.getParentNode();

      // An Enabled permission matches no branch and leaves the input as written. For a hidden
      // input, a missing src gives an empty string from getAttribute, so the value ends up empty.
      if ( permission instanceof Removed ) { // Remove the node
        parentNode.removeChild(node);
      } else if ( permission instanceof Disabled ) { // Disabed the node
          ((Element)node).setAttribute("disabled", "disabled");
      } else if ( permission instanceof Hidden ) { // Hide the node
        ((Element)node).setAttribute("type", "hidden");
        // the hidden field takes the src attribute as its value
        String src = ((Element)node).getAttribute("src");
        ((Element)node).setAttribute("value", src);
      }
    }
  }
}
