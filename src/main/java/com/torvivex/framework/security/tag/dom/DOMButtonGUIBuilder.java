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
 * Processes button inputs according to the permission: removed buttons are
 * taken out of the document, disabled ones get the disabled attribute and
 * hidden ones become hidden inputs.
 *
 * @see   com.torvivex.framework.security.tag.IGUIBuilder
 * @see   com.torvivex.framework.security.tag.IPermission
 * @see   com.torvivex.framework.security.tag.IPageElement
 */
public class DOMButtonGUIBuilder implements IGUIBuilder {

  /**
   * processes the PageElement until all buttons in the body are either
   * enabled, disabled, hidden or removed.
   *
   * @param  permission        the IPermission object that this button will process against
   * @param  pageElement the IPageElement that holds the body of the tag on the page
   * @exeption GUIBuilderProcessException gets thrown when the processing by this IGUIBuilder
   *  encounters a situation that cannot be recovered.
   */
  public void process(IPermission permission, IPageElement  pageElement)
  throws GUIBuilderProcessException {

    // Only a DOMPageElement is accepted. Any other IPageElement fails this cast with
    // ClassCastException.
    DOMPageElement domPageElement = (DOMPageElement) pageElement;
    // This asks for input elements whose type attribute is "button".
    Collection nodeArray = domPageElement.getNodeList("input", "type", "button");
    // The list is built before any change. Removing nodes from the document therefore does not
    // shift this index.
    for ( int i = 0 ; i < nodeArray.size() ; i++ ) {
      Node node = (Node) ((ArrayList)nodeArray).get(i);
      Node parentNode = node.getParentNode();

      // An Enabled permission matches no branch and leaves the button as written. A hidden button
      // stays in the form but is no longer shown.
      if ( permission instanceof Removed ) { // Remove the node
        parentNode.removeChild(node);
      } else if ( permission instanceof Disabled ) { // Disabed the node
          ((Element)node).setAttribute("disabled", "disabled");
      } else if ( permission instanceof Hidden ) { // Hide the node
        ((Element)node).setAttribute("type", "hidden");
      }
    }
  }
}
