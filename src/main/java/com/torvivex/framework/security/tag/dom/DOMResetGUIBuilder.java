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
 * This class will handle the Reset type INPUT element. It will make use of the
 * org.w3c.dom.Document object to build the Reset input type element.
 * 
 */
public class DOMResetGUIBuilder implements IGUIBuilder {

	/**
	 * Will process the HTML string according to the user's permission to get
	 * access to this component GUI. The IPageElement should be in order to 
	 * enable this IGUIFactory implementation to change the IPageElement state
	 * so that a correct representation of the content is displayed to the user.
	 * @param permission
	 * 			  IPermission instance.
	 * @param pageElement
	 *            IPageElement instance.
	 * @throws GUIBuilderProcessException 
	 */
	public void process(IPermission permission, IPageElement pageElement)
		throws GUIBuilderProcessException {
		// Works only with a DOMPageElement; any other IPageElement throws ClassCastException.
		DOMPageElement domPageElement = (DOMPageElement) pageElement;
		Collection nodeArray = domPageElement.getNodeList("input", "type",
			"reset");

		// The list is a copy, so removing a reset button leaves the indexes of the rest unchanged.
		for (int i = 0; i < nodeArray.size(); i++) {
			Node node = (Node) ((ArrayList) nodeArray).get(i);
			Node parentNode = node.getParentNode();

			// Checks run Removed, Disabled, Hidden, and the first match wins; other permissions
			// change nothing. Hidden turns the button into a hidden field that keeps its value
			// attribute.
			if (permission instanceof Removed) {
				parentNode.removeChild(node);
			} else if (permission instanceof Disabled) {
				((Element) node).setAttribute("disabled", "disabled");
			} else if (permission instanceof Hidden) {
				((Element)node).setAttribute("type", "hidden");
			}
		}
	}
}
