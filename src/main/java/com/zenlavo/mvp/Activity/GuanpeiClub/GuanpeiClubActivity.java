/*
 * Fills the shared carousel screen with the slides kept by ConsultLitapal, one slide per stored
 * bean with its image, type and jump target.
 */
package com.zenlavo.mvp.Activity.GuanpeiClub;

import com.zenlavo.mvp.Bean.ConsultLitapal;
import com.zenlavo.mvp.Common.CarouselActivity;

/**
 * 关培汇: the consult carousel that the splash stored.
 */
public class GuanpeiClubActivity extends CarouselActivity {

    @Override
    protected String getTitleText() {
        return "关培汇";
    }

    @Override
    protected void addSlides() {
        for (ConsultLitapal bean : ConsultLitapal.getTypeConsultLitapal()) {
            addSlide(bean.getCarousel_url(), bean.getCarousel_type(), bean.getCarouselJump());
        }
    }
}
