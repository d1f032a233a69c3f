/*
 * Parser contract for the live events feed; its result is a list of LiveEvent.
 */
package com.garlavo.android.collegesports.parser;

import com.garlavo.android.collegesports.bean.LiveEvent;
import com.garlavo.android.framework.parser.IParser;

import java.util.ArrayList;

public interface ILiveEventParser extends IParser<ArrayList<LiveEvent>> {
}
