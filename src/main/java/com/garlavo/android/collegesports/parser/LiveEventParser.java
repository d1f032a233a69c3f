/*
 * Fetches the XML named by the first argument, locates the liveEvents child of the root element,
 * and builds one LiveEvent per item element through DOMAutoFill. Exceptions are printed and give
 * null. Null is also returned when liveEvents is missing or holds no items, so the list is never
 * empty.
 */
package com.garlavo.android.collegesports.parser;

import com.garlavo.android.collegesports.bean.LiveEvent;
import com.garlavo.android.common.util.DOMAutoFill;
import com.garlavo.android.common.util.DOMUtil;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class LiveEventParser implements ILiveEventParser {

    @Override
    public ArrayList<LiveEvent> parse(final String... param) {
        ArrayList<LiveEvent> list = null;
        try {
            // Only the first argument is used. An empty argument array fails inside the try and
            // ends as null.
            final Document document = DOMUtil.parse(param[0]);
            list = this.parse(document);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    private ArrayList<LiveEvent> parse(final Document document) {
        ArrayList<LiveEvent> list = null;
        /** Get liveEvents node */
        final Element liveEvents = (Element) DOMUtil.getChildNode(document.getDocumentElement(), "liveEvents");
        if (liveEvents != null) {
            // Searches every depth below liveEvents, so item elements nested inside other items
            // are also turned into events.
            final NodeList itemList = liveEvents.getElementsByTagName("item");
            if (itemList != null) {
                final int count = itemList.getLength();
                if (count > 0) {
                    list = new ArrayList<LiveEvent>();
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

    /**
     * Each call returns a new bean, so list entries never share state.
     */
    private LiveEvent parseItem(final Element node) {
        final LiveEvent item = new LiveEvent();
        DOMAutoFill.fill(item, node);
        return item;
    }

}
