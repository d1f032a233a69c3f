/*
 * Implements IParser for a single news article. It fetches the XML named by the first argument,
 * picks an article element anywhere under the root, and fills a NewsDetails from it with
 * DOMAutoFill. Unlike the list parsers, an absent article is reported as NotFoundException instead
 * of a null return. Errors from DOMUtil.parse propagate unchanged.
 */
package com.garlavo.android.collegesports.parser;

import com.garlavo.android.collegesports.bean.NewsDetails;
import com.garlavo.android.common.exception.ConnectionException;
import com.garlavo.android.common.exception.NotFoundException;
import com.garlavo.android.common.exception.ParserException;
import com.garlavo.android.common.util.DOMAutoFill;
import com.garlavo.android.common.util.DOMUtil;
import com.garlavo.android.framework.parser.IParser;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class NewsDetailsParser implements IParser<NewsDetails> {

    @Override
    public NewsDetails parse(final String... param) throws ConnectionException, NotFoundException, ParserException {
        // Only param[0] is read; any further arguments are ignored.
        final Document document = DOMUtil.parse(param[0]);
        final NewsDetails details = parse(document);
        // The result is null when the root has no article element at any depth, and that is turned
        // into NotFoundException here.
        if (details == null) {
            throw new NotFoundException();
        }
        return details;
    }

    private NewsDetails parse(final Document document) {
        /** Get root node */
        final Element root = document.getDocumentElement();
        NewsDetails details = null;
        if (root != null) {
            final NodeList itemList = root.getElementsByTagName("article");
            if (itemList != null) {
                final int count = itemList.getLength();
                if (count > 0) {
                    details = new NewsDetails();
                    // Later articles replace earlier ones, so with several article elements the
                    // last one in document order is returned.
                    for (int i = 0; i < count; ++i) {
                        final Node child = itemList.item(i);
                        if (child instanceof Element) {
                            details = parseItem((Element) child);
                        }
                    }
                }
            }
        }
        return details;
    }

    /**
     * DOMAutoFill.fill copies the element's data into the new bean.
     */
    private NewsDetails parseItem(final Element node) {
        final NewsDetails item = new NewsDetails();
        DOMAutoFill.fill(item, node);
        return item;
    }

}
