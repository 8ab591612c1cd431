package com.zenlavo.mvp.Activity.experience;

import com.zenlavo.R;
import com.zenlavo.mvp.Activity.MyReservation.MyReservationTabFragActivity;

/**
 * 体验中心: the user's reservations (the home page shows the entry when subscribeQuery is "1",
 * the key of 我的's reservation row).
 */
public class ExperienceCenterActivity extends MyReservationTabFragActivity {

    @Override
    protected void initHeadData() {
        setText(R.id.tv_title, "体验中心");
    }
}
