package com.garlavo.android.collegesports.bean;

/**
 * A news article, filled from its article element.
 */
public class NewsDetails {

    private String title;

    private String date;

    private String body;

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getBody() {
        return body;
    }
}
