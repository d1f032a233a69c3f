package com.garlavo.android.common.util;

public class ParseUtil {

    /**
     * True for "true" in any case; anything else, null included, is false.
     */
    public static boolean parseBoolean(final String value) {
        return Boolean.parseBoolean(value);
    }
}
