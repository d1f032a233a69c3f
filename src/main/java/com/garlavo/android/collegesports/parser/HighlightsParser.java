/*
 * Fetches the XML named by the first argument, finds the result child of the root element and maps
 * every item element under it to a Highlight. Any exception from fetching or parsing is printed
 * and yields null. A document with no result node or no items also yields null, so null stands for
 * both failure and emptiness. Each item is filled by DOMAutoFill and then has its video-clip child
 * value set explicitly.
 */
package com.garlavo.android.collegesports.parser;

import com.garlavo.android.collegesports.bean.Highlight;
import com.garlavo.android.common.util.DOMAutoFill;
import com.garlavo.android.common.util.DOMUtil;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class HighlightsParser implements IHighlightsParser {

    @Override
    public ArrayList<Highlight> parse(final String... param) {
        ArrayList<Highlight> list = null;
        try {
            // Only param[0] is read. Calling with no arguments throws inside the try, so the
            // method prints the error and returns null.
            final Document document = DOMUtil.parse(param[0]);
            list = this.parse(document);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    private ArrayList<Highlight> parse(final Document document) {
        ArrayList<Highlight> list = null;
        /** Get result node */
        final Element result = (Element) DOMUtil.getChildNode(document.getDocumentElement(), "result");
        if (result != null) {
            // Matches item elements at any depth under result, in document order, so nested items
            // are included too.
            final NodeList itemList = result.getElementsByTagName("item");
            if (itemList != null) {
                final int count = itemList.getLength();
                if (count > 0) {
                    list = new ArrayList<Highlight>();
                    for (int i = 0; i < count; ++i) {
                        final Node child = itemList.item(i);
                        if (child instanceof Element) {
                            list.add(parseItem((Element) child));
                        }
                    }
                }
            }
        }
        return list;
    }

    private Highlight parseItem(final Element node) {
        final Highlight item = new Highlight();
        DOMAutoFill.fill(item, node);
        // Set separately from the autofill and only when the child exists, so a missing video-clip
        // leaves whatever fill produced.
        if (DOMUtil.containsChild(node, "video-clip")) {
            item.setVideoClip(DOMUtil.getChildValue(node, "video-clip"));
        }
        return item;
    }
}
