package com.torvivex.framework.security.tag.dom;

import com.torvivex.framework.security.tag.Disabled;
import com.torvivex.framework.security.tag.Hidden;
import com.torvivex.framework.security.tag.IGUIBuilder;
import com.torvivex.framework.security.tag.IPageElement;
import com.torvivex.framework.security.tag.IPermission;
import com.torvivex.framework.security.tag.Removed;
import com.torvivex.framework.security.tag.exception.GUIBuilderProcessException;
import com.torvivex.framework.security.util.HtmlFieldsConstant;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.tidy.Tidy;

/**
 * DOMSelectGUIBuilder implements the IGUIBuilder interface. It will take the
 * org.w3c.dom.Document object and will process the SELECT elements of the
 * HTML page differently depending on the permission of the user i.e. if the
 * user haven't granted access to this element of the page the SELECT element
 * will be removed. If the user has access to the element but only have a
 * <b>READ</b> permission, the SELECT element's state will be changed to
 * disabled so that user can't change the SELECT element's value. However if
 * the user has permission to alter the SELECT element's value, no change to
 * the DOM object will be made.
 */
public class DOMSelectGUIBuilder implements IGUIBuilder, HtmlFieldsConstant {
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
		// One Tidy instance is reused to parse every replacement input.
		Tidy tidy = new Tidy();
		tidy.setInputEncoding("UTF-8");
		Collection nodeArray = domPageElement.getNodeList("select");

		for (int i = 0; i < nodeArray.size(); i++) {
			Node node = (Node) ((ArrayList) nodeArray).get(i);
			Node parentNode = node.getParentNode();

			// Removed is checked before Disabled and Hidden, and the first match wins. Any other
			// permission leaves the SELECT unchanged.
			if (permission instanceof Removed) {
				parentNode.removeChild(node);
			} else if (permission instanceof Disabled) {
				((Element) node).setAttribute("disabled", "disabled");
			} else if (permission instanceof Hidden) {
				processHidden(tidy, parentNode, node);
			}
		}
	}

	/**
	 * Will process a hidden HTML SELECT element i.e. if DOM node has any
	 * options selected represent the attribute by a INPUT element of type 
	 * hidden.
	 * @param tidy TIDY instance.
	 * @param parent node element.
	 * @param node child element.
	 */
	protected void processHidden(Tidy tidy, Node parent, Node node) {
		Element elm = (Element) node;

		// Get the Name attribute value
		String selectName = elm.getAttribute("name");

		// Get the child nodes of the SELECT tag.
		NodeList nodeList = elm.getChildNodes();

		// First remove the SELECT element node from the tree.
		parent.removeChild(elm);

		int length = nodeList.getLength();

		for (int j = 0; j < length; j++) {
			Node childNode = nodeList.item(j);
			
			// Only direct children are examined, so options nested in an optgroup are skipped. The
			// name is compared in lower case.
			if (childNode.getNodeName().equals("option")) {
				String selected = ((Element) childNode)
						.getAttribute("selected");

				// Each selected option gives its own hidden input under the same name, so a
				// multiple SELECT submits every selected value. A bare selected gives null and
				// counts as selected; an absent one gives "" and doesn't.
				if ((null == selected) || (0 < selected.length())) {
					String selectValue = ((Element) childNode)
						.getAttribute("value");

					// With no value attribute the option's first text is used, e.g. <option
					// selected>Red</option> yields "Red"; an option without text keeps "".
					if ((0 == selectValue.length()) && childNode.hasChildNodes()) {
						selectValue = childNode.getChildNodes().item(0)
								.getNodeValue();
					}
					String newElement = new StringBuffer()
						.append("<input type='hidden' value='")
						.append(escapeAttribute(selectValue)).append("' name='")
						.append(escapeAttribute(selectName)).append("'>").toString();
					ByteArrayInputStream bais = new ByteArrayInputStream(
						newElement.getBytes(StandardCharsets.UTF_8));
					Document document = tidy.parseDOM(bais, System.out);
					// Tidy wraps the fragment in a full document, so the input is looked up by tag
					// name.
					Node newNode = document.getElementsByTagName("input").item(0);
					parent.appendChild(newNode);
				}
			}
		}
	}

	/**
	 * Escape a value so that it can be placed inside a single quoted HTML
	 * attribute.
	 */
	private static String escapeAttribute(String value) {
		if (null == value) {
			return value;
		}
		// "&" is replaced first so the entities added after it are not escaped again. For example,
		// it's <b> becomes it&#39;s &lt;b&gt;. Null is returned unchanged.
		return value.replace("&", "&amp;").replace("'", "&#39;")
			.replace("<", "&lt;").replace(">", "&gt;");
	}
}
