/*
 * Static DOM helpers. They build an empty document with one root element, read a document from a
 * URL, test text for well-formedness, write a document as indented UTF-8 text, append child
 * elements with optional text, and filter child elements by name and attribute. The
 * childElementList variants build on each other: the filtered forms narrow the list of element
 * children, and firstChildElement takes the first of that list. Each call makes its own parser or
 * transformer, and nothing is shared.
 */
package com.cyvario.cnis.cssn.xmlPublish;

import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * DOM helpers for the XML publishing managers and generators.
 */
public class XmlUtil {

	public static Document makeEmptyXmlDocument(String rootname) {
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			doc.appendChild(doc.createElement(rootname));
			return doc;
		} catch (Exception e) {
			// The checked parser-configuration exception is rethrown unchecked, so callers need no
			// throws clause.
			throw new IllegalStateException(e);
		}
	}

	/** Reads a document; a missing file gives FileNotFoundException. */
	public static Document readXmlDocument(URL url) throws Exception {
		InputStream in = url.openStream();
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
		} finally {
			// The stream is closed even when parsing fails.
			in.close();
		}
	}

	/** Whether the text parses as an XML document. */
	public static boolean isWellFormed(String xml) {
		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			// With DefaultHandler, errors and warnings are ignored and fatal errors throw, which
			// the catch turns into false; null text also ends in the catch.
			builder.setErrorHandler(new DefaultHandler());
			builder.parse(new InputSource(new StringReader(xml)));
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public static String writeXmlDocument(Document doc) throws Exception {
		Transformer t = TransformerFactory.newInstance().newTransformer();
		t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		t.setOutputProperty(OutputKeys.INDENT, "yes");
		StringWriter out = new StringWriter();
		t.transform(new DOMSource(doc), new StreamResult(out));
		return out.toString();
	}

	public static Element addChildElement(Element parent, String name, Document doc) {
		Element ele = doc.createElement(name);
		parent.appendChild(ele);
		return ele;
	}

	public static Element addChildElementValue(Element parent, String name, String value, Document doc) {
		Element ele = addChildElement(parent, name, doc);
		// A null value leaves the element empty instead of adding a text node.
		if (value != null) ele.appendChild(doc.createTextNode(value));
		return ele;
	}

	/** The child elements of an element. */
	public static List childElementList(Element element) {
		List lst = new ArrayList();
		NodeList nodes = element.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			// Text, comment and other non-element nodes are skipped.
			if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
				lst.add(nodes.item(i));
			}
		}
		return lst;
	}

	/** The child elements with the given name. */
	public static List childElementList(Element element, String name) {
		return childElementList(element, name, null, null);
	}

	/** The child elements with the given name whose attribute attrName equals attrValue. */
	public static List childElementList(Element element, String name, String attrName, String attrValue) {
		List lst = new ArrayList();
		List all = childElementList(element);
		for (int i = 0; i < all.size(); i++) {
			Element ele = (Element) all.get(i);
			// getAttribute gives an empty string for a missing attribute, so an attrValue of ""
			// also matches elements without it. A null attrValue with a non-null attrName matches
			// nothing.
			if (ele.getNodeName().equals(name)
					&& (attrName == null || ele.getAttribute(attrName).equals(attrValue))) {
				lst.add(ele);
			}
		}
		return lst;
	}

	public static Element firstChildElement(Element element, String name, String key, String keyvalue) {
		List lst = childElementList(element, name, key, keyvalue);
		// The first match in document order, or null when there is none.
		return lst.isEmpty() ? null : (Element) lst.get(0);
	}

	/** The text of an element. */
	public static String elementValue(Element element) {
		// Concatenates the text of all descendants, not just direct text children.
		return element.getTextContent();
	}
}
