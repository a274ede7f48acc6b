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
import org.w3c.dom.NodeList;

/**
 * Hyperlinks can now be processed for hidden and removed.  Disabled hyperlinks
 * are treated as inactive references.
 *
 * @see   com.torvivex.framework.security.tag.IGUIBuilder
 * @see   com.torvivex.framework.security.tag.IPermission
 * @see   com.torvivex.framework.security.tag.IPageElement
 */
public class DOMHyperlinkGUIBuilder implements IGUIBuilder {

  /**
   * processes the PageElement until all Hyperlinks in the body are either
   * enabled, disabled, hidden or removed.
   *
   * <p>Removed and hidden hyperlinks are taken out of the document.  A
   * disabled hyperlink is replaced by its first child node, leaving the
   * text without the link.</p>
   *
   * @param  permission the IPermission object that this hyperlink will process against
   * @param  pageElement the IPageElement that holds the body of the tag on the page
   * @exeption GUIBuilderProcessException gets thrown when the processing by this IGUIBuilder
   *  encounters a situation that cannot be recovered.
   */
  public void process(IPermission permission, IPageElement pageElement)
  throws GUIBuilderProcessException {

    // Only a DOMPageElement is accepted. Any other IPageElement fails this cast with
    // ClassCastException.
    DOMPageElement domPageElement = (DOMPageElement) pageElement;
    // This collects every anchor element in the body.
    Collection nodeArray = domPageElement.getNodeList("a");

    // The list is built before any change. Replacing or removing links therefore does not shift
    // this index.
    for ( int i = 0 ; i < nodeArray.size() ; i++ ) {
      Node node = (Node) ((ArrayList)nodeArray).get(i);
      Node parentNode = node.getParentNode();

      if ( permission instanceof Removed ) { // Remove the node
        parentNode.removeChild(node);
      } else if ( permission instanceof Disabled ) { // Disabed the node
        // A disabled link is replaced by its first child, and any further children go with the
        // link. Example: <a href="x">Go</a> becomes just Go. A link without children goes.
        NodeList nodeList = node.getChildNodes();
        Node newNode = nodeList.item(0);
        if (null == newNode) {
          parentNode.removeChild(node);
        } else {
          // The child is detached from the link before it takes the link's place in the parent.
          node.removeChild(nodeList.item(0));
          parentNode.replaceChild(newNode, node);
        }
      } else if ( permission instanceof Hidden ) { // Hide the node
        // Hidden links are removed exactly as Removed ones are.
        parentNode.removeChild(node);
      }
    }
  }

}
