package com.zenlavo.mvp.Bean;

import org.litepal.crud.DataSupport;

/**
 * 学院轮播数据表
 */
public class CollegeLitapal extends DataSupport {
    private String carousel_id;
    private String carousel_type;
    private String carousel_url;
    private String collegeJump;

    public void setCarousel_id(String carousel_id) {
        this.carousel_id = carousel_id;
    }

    public void setCarousel_type(String carousel_type) {
        this.carousel_type = carousel_type;
    }

    public void setCarousel_url(String carousel_url) {
        this.carousel_url = carousel_url;
    }

    public void setCollegeJump(String collegeJump) {
        this.collegeJump = collegeJump;
    }
}
