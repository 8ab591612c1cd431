package com.zenlavo.mvp.Activity.VideoArticleDetails;

/**
 * Details of one video article (content-detail/detail), filled by VideoArticelDetailsPresenter
 * from the response keys of the same names.
 */
public class VideoArticelDetailsBean {

    private String attentionType;//关注类型，关注时原样传回
    private String readNum;//阅读量
    private String isFocus;//1:已关注
    private String fileUrl;//视频地址
    private String url;//简介页面

    public String getAttentionType() {
        return attentionType;
    }

    public void setAttentionType(String attentionType) {
        this.attentionType = attentionType;
    }

    public String getReadNum() {
        return readNum;
    }

    public void setReadNum(String readNum) {
        this.readNum = readNum;
    }

    public String getIsFocus() {
        return isFocus;
    }

    public void setIsFocus(String isFocus) {
        this.isFocus = isFocus;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
