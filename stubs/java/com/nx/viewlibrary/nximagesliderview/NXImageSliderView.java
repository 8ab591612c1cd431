// Stand-in for com.nx.viewlibrary's NXImageSliderView: a ViewPager of Glide-loaded images with indicator dots.
package com.nx.viewlibrary.nximagesliderview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.nx.viewlibrary.nximagesliderview.SliderTypes.BaseSliderView;

import java.util.ArrayList;
import java.util.List;

public class NXImageSliderView extends FrameLayout {
    private final ViewPager pager;
    private final LinearLayout dots;
    private final List<String> urls = new ArrayList<>();
    private final List<Bundle> bundles = new ArrayList<>();
    private float indicatorWidth = 8;
    private float indicatorHeight = 8;
    private SliderLayout.Transformer transformer = SliderLayout.Transformer.Default;
    private OnNXSliderClickListener listener;

    public NXImageSliderView(Context context) {
        super(context);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, dp(180)));
        dots = new LinearLayout(context);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotsParams.bottomMargin = dp(8);
        addView(dots, dotsParams);
        pager.setAdapter(new SlidePages());
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markDot(position);
            }
        });
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Size of each indicator dot, in dp. */
    public NXImageSliderView setDefaultIndicatorSize(float width, float height) {
        indicatorWidth = width;
        indicatorHeight = height;
        buildDots();
        return this;
    }

    /** Appends the slides; bundle i belongs to url i. The flag is not used by the app's screens. */
    public NXImageSliderView addData(List<String> urls, List<Bundle> bundles, boolean flag) {
        this.urls.addAll(urls);
        this.bundles.addAll(bundles);
        pager.getAdapter().notifyDataSetChanged();
        buildDots();
        return this;
    }

    public NXImageSliderView setTransformer(SliderLayout.Transformer transformer) {
        this.transformer = transformer;
        return this;
    }

    public NXImageSliderView setOnNXSliderClick(OnNXSliderClickListener listener) {
        this.listener = listener;
        return this;
    }

    private void buildDots() {
        dots.removeAllViews();
        for (int i = 0; i < urls.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(indicatorWidth), dp(indicatorHeight));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            dots.addView(dot, params);
        }
        markDot(pager.getCurrentItem());
    }

    private void markDot(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == position ? Color.parseColor("#ff9500") : Color.parseColor("#99ffffff"));
            dots.getChildAt(i).setBackground(shape);
        }
    }

    private class SlidePages extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext()).load(urls.get(position)).into(image);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onNXSliderClick(new BaseSliderView(bundles.get(position)));
                    }
                }
            });
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
