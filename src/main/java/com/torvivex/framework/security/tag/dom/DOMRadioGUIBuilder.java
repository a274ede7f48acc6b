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
 * This class will handle the Radio type INPUT element. It will make use of the
 * org.w3c.dom.Document object to build the Radio input type element. This 
 * class will set the type to hidden for a radio element that is selected and
 * remove an element that is not selected.
 * 
 */
public class DOMRadioGUIBuilder implements IGUIBuilder {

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
		DOMPageElement domPageElement = (DOMPageElement) pageElement;
		Collection nodeArray = domPageElement.getNodeList(
			"input", "type", "radio");

		// The list is a copy, so a removed radio does not shift the indexes of the ones after it.
		for (int i = 0; i < nodeArray.size(); i++) {
			Node node = (Node) ((ArrayList) nodeArray).get(i);
			Node parentNode = node.getParentNode();

			// Removed is checked before Disabled and Hidden, and the first match wins. Any other
			// permission leaves the radio unchanged.
			if (permission instanceof Removed) {
				parentNode.removeChild(node);
			} else if (permission instanceof Disabled) {
				((Element) node).setAttribute("disabled", "disabled");
			} else if (permission instanceof Hidden) {
				processHidden(parentNode, node);
			}
		}
	}

	/**
	 * Will process a hidden HTML RADIO element i.e. if DOM node is selected
	 * represent the attribute by a INPUT element of type hidden.
	 * @param parent node element.
	 * @param node child element.
	 */
	protected void processHidden(Node parent, Node node) {
		Element elm = (Element) node;
		// getAttribute gives "" when the attribute is absent, so a radio without checked takes the
		// removal branch.
		String checked = elm.getAttribute("checked");

		// Unchecked radios are dropped and a checked one becomes a hidden input, so only the
		// chosen member of the group is submitted.
		if ((null != checked) && (0 == checked.length())) {
			parent.removeChild(elm);
		} else {
			elm.setAttribute("type", "hidden");
			// However checked is written, the radio keeps its value, "on" where it has none.
			if (0 < (elm.getAttribute("value")).length()) {
				elm.setAttribute("value", elm.getAttribute("value"));
			} else {
				elm.setAttribute("value", "on");
			}
			// checked is removed because it has no meaning on a hidden input.
			elm.removeAttribute("checked");
		}
	}
}
