/*
 * Loads images into ImageViews through Glide, with a solid placeholder color and an optional fixed
 * decode size set at construction. The one-argument constructor uses the avatar gray and no size
 * override. clearCache empties Glide's memory cache for the context held by BaseToken, and posts
 * that work to the main thread when it is called from another thread.
 */
package com.zenlavo.mvp.Utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.nx.commonlibrary.BaseToken.BaseToken;

/**
 * 图片加载（Glide）
 */
public class LoaderImage {
    /*** 用户头像的占位颜色*/
    public static final int userHeadImageOptions = 0xFFE0E0E0;

    private Context context;
    private int width;
    private int height;
    private int placeholderColor;

    public LoaderImage(Context context) {
        this(context, 0, 0, userHeadImageOptions);
    }

    /**
     * @param width            解码宽度
     * @param height           解码高度
     * @param placeholderColor 占位颜色
     */
    public LoaderImage(Context context, int width, int height, int placeholderColor) {
        this.context = context;
        this.width = width;
        this.height = height;
        this.placeholderColor = placeholderColor;
    }

    public void load(ImageView imageView, String url) {
        DrawableRequestBuilder<String> request = Glide.with(context).load(url)
                .placeholder(new ColorDrawable(placeholderColor));
        // The override applies only when both sizes are positive. The default 0, 0 lets Glide size
        // the image from the target view.
        if (width > 0 && height > 0) {
            request = request.override(width, height);
        }
        request.into(imageView);
    }

    /**
     * 清除 Glide 的内存缓存（须在主线程执行）
     */
    public static void clearCache() {
        final Context appContext = BaseToken.getContext();
        // Glide's clearMemory has to run on the main thread, so calls from other threads are
        // posted to the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(appContext).clearMemory();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Glide.get(appContext).clearMemory();
                }
            });
        }
    }
}
