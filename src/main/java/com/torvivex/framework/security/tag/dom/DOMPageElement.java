package com.torvivex.framework.security.tag.dom;

import com.torvivex.framework.security.tag.AbstractPageElement;
import com.torvivex.framework.security.tag.IGUIBuilder;
import com.torvivex.framework.security.tag.exception.GUIBuilderProcessException;
import com.torvivex.framework.security.tag.exception.GUIFactoryException;
import com.torvivex.framework.security.tag.exception.GetGUIBuilderException;
import com.torvivex.framework.security.tag.exception.ToHtmlException;
import com.torvivex.framework.security.util.Config;
import com.torvivex.framework.security.util.ConfigException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.tidy.Tidy;
import org.xml.sax.SAXException;

/**
 * This is just DOM implementation of the page. It will first parse a string and
 * create a <code>DOMDocument</code> object. Each IGUIBuilder is then given a
 * specific type of DOM element to apply its transformation to correct page.
 * The html string is then generated from the DOMDocument object.
 * 
 */
public class DOMPageElement extends AbstractPageElement {
	/**
	 * This is just an XML org.w3c.dom.Document instance. It is the decorator's
	 * responsibility to parse the page into a DOM document. A decorator will
	 * make use of the DOM API to alter the page.
	 */
	private Document document = null;

	/**
	 * Create a org.w3c.dom.Document from the bodyContent String pass to this
	 * method. The document is just the XML document of the bodyContent String
	 * pass to the setDocument method.
	 * 
	 * @param bodyContent
	 *            String retrieved from the JSP body.
	 * @param content
	 *            String to denote if the bodyContent String is XML or HTML.
	 *            If content string is "xml" then the bodyContent String is of
	 *            type XML.
	 * @throws GUIFactoryException
	 */
	public void setDocument(String bodyContent, String content)
		throws GUIFactoryException {
		// Create a byte array input stream from the body content of the JSP
		// tag, in UTF-8, which both parsers read.
		ByteArrayInputStream sbis = new ByteArrayInputStream(bodyContent
			.getBytes(StandardCharsets.UTF_8));

		// Only the exact string "xml" selects the XML parser. Null or any other value, including
		// "XML", sends the body through Tidy as HTML.
		if ((null != content) && ("xml".equals(content))) {
			DocumentBuilderFactory factory = DocumentBuilderFactory
				.newInstance();

			try {
				// Do not resolve external general entities.
				factory.setFeature(
					"http://xml.org/sax/features/external-general-entities",
					false);
				// The builder is created after setFeature so it takes up that setting. A parser
				// that rejects the feature fails here with ParserConfigurationException.
				DocumentBuilder builder = factory.newDocumentBuilder();
				document = builder.parse(sbis);
			} catch (SAXException sxe) {
				// Only the message text is kept; the cause and its stack trace are not carried
				// into GUIFactoryException.
				throw new GUIFactoryException(sxe.toString());
			} catch (ParserConfigurationException pce) {
				// Parser with specified options can't be built.
				throw new GUIFactoryException(pce.toString());
			} catch (IOException ioe) {
				// I/O error
				throw new GUIFactoryException(ioe.toString());
			}
		} else {
			// The body content is HTML. We will use TIDY to parse the HTML
			// as a DOM.
			Tidy tidy = new Tidy();
			tidy.setInputEncoding("UTF-8");
			// Tidy is given System.out as its output stream.
			document = tidy.parseDOM(sbis, System.out);
		}
	}

	/**
	 * Return the DOM document of the HTML page. This DOM document contains
	 * all the HTML elements of the page that was passed to the setDocument
	 * method in an XML DOM representation.
	 * 
	 * @return org.w3c.dom.Document instance.
	 */
	public final Document getDocument() {
		// Null until setDocument has run, yet toHTML, both getNodeList methods and the builders
		// dereference it.
		return document;
	}

	/**
	 * Will transform the DOM object to an HTML string and return the HTML
	 * string.
	 * 
	 * @throws ToHtmlException
	 *             When this IPageElement fail to convert its internal
	 *             representation into the HTML string.
	 * @return String of HTML.
	 */
	public String toHTML(String content) throws ToHtmlException {
		String htmlString = null;

		// Must get the same content value that was given to setDocument. An XML document is
		// written by a plain copy, and an HTML one through the configured stylesheet.
		if ((null != content) && ("xml".equals(content))) {
			htmlString = transformXml();
		} else {
			htmlString = transformHtml();
		}

		// Drops everything up to the first '>' when the output opens with an XML declaration, e.g.
		// "<?xml version="1.0"?><form/>" becomes "<form/>". Whitespace before "<?xml" keeps the
		// declaration.
		if (htmlString.startsWith("<?xml")) {
			htmlString = htmlString.substring(htmlString.indexOf(">") + 1);
		}

		return htmlString;
	}

	/**
	 * Transform the XML DOM into an output stream and return the string
	 * from the output stream.
	 * @return String - XML page transformed.
	 * @throws ToHtmlException
	 */
	private String transformXml()
		throws ToHtmlException {
		StringWriter out = new StringWriter();

		try {
			TransformerFactory tFactory = TransformerFactory.newInstance();

			Transformer transformer = tFactory.newTransformer();

			// Only the root element is written, so nodes outside it are dropped. A document with
			// no root gives an empty string.
			Node node = document.getDocumentElement();

			if (null != node) {
				Source source = new DOMSource(node);
				transformer.transform(source, new StreamResult(out));
			}
		} catch (TransformerConfigurationException tce) {
			throw new ToHtmlException(tce.toString());
		} catch (TransformerException te) {
			throw new ToHtmlException(te.toString());
		}

		return out.toString();
	}

	/**
	 * Transform the HTML DOM into an output stream and return the string
	 * from the output stream.
	 * @return String - HTML page transformed.
	 * @throws ToHtmlException
	 */
	private String transformHtml()
		throws ToHtmlException {
		StringWriter out = new StringWriter();
		// A fresh Config per call, initialised with "securitytag" and always shut down in the
		// finally block.
		Config config = Config.getNewInstance();

		try {
			TransformerFactory tFactory = TransformerFactory.newInstance();
			Transformer transformer = null;

			config.initialise("securitytag");

			String xslFileName = config.getStringProperty("xslfile");
			ClassLoader classLoader = getClass().getClassLoader();
			// A missing resource gives a null URL, so openStream throws NullPointerException
			// instead of ToHtmlException.
			URL resourceUrl = classLoader.getResource(xslFileName);
			InputStream resourceInputStream = resourceUrl.openStream();

			transformer = tFactory
				.newTransformer(new StreamSource(resourceInputStream));
			resourceInputStream.close();
			// Unlike transformXml, the whole document goes through the stylesheet, not just the
			// root element.
			transformer.transform(new DOMSource(document),
				new StreamResult(out));
		} catch (TransformerConfigurationException tce) {
			throw new ToHtmlException(tce.toString());
		} catch (TransformerException te) {
			throw new ToHtmlException(te.toString());
		} catch (ConfigException ce) {
			throw new ToHtmlException(ce.toString());
		} catch (IOException ie) {
			throw new ToHtmlException(ie.toString());
		} finally {
			try {
				// A ConfigException from shutdown replaces any exception already thrown in the try
				// block.
				config.shutdown();
			} catch (ConfigException ce) {
				// TODO: Log this
				ce.printStackTrace();
				throw new ToHtmlException(ce.toString());
			}
		}

		return out.toString();
	}

	/**
	 * Get the Collection of nodes based on the with the attribute name and
	 * value. The Collection of nodes implementation returned is of type
	 * ArrayList. The List returned is to hold the
	 * org.w3c.dom.element instances with the node of the list being equals
	 * to the param name or values pass to this method.
	 * 
	 * @param elementName
	 * @param attributeName
	 * @param attributeValue
	 * @return Collection instance.
	 */
	public Collection getNodeList(String elementName, String attributeName,
		String attributeValue) {
		// Callers cast the result to ArrayList, so this type must stay. The copy is a snapshot:
		// removing nodes from the document later does not change it, unlike the live NodeList.
		Collection list = new ArrayList(0);
		NodeList nodeList = null;
		Element element = null;

		nodeList = document.getElementsByTagName(elementName);

		int count = nodeList.getLength();

		for (int i = 0; i < count; i++) {
			element = (Element) nodeList.item(i);

			// The comparison is case-sensitive, so type="TEXT" does not match "text". getAttribute
			// gives "" for a missing attribute, so an empty attributeValue also matches elements
			// without it. A null attributeValue throws NullPointerException.
			if (attributeValue.equals(element.getAttribute(attributeName))) {
				list.add(element);
			}
		}

		return list;
	}

	/**
	 * Just get the element from the HTML page that is of name elementName.
	 * Return all the elements that are of name elementName.
	 * 
	 * @param elementName
	 *            name of the element to be searched from the HTML page.
	 * @return Collection containing the org.w3c.dom.Element instances with
	 *  the same elementName.
	 */
	public Collection getNodeList(String elementName) {
		Collection list = new ArrayList(0);
		NodeList nodeList = null;
		Element element = null;

		nodeList = document.getElementsByTagName(elementName);

		int count = nodeList.getLength();

		for (int i = 0; i < count; i++) {
			element = (Element) nodeList.item(i);
			list.add(element);
		}

		return list;
	}

	/**
	 * Iterate through all the IGUIBuilder elements and call its process
	 * method. This method will in-turn change the DOM objects this object
	 * was created with.
	 * @throws GUIBuilderProcessException , GetGUIBuilderException
	 */
	public void process() throws GUIBuilderProcessException,
		GetGUIBuilderException {
		// Builders run in the factory's order against the same document, so each one sees the
		// changes made by those before it.
		Collection list = iGUIFactory.getGUIBuilder();
		Iterator it = list.iterator();

		while (it.hasNext()) {
			((IGUIBuilder) it.next()).process(permission, this);
		}
	}
}
