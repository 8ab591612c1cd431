/*
 * Carries video detail values as plain strings, each written through its own setter with no
 * conversion or checking. A null value is stored as null, and flags such as is_liked and isFocus
 * stay strings rather than booleans, so a reader compares their text.
 */
package com.zenlavo.mvp.Activity.VitamioPlayer;

/**
 * Video details from trade/video, filled by VitamioPlayPresenter from the response keys of the
 * same names.
 */
public class VitamioPlayBean {

    private String id;
    /**
     * Liked state kept as the response's text, not parsed to a boolean.
     */
    private String is_liked;
    private String url;
    private String video_url;
    private String readNum;
    /**
     * Follow state, likewise kept as text.
     */
    private String isFocus;

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_liked(String is_liked) {
        this.is_liked = is_liked;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public void setReadNum(String readNum) {
        this.readNum = readNum;
    }

    public void setIsFocus(String isFocus) {
        this.isFocus = isFocus;
    }
}
