/*
 * Parser contract for the highlights feed; its result is a list of Highlight.
 */
package com.garlavo.android.collegesports.parser;

import com.garlavo.android.collegesports.bean.Highlight;
import com.garlavo.android.framework.parser.IParser;

import java.util.ArrayList;

public interface IHighlightsParser extends IParser<ArrayList<Highlight>> {
}
