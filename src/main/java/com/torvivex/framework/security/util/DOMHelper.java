package com.torvivex.framework.security.util;

import java.util.StringTokenizer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * DOMHelper finds elements and attributes below a DOM element.
 */
public class DOMHelper {

    /**
     * @param node the element to start from
     * @param path '/'-separated child element names below node, or null for node itself
     * @return the element, or null if it isn't there
     */
    public static Element getElement(Element node, String path) {
        Element element = node;
        StringTokenizer st = new StringTokenizer((null == path) ? "" : path, "/");
        while (null != element && st.hasMoreTokens()) {
            String name = st.nextToken();
            Node child = element.getFirstChild();
            while (null != child && !(child instanceof Element && name.equals(child.getNodeName()))) {
                child = child.getNextSibling();
            }
            element = (Element) child;
        }
        return element;
    }

    /**
     * @return the attribute of the element at path, or null if either isn't there
     */
    public static String getAttribute(Element node, String path, String attribute) {
        Element element = getElement(node, path);
        if (null == element || !element.hasAttribute(attribute)) {
            return null;
        }
        return element.getAttribute(attribute);
    }
}
