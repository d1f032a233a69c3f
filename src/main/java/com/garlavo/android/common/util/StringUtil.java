package com.garlavo.android.common.util;

public class StringUtil {

    /**
     * True for null, empty or white space only.
     */
    public static boolean isBlankSpace(final String value) {
        return value == null || value.trim().length() == 0;
    }
}
