/*
 * Fetches a document over HTTP as a string, parses that string into a DOM, and reads text out of
 * its elements. Each step's output is the next step's input: download, then parse, then getValue
 * on the elements. Failures are logged under the tag XMLParser instead of being thrown.
 */
package com.braralix.util;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Downloads an XML feed and reads its elements. Downloading and parsing log a failure and return
 * null.
 */
public class XMLParser {

	/**
	 * Returns the body of an HTTP GET of url, read as UTF-8.
	 */
	public String getXmlFromUrl(String url) {
		try (InputStream in = new URL(url).openStream()) {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// All bytes are collected before decoding, so a multi-byte UTF-8 character split
			// across two reads is still decoded whole.
			for (int n; (n = in.read(buffer)) != -1; ) {
				body.write(buffer, 0, n);
			}
			return body.toString("UTF-8");
		} catch (Exception e) {
			Log.e("XMLParser", "Download error", e);
			return null;
		}
	}

	/**
	 * Parses xml into a DOM document.
	 */
	public Document getDomElement(String xml) {
		try {
			// A null string from a failed download makes the StringReader constructor throw inside
			// this try, so a failed download also yields a null Document.
			return DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(xml)));
		} catch (Exception e) {
			Log.e("XMLParser", "Parse error", e);
			return null;
		}
	}

	/**
	 * Returns the text of the first child element of item named str, or "" when there is none.
	 */
	public String getValue(Element item, String str) {
		// getElementsByTagName searches all descendants in document order, so the match may sit at
		// any depth below item.
		Node node = item.getElementsByTagName(str).item(0);
		return node == null ? "" : node.getTextContent();
	}

}
