/*
 * Feed parser contract: parse maps string parameters to a result or to one of three checked
 * failures.
 */
package com.garlavo.android.framework.parser;

import com.garlavo.android.common.exception.ConnectionException;
import com.garlavo.android.common.exception.NotFoundException;
import com.garlavo.android.common.exception.ParserException;

public interface IParser<T> {

    T parse(String... param) throws ConnectionException, NotFoundException, ParserException;
}
