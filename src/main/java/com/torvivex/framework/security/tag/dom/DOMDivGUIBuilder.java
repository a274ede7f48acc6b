package com.torvivex.framework.security.tag.dom;

import com.torvivex.framework.security.tag.IGUIBuilder;
import com.torvivex.framework.security.tag.IPageElement;
import com.torvivex.framework.security.tag.IPermission;
import com.torvivex.framework.security.tag.Removed;
import com.torvivex.framework.security.tag.exception.GUIBuilderProcessException;

import java.util.ArrayList;
import java.util.Collection;

import org.w3c.dom.Node;

/**
 * Processes div tags.  Divs can only be removed; other permissions leave
 * them unchanged.
 *
 * @see   com.torvivex.framework.security.tag.IGUIBuilder
 * @see   com.torvivex.framework.security.tag.IPermission
 * @see   com.torvivex.framework.security.tag.IPageElement
 */
public class DOMDivGUIBuilder implements IGUIBuilder {

  /**
   * processes the PageElement and removes all Divs in the body when the
   * permission is removed.
   *
   * @param  permission        the IPermission object that this div will process against
   * @param  pageElement the IPageElement that holds the body of the tag on the page
   * @exeption GUIBuilderProcessException gets thrown when the processing by this IGUIBuilder
   *  encounters a situation that cannot be recovered.
   */
  public void process(IPermission permission, IPageElement pageElement)
  throws GUIBuilderProcessException {

    // Only a DOMPageElement is accepted. Any other IPageElement fails this cast with
    // ClassCastException.
    DOMPageElement domPageElement = (DOMPageElement) pageElement;
    // This collects every div element in the body, including nested ones.
    Collection nodeArray = domPageElement.getNodeList("div");
    for ( int i = 0 ; i < nodeArray.size() ; i++ ) {
      Node node = (Node) ((ArrayList)nodeArray).get(i);
      Node parentNode = node.getParentNode();

      // Only Removed changes a div. A div nested inside an already removed div is taken from its
      // detached parent, which leaves the output the same.
      if ( permission instanceof Removed ) { // Remove the node
        parentNode.removeChild(node);
      }
    }
  }

}
