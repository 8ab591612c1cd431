/*
 * One LitePal table row per home-page carousel slide, with id, type, image, a separate type column
 * and a jump target, and a static query for all rows.
 */
package com.zenlavo.mvp.Bean;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播数据表
 */
public class IndexLitapal extends DataSupport {
    private String carousel_id;
    private String carousel_type;
    private String carousel_url;
    /**
     * Distinct from carousel_type, and both are read separately through getType and
     * getCarousel_type.
     */
    private String type;
    private String indexJump;

    /**
     * 全部首页轮播数据，没有数据时返回空列表
     */
    public static List<IndexLitapal> getTypeIndexLitapal() {
        // No conditions are applied, so every stored home slide is returned.
        List<IndexLitapal> list = DataSupport.findAll(IndexLitapal.class);
        // Null becomes a fresh empty list. Callers therefore always get a list they can iterate,
        // and they may add to it when it was created here.
        return list == null ? new ArrayList<IndexLitapal>() : list;
    }

    public String getCarousel_id() {
        return carousel_id;
    }

    public void setCarousel_id(String carousel_id) {
        this.carousel_id = carousel_id;
    }

    public String getCarousel_type() {
        return carousel_type;
    }

    public void setCarousel_type(String carousel_type) {
        this.carousel_type = carousel_type;
    }

    public String getCarousel_url() {
        return carousel_url;
    }

    public void setCarousel_url(String carousel_url) {
        this.carousel_url = carousel_url;
    }

    public String getType() {
        return type;
    }

    public String getIndexJump() {
        return indexJump;
    }

    public void setIndexJump(String indexJump) {
        this.indexJump = indexJump;
    }
}
