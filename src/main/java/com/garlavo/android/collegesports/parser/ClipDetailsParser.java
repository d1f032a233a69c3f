/*
 * Fetches an XML document from a URL and turns a clip element into a ClipDetails bean through
 * DOMAutoFill. Failures inside DOMUtil.parse propagate as the declared connection, not-found and
 * parser exceptions. The private parse looks for clip elements anywhere under the root. When there
 * are several, the last one in document order is the result.
 */
package com.garlavo.android.collegesports.parser;

import com.garlavo.android.collegesports.bean.ClipDetails;
import com.garlavo.android.common.exception.ConnectionException;
import com.garlavo.android.common.exception.NotFoundException;
import com.garlavo.android.common.exception.ParserException;
import com.garlavo.android.common.util.DOMAutoFill;
import com.garlavo.android.common.util.DOMUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ClipDetailsParser {

    public static ClipDetails parse(final String url) throws ConnectionException, NotFoundException, ParserException {

        final Document document = DOMUtil.parse(url);

        parse(document);

        ClipDetails clip = null;
        try {
            clip = parse(document);
        } catch (final Exception ex) {
        }

        return clip;
    }

    /**
     * Returns null when there is no root element or no clip element at any depth. The empty
     * ClipDetails created before the loop is replaced by the first match.
     */
    private static ClipDetails parse(final Document document) {
        /** Get root node */
        final Element root = document.getDocumentElement();
        ClipDetails clip = null;
        if (root != null) {
                final NodeList itemList = root.getElementsByTagName("clip");
                if (itemList != null) {
                    final int count = itemList.getLength();
                    if (count > 0) {
                        clip = new ClipDetails();
                        // Each match replaces clip, so with three clip elements the third one is
                        // returned.
                        for (int i = 0; i < count; ++i) {
                            final Node child = itemList.item(i);
                            if (child instanceof Element) {
                                clip = parseItem((Element) child);
                            }
                        }
                    }
                }
        }
        return clip;
    }

    /**
     * A fresh bean per element, populated by DOMAutoFill.fill from that element.
     */
    private static ClipDetails parseItem(final Element node) {
        final ClipDetails item = new ClipDetails();
        DOMAutoFill.fill(item, node);
        return item;
    }
}
