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

import org.w3c.dom.Node;

/**
 * Processes select options.  Options are removed from the document for the
 * removed, disabled and hidden permissions.
 *
 * @see   com.torvivex.framework.security.tag.IGUIBuilder
 * @see   com.torvivex.framework.security.tag.IPermission
 * @see   com.torvivex.framework.security.tag.IPageElement
 */
public class DOMOptionGUIBuilder implements IGUIBuilder {

  /**
   * processes the PageElement until all Ooption Select's in the body are either
   * enabled, disabled, hidden or removed.
   *
   * @param  permission        the IPermission object that this option will process against
   * @param  pageElement the IPageElement that holds the body of the tag on the page
   * @exeption GUIBuilderProcessException gets thrown when the processing by this IGUIBuilder
   *  encounters a situation that cannot be recovered.
   */
  public void process(IPermission permission, IPageElement pageElement)
  throws GUIBuilderProcessException {

	// Only a DOMPageElement is accepted. Any other IPageElement fails this cast with
	// ClassCastException.
	DOMPageElement domPageElement = (DOMPageElement) pageElement;
    // This collects every option element in the body.
    Collection nodeArray = domPageElement.getNodeList("option");
    for ( int i = 0 ; i < nodeArray.size() ; i++ ) {
      Node node = (Node) ((ArrayList)nodeArray).get(i);
      Node parentNode = node.getParentNode();

      // Removed, Disabled and Hidden all take the option out. Only Enabled leaves it in place.
      if ( permission instanceof Removed ) { // Remove the node
        parentNode.removeChild(node);
      } else if ( permission instanceof Disabled ) { // Disabed the node
        // A disabled option is removed rather than marked, so it cannot be selected at all.
        parentNode.removeChild(node);
      } else if ( permission instanceof Hidden ) { // Hide the node
        parentNode.removeChild(node);
      }
    }
  }
}
