package com.garlavo.android.common.util;

import java.lang.reflect.Field;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DOMAutoFill {

    /**
     * Sets each String field of the bean that is named as a direct child element of the node to
     * that child's text. Other children are skipped.
     */
    public static void fill(final Object bean, final Element node) {
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element) {
                try {
                    final Field field = bean.getClass().getDeclaredField(child.getNodeName());
                    if (field.getType() == String.class) {
                        field.setAccessible(true);
                        field.set(bean, child.getTextContent());
                    }
                } catch (final NoSuchFieldException | IllegalAccessException e) {
                    // not a field of the bean
                }
            }
        }
    }
}
