/*
 * Fills the carousel screen titled 金融学堂 with one slide per stored college carousel entry, in list
 * order. For each entry it passes the carousel url, the carousel type and the jump value to
 * addSlide.
 */
package com.zenlavo.mvp.Activity.SchoolOfFinance;

import com.zenlavo.mvp.Bean.CollegeLitapal;
import com.zenlavo.mvp.Common.CarouselActivity;

/**
 * 金融学堂: the college carousel that the splash stored.
 */
public class SchoolOfFinanceMainActivity extends CarouselActivity {

    @Override
    protected String getTitleText() {
        return "金融学堂";
    }

    @Override
    protected void addSlides() {
        for (CollegeLitapal bean : CollegeLitapal.getTypeCollegeLitapal()) {
            addSlide(bean.getCarousel_url(), bean.getCarousel_type(), bean.getCollegeJump());
        }
    }
}
