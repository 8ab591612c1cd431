/*
 * One LitePal table row per consult carousel slide, with the same image and type columns as the
 * other carousel tables and a static read of the whole table.
 */
package com.zenlavo.mvp.Bean;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * 咨询轮播数据表
 */
public class ConsultLitapal extends DataSupport {
    private String carousel_id;
    private String carousel_type;
    private String carousel_url;
    /**
     * The jump target is named carouselJump in this table, so getter and setter names differ from
     * CollegeLitapal and IndexLitapal.
     */
    private String carouselJump;

    /**
     * 全部咨询轮播数据，没有数据时返回空列表
     */
    public static List<ConsultLitapal> getTypeConsultLitapal() {
        // Reads all rows without a filter or ordering clause.
        List<ConsultLitapal> list = DataSupport.findAll(ConsultLitapal.class);
        // Turns a null result into an empty list, so an empty table and a missing result look the
        // same to the caller.
        return list == null ? new ArrayList<ConsultLitapal>() : list;
    }

    public String getCarousel_type() {
        return carousel_type;
    }

    public String getCarousel_url() {
        return carousel_url;
    }

    public String getCarouselJump() {
        return carouselJump;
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

    public void setCarouselJump(String carouselJump) {
        this.carouselJump = carouselJump;
    }
}
