/*
 * Checked error wrapping a failure to parse a feed's XML.
 */
package com.garlavo.android.common.exception;

public class ParserException extends Exception {

    private static final long serialVersionUID = 1L;

    public ParserException(final Throwable cause) {
        super(cause);
    }
}
