package com.garlavo.android.collegesports.bean;

/**
 * A live event of the live events feed, filled from its item element.
 */
public class LiveEvent {

    private String title;

    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
