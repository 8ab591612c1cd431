/*
 * Follows the help pages from 我的. The services screen lists the categories, a category opens only
 * its own questions, and a question opens a details screen whose web view loads the server's
 * question page.
 */
package com.zenlavo.mvp.Activity.MyServices;

import android.app.Activity;
import android.webkit.WebView;

import com.zenlavo.R;
import com.zenlavo.mvp.Activity.Mine.MineTestBase;
import com.zenlavo.mvp.Activity.MyServices.MyServicesList.MyServicesListActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyServicesActivityTest extends MineTestBase {

    @Test
    public void faqFromCategoryToAnswerPage() throws Exception {
        mine();
        assertTrue(click(R.id.ll_my_services) instanceof MyServicesActivity);
        assertTrue(shows("账户与安全"));
        assertTrue(shows("业绩与薪资"));
        assertTrue(clickRow("理财产品") instanceof MyServicesListActivity);
        assertTrue(shows("理财产品的收益如何计算？"));
        // A question from another category must be absent from this category's list.
        assertFalse(shows("忘记登录密码怎么办？"));
        Activity page = clickRow("如何预约理财产品？");
        assertTrue(page instanceof MyServicesDetailsActivity);
        WebView web = page.findViewById(R.id.wv_web);
        assertEquals(server.baseUrl() + "question/Q3", shadowOf(web).getLastLoadedUrl());
    }
}
