package com.garlavo.android.collegesports.bean;

/**
 * A highlight of the highlights feed, filled from its item element.
 */
public class Highlight {

    private String title;

    private String thumbnail;

    private String videoClip;

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getVideoClip() {
        return videoClip;
    }

    public void setVideoClip(final String videoClip) {
        this.videoClip = videoClip;
    }
}
