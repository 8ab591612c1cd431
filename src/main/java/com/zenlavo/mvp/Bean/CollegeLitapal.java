/*
 * One LitePal table row per college carousel slide: four string columns filled through setters,
 * plus a static query that returns every stored row. Callers read the slide's type, image and jump
 * target.
 */
package com.zenlavo.mvp.Bean;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * 学院轮播数据表
 */
public class CollegeLitapal extends DataSupport {
    private String carousel_id;
    private String carousel_type;
    private String carousel_url;
    /**
     * Spelled collegeJump here, unlike the jump column of the other carousel tables, so code
     * copied between them must use this name.
     */
    private String collegeJump;

    /**
     * 全部学院轮播数据，没有数据时返回空列表
     */
    public static List<CollegeLitapal> getTypeCollegeLitapal() {
        // findAll with no conditions loads every row of the table.
        List<CollegeLitapal> list = DataSupport.findAll(CollegeLitapal.class);
        // A null result becomes a new empty ArrayList, so callers can loop over the list without a
        // null check even when nothing has been stored.
        return list == null ? new ArrayList<CollegeLitapal>() : list;
    }

    public String getCarousel_type() {
        return carousel_type;
    }

    public String getCarousel_url() {
        return carousel_url;
    }

    public String getCollegeJump() {
        return collegeJump;
    }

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
