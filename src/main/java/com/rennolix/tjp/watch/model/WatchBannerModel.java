package com.rennolix.tjp.watch.model;

/**
 * Banner above the live list; a tap opens url in a web page titled title (no url: no action).
 */
public class WatchBannerModel {

    private String title;
    private String image;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    /**
     * Empty or null means a tap on the banner does nothing.
     */
    public String getUrl() {
        return url;
    }
}
