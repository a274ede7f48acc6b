package com.torvivex.framework.security.tag.dom;

import com.torvivex.framework.security.tag.Disabled;
import com.torvivex.framework.security.tag.Hidden;
import com.torvivex.framework.security.tag.IGUIBuilder;
import com.torvivex.framework.security.tag.IPageElement;
import com.torvivex.framework.security.tag.IPermission;
import com.torvivex.framework.security.tag.Removed;
import com.torvivex.framework.security.tag.exception.GUIBuilderProcessException;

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
 * This class will handle the Text Area type INPUT element. It will make use 
 * of the org.w3c.dom.Document object to build the Text Area input type 
 * element.
 * 
 */
public class DOMTextAreaGUIBuilder implements IGUIBuilder {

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
		Collection nodeArray = domPageElement.getNodeList("textarea");

		// One Tidy instance serves every textarea on the page.
		Tidy tidy = new Tidy();
		tidy.setInputEncoding("UTF-8");

		// The list is a copy, so replacing or removing a textarea does not shift the later
		// indexes.
		for (int i = 0; i < nodeArray.size(); i++) {
			Node node = (Node) ((ArrayList) nodeArray).get(i);
			Node parentNode = node.getParentNode();

			// Removed is checked before Disabled and Hidden, and the first match wins. Any other
			// permission leaves the textarea unchanged.
			if (permission instanceof Removed) {
				parentNode.removeChild(node);
			}  else if (permission instanceof Disabled) {
				((Element) node).setAttribute("disabled", "disabled");
			} else if (permission instanceof Hidden) {
				processHidden(tidy, parentNode, node);
			}
		}
	}

	/**
	 * Will process a hidden HTML TEXTAREA element i.e. represent the attribute
	 *  by a INPUT element of type hidden.
	 * @param tidy TIDY instance.
	 * @param parent node element.
	 * @param node child element.
	 */
	protected void processHidden(Tidy tidy, Node parent, Node node)
		throws GUIBuilderProcessException {
		NodeList nodeList = node.getChildNodes();
		String textAreaValue = null;
		String textAreaName = null;

		// An empty textarea is given an empty text child, so it becomes a hidden input with an
		// empty value.
		if (0 == nodeList.getLength()) {
			node.appendChild(node.getOwnerDocument().createTextNode(""));
		}

		// Exactly one text child is then required. A textarea holding markup throws
		// GUIBuilderProcessException, and the textareas after it are left unprocessed.
		if ((1 == nodeList.getLength())
			&& (nodeList.item(0).getNodeType() == Node.TEXT_NODE)) {
			textAreaValue = nodeList.item(0).getNodeValue();
			textAreaName = ((Element) node).getAttribute("name");
			// The value is escaped for a single-quoted attribute, e.g. a'b becomes a&#39;b.
			String newElement = new StringBuffer()
				.append("<input type='hidden' value='")
				.append(escapeAttribute(textAreaValue)).append("' name='")
				.append(escapeAttribute(textAreaName)).append("'>").toString();
			ByteArrayInputStream bais = new ByteArrayInputStream(
				newElement.getBytes(StandardCharsets.UTF_8));

			Document document = tidy.parseDOM(bais, System.out);

			node.removeChild(nodeList.item(0));

			Node newNode = document.getElementsByTagName("input").item(0);
			// replaceChild puts the hidden input at the textarea's own position in the page.
			parent.replaceChild(newNode, node);
		} else {
			throw new GUIBuilderProcessException("TextArea element has "
					+ "more than one node or it is not text node");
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
		// Null passes through unchanged. "&" goes first so the entities added after it are not
		// escaped twice.
		return value.replace("&", "&amp;").replace("'", "&#39;")
			.replace("<", "&lt;").replace(">", "&gt;");
	}
}
