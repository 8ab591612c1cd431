package com.zenlavo.mvp.Common;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.nx.viewlibrary.nximagesliderview.NXImageSliderView;
import com.nx.viewlibrary.nximagesliderview.OnNXSliderClickListener;
import com.nx.viewlibrary.nximagesliderview.SliderLayout;
import com.nx.viewlibrary.nximagesliderview.SliderTypes.BaseSliderView;
import com.zenlavo.R;
import com.zenlavo.mvp.Activity.Home.CarouselDetail.CarouseDetailActivity;
import com.zenlavo.mvp.Bean.Token;

import java.util.ArrayList;
import java.util.List;

/**
 * The shared title bar over a carousel of the slides the splash stored, shown as the home page
 * shows its own: a slide whose carousel_type is not "1" opens CarouseDetailActivity with its webUrl.
 */
public abstract class CarouselActivity extends EduActivity implements OnNXSliderClickListener {
    private final List<String> urls = new ArrayList<>();
    private final List<Bundle> bundles = new ArrayList<>();

    protected abstract String getTitleText();

    /** Adds each stored slide through addSlide. */
    protected abstract void addSlides();

    /** One slide: its image, its carousel_type and the page it opens. */
    protected void addSlide(String url, String type, String webUrl) {
        urls.add(url);
        Bundle bundle = new Bundle();
        bundle.putString("carousel_type", type);
        bundle.putString("webUrl", webUrl);
        bundles.add(bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_carousel;
    }

    @Override
    public void initView() {

    }

    @Override
    protected void initHeadData() {
        setText(R.id.tv_title, getTitleText());
        addSlides();
        NXImageSliderView slider = new NXImageSliderView(this)
                .setDefaultIndicatorSize(10.0f, 10.0f)
                .addData(urls, bundles, false);
        slider.setTransformer(SliderLayout.Transformer.Accordion).setOnNXSliderClick(this);
        ((ViewGroup) findViewById(R.id.ll_carousel)).addView(slider);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void onNXSliderClick(BaseSliderView slider) {
        if (!"1".equals(slider.getBundle().getString("carousel_type"))) {
            Token.IntentActivity(this, CarouseDetailActivity.class, slider.getBundle());
        }
    }
}
