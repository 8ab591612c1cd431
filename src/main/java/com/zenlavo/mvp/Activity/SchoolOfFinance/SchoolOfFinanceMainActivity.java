package com.zenlavo.mvp.Activity.SchoolOfFinance;

import com.zenlavo.mvp.Common.PlainTitleActivity;

/**
 * 金融学堂: the first commit gives this screen nothing to show beyond its title.
 */
public class SchoolOfFinanceMainActivity extends PlainTitleActivity {

    @Override
    protected String getTitleText() {
        return "金融学堂";
    }
}
