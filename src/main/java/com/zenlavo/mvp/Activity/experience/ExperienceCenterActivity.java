package com.zenlavo.mvp.Activity.experience;

import com.zenlavo.mvp.Common.PlainTitleActivity;

/**
 * 体验中心: the first commit gives this screen nothing to show beyond its title.
 */
public class ExperienceCenterActivity extends PlainTitleActivity {

    @Override
    protected String getTitleText() {
        return "体验中心";
    }
}
