package com.zenlavo.mvp.Activity.GuanpeiClub;

import com.zenlavo.mvp.Common.PlainTitleActivity;

/**
 * 关培汇: the first commit gives this screen nothing to show beyond its title.
 */
public class GuanpeiClubActivity extends PlainTitleActivity {

    @Override
    protected String getTitleText() {
        return "关培汇";
    }
}
