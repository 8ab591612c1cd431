package com.zenlavo.mvp.Activity.IntelligentCustomerService;

/**
 * One row of the customer-service chat. type is the adapter's view type: LEFTTEXT for the
 * service's replies, RIGHTTEXT for the user's own messages.
 */
public class ICSBean {

    public static final int LEFTTEXT = 0;
    public static final int RIGHTTEXT = 1;

    private String type;
    private String xmlType;//0:单个文本 1:文本列表
    private String headerImg;
    private String content;
    private String jumpType;//0:单文本 1:人工客服 2:机器人 3:我的服务
    private String bannerImg;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setXmlType(String xmlType) {
        this.xmlType = xmlType;
    }

    public String getHeaderImg() {
        return headerImg;
    }

    public void setHeaderImg(String headerImg) {
        this.headerImg = headerImg;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public void setBannerImg(String bannerImg) {
        this.bannerImg = bannerImg;
    }
}
