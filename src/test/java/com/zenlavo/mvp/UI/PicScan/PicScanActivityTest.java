package com.zenlavo.mvp.UI.PicScan;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenlavo.R;
import com.zenlavo.mvp.Activity.Mine.MineTestBase;

import org.junit.Test;

import apphost.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PicScanActivityTest extends MineTestBase {

    @Test
    public void headPictureOpensTheViewer() throws Exception {
        mine();
        assertTrue(click(R.id.iv_mine_account_picture) instanceof PicScanActivity);
        ViewGroup images = Host.current().findViewById(R.id.ll_pic_scan);
        assertEquals(1, images.getChildCount());
        assertTrue(images.getChildAt(0) instanceof ImageView);
    }
}
