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
 * Labels can now be processed for disabled, hidden and removed
 *
 * @see   com.torvivex.framework.security.tag.IGUIBuilder
 * @see   com.torvivex.framework.security.tag.IPermission
 * @see   com.torvivex.framework.security.tag.IPageElement
 */
public class DOMLabelGUIBuilder implements IGUIBuilder {

  /**
   * processes the PageElement until all labels in the body are either
   * enabled, disabled, hidden or removed.
   *
   * @param  permission the IPermission object that this label will process against
   * @param  pageElement the IPageElement that holds the body of the tag on the page
   * @exeption GUIBuilderProcessException gets thrown when the processing by this IGUIBuilder
   * encounters a situation that cannot be recovered.
   */
  public void process(IPermission permission, IPageElement pageElement)
  throws GUIBuilderProcessException {

    // Only a DOMPageElement is accepted. Any other IPageElement fails this cast with
    // ClassCastException.
    DOMPageElement domPageElement = (DOMPageElement) pageElement;
    // This collects every label element in the body.
    Collection nodeArray = domPageElement.getNodeList("label");

    for ( int i = 0 ; i < nodeArray.size() ; i++ ) {
      Node node = (Node) ((ArrayList)nodeArray).get(i);
      Node parentNode = node.getParentNode();
      // An Enabled permission matches no branch. A disabled label stays in place and only gains
      // the disabled attribute.
      if ( permission instanceof Removed ) { // Remove the node
        parentNode.removeChild(node);
      } else if ( permission instanceof Disabled ) { // Disabed the node
          ((Element)node).setAttribute("disabled", "disabled");
      } else if ( permission instanceof Hidden ) { // Hide the node
         // Hidden labels are removed exactly as Removed ones are.
         parentNode.removeChild(node);
      }
    }
  }
}
