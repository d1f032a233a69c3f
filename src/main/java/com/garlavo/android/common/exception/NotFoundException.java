/*
 * Checked error for a missing feed or article, with or without a wrapped cause.
 */
package com.garlavo.android.common.exception;

public class NotFoundException extends Exception {

    private static final long serialVersionUID = 1L;

    public NotFoundException() {
        super();
    }

    public NotFoundException(final Throwable cause) {
        super(cause);
    }
}
