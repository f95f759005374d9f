/*
 * Plain holder of the share request, with every field a string and no checks. shareStyle is text,
 * so the "1" style is matched as a string, not a number. Link shares use url, title and content,
 * while image shares carry the Base64 data in imgUrl.
 */
package com.quavafen.base.bean;

/**
 * Share request from the web page (JSON): shareStyle "1" shares the Base64 image imgUrl, otherwise a link.
 */
public class ShareBean {
    private String shareStyle;
    private String imgUrl;
    /**
     * Kept as the page sent it; no allowed platform values are defined here.
     */
    private String platform;
    private String url;
    private String title;
    private String content;

    public String getShareStyle() {
        return shareStyle;
    }

    public void setShareStyle(String shareStyle) {
        this.shareStyle = shareStyle;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
