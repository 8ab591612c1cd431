/*
 * Shows a list of images one under another. initData reads the string list extra img_urls from the
 * starting intent and, for each URL, adds a full-width ImageView to the vertical LinearLayout and
 * loads the image into it through Glide.
 */
package com.zenlavo.mvp.UI.PicScan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenlavo.R;
import com.zenlavo.mvp.Common.EduActivity;

import java.util.ArrayList;

/**
 * Shows each image of the extra img_urls, one under another.
 */
public class PicScanActivity extends EduActivity {

    private LinearLayout mLlPicScan;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pic_scan;
    }

    @Override
    public void initView() {
        mLlPicScan = (LinearLayout) findViewById(R.id.ll_pic_scan);
    }

    @Override
    protected void initHeadData() {
        ((TextView) findViewById(R.id.tv_title)).setText("查看图片");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The loop below needs this extra to be present, because it iterates the list directly.
        ArrayList<String> urls = getIntent().getStringArrayListExtra("img_urls");
        for (String url : urls) {
            ImageView imageView = new ImageView(this);
            // Full width, wrap_content height and adjustViewBounds together let each image take
            // the height that keeps its aspect ratio.
            imageView.setAdjustViewBounds(true);
            mLlPicScan.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            Glide.with(this).load(url).into(imageView);
        }
    }

    @Override
    public void onClickEvent(View view) {

    }
}
