/*
 * Static Glide helpers that load a URL into an ImageView using the view's own context, with a flat
 * placeholder color: darker gray for avatars and lighter gray for rectangular images.
 */
package com.zenlavo.mvp.Utils.NXGlideUtils;

import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 列表图片加载（Glide）
 */
public class NXGlide {
    /*** 头像占位颜色*/
    private static final int HEAD_PLACEHOLDER = 0xFFE0E0E0;
    /*** 矩形图占位颜色*/
    private static final int RECT_PLACEHOLDER = 0xFFEEEEEE;

    public static void loadHeadImg(String url, ImageView imageView) {
        // Using the view's context ties the request to the lifecycle of the activity that owns the
        // view.
        Glide.with(imageView.getContext()).load(url).placeholder(new ColorDrawable(HEAD_PLACEHOLDER)).into(imageView);
    }

    public static void loadRectImg(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).placeholder(new ColorDrawable(RECT_PLACEHOLDER)).into(imageView);
    }
}
