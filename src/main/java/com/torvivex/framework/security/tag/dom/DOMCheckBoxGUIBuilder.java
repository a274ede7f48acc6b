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
 * Processes checkbox inputs according to the permission: removed checkboxes
 * are taken out of the document, disabled ones get the disabled attribute and
 * hidden ones are converted by <code>processHidden</code>.
 *
 * @see   com.torvivex.framework.security.tag.IGUIBuilder
 * @see   com.torvivex.framework.security.tag.IPermission
 * @see   com.torvivex.framework.security.tag.IPageElement
 */
public class DOMCheckBoxGUIBuilder implements IGUIBuilder{

  /**
   * processes the PageElement until all CheckBoxes in the body are either
   * enabled, disabled, hidden or removed.
   *
   * @param  permission        the IPermission object that this checkbox will process against
   * @param  pageElement the IPageElement that holds the body of the tag on the page
   * @exeption GUIBuilderProcessException gets thrown when the processing by this IGUIBuilder
   *  encounters a situation that cannot be recovered.
   */
  public void process(IPermission permission, IPageElement pageElement)
  throws GUIBuilderProcessException {

   // Only a DOMPageElement is accepted. Any other IPageElement fails this cast with
   // ClassCastException.
   DOMPageElement domPageElement = (DOMPageElement) pageElement;
    // This asks for input elements whose type attribute is "checkbox".
    Collection nodeArray = domPageElement.getNodeList("input", "type", "checkbox");

    // The list is built before any change. Removing nodes from the document therefore does not
    // shift this index.
    for ( int i = 0 ; i < nodeArray.size() ; i++ ) {
      Node node = (Node) ((ArrayList)nodeArray).get(i);
      Node parentNode = node.getParentNode();
      if ( permission instanceof Removed ) { // Remove the node
        parentNode.removeChild(node);
      } else if ( permission instanceof Disabled ) { // Disabed the node
        ((Element)node).setAttribute("disabled", "disabled");
      } else if ( permission instanceof Hidden ) { // Hide the node
        // A hidden checkbox needs its checked state turned into a value, so it goes through
        // processHidden rather than only changing its type.
        processHidden(parentNode, node);
      }
    }
  }


  /**
   * Converts a checkbox into a hidden field.  A checkbox whose checked
   * attribute is empty is removed from its parent; otherwise it becomes a
   * hidden input that keeps its value ("on" where it has none).
   * @param  parentNode        the working parent of the CheckBox
   * @param  node the working CheckBox element
   */
  protected void processHidden(Node parentNode, Node node){
    Element elm = (Element) node;
    // The branches below depend on this value, and it is read before any attribute is changed.
    String checked = elm.getAttribute("checked");

    // an empty checked attribute means the box is not selected, so drop it.
    if (null != checked && 0 == checked.length()) {
      // Example: checked="" removes the checkbox entirely, so nothing is submitted for it.
      parentNode.removeChild(elm);
    } else {
      // set the type id to hidden
      elm.setAttribute("type", "hidden");
      // However checked is written, value "x" keeps "x" and an empty value becomes "on".
      if (0 < elm.getAttribute("value").length()) {
        elm.setAttribute("value", elm.getAttribute("value"));
      } else {
        elm.setAttribute("value", "on");
      }
      // checked is dropped only after the value has been decided, because the branches above read
      // it.
      elm.removeAttribute("checked");
    }

  }
}
