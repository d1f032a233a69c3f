/*
 * Checked error wrapping an I/O failure while a feed is read.
 */
package com.garlavo.android.common.exception;

public class ConnectionException extends Exception {

    private static final long serialVersionUID = 1L;

    public ConnectionException(final Throwable cause) {
        super(cause);
    }
}
