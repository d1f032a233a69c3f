package com.garlavo.android.common.util;

import com.garlavo.android.common.exception.ConnectionException;
import com.garlavo.android.common.exception.NotFoundException;
import com.garlavo.android.common.exception.ParserException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class DOMUtil {

    /**
     * Reads the document at the URL (http: or file:). A missing document (HTTP 404, no such file)
     * gives NotFoundException, another I/O failure ConnectionException, bad XML ParserException.
     */
    public static Document parse(final String url) throws ConnectionException, NotFoundException, ParserException {
        try (InputStream in = new URL(url).openStream()) {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
        } catch (final FileNotFoundException e) {
            throw new NotFoundException(e);
        } catch (final IOException e) {
            throw new ConnectionException(e);
        } catch (final SAXException | ParserConfigurationException e) {
            throw new ParserException(e);
        }
    }

    /**
     * Returns the first direct child element with that name, or null.
     */
    public static Node getChildNode(final Element node, final String name) {
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element && name.equals(child.getNodeName())) {
                return child;
            }
        }
        return null;
    }

    public static boolean containsChild(final Element node, final String name) {
        return getChildNode(node, name) != null;
    }

    /**
     * Returns the text of the first direct child element with that name, or null.
     */
    public static String getChildValue(final Element node, final String name) {
        final Node child = getChildNode(node, name);
        return child == null ? null : child.getTextContent();
    }
}
