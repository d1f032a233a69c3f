package com.garlavo.android.collegesports.bean;

/**
 * A clip of the clip feed, filled from its clip element.
 */
public class ClipDetails {

    private String title;

    private String description;

    private String url;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }
}
