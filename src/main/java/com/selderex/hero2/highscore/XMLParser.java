/*
 * Three steps that chain: a URL to text, text to a DOM Document, and an Element plus a tag name to
 * text.
 */
package com.selderex.hero2.highscore;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Fetches a score page as XML and reads its elements.
 */
public class XMLParser {
	public String getXmlFromUrl(String url) throws Exception {
		InputStream in = new URL(url).openStream();
		try {
			// The \A delimiter matches only at the start of input, so next() returns the whole
			// stream as one token. An empty stream makes next() throw.
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		} finally {
			in.close();
		}
	}

	public Document getDomElement(String xml) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
	}

	public String getValue(Element item, String tag) {
		NodeList nodes = item.getElementsByTagName(tag);
		// Takes the text of the first descendant with that tag, in document order. A missing tag
		// yields an empty string, not null.
		return nodes.getLength() > 0 ? nodes.item(0).getTextContent() : "";
	}
}
