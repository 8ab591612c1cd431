/*
 * A TextSwitcher for a one-line notice that scrolls upward from one text to the next. Because the
 * constructor sets itself as the view factory, the switcher builds its two TextViews through
 * makeView, each single-line, ellipsized at the end and centered vertically. next() installs the
 * upward in and out animations, so each later setText slides the new text in from below while the
 * old text leaves at the top.
 */
package com.zenlavo.mvp.UI;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

/**
 * 垂直滚动的公告文字（两个 TextView 交替显示）
 * 调用 next() 后，下一次 setText 的文字从下方滚入
 */
public class AutoVerticalScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private Animation mInUp;
    private Animation mOutUp;

    public AutoVerticalScrollTextView(Context context) {
        this(context, null);
    }

    public AutoVerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The factory must be set before any setText, since the switcher creates its child
        // TextViews through makeView.
        setFactory(this);
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(14);
        textView.setTextColor(0xFF333333);
        return textView;
    }

    /**
     * 向上滚动到下一条
     */
    public void next() {
        // Both animations are built once on the first call and reused; the identity checks below
        // avoid replacing them on later calls.
        if (mInUp == null) {
            // Y values are fractions of the view's own height: the new text moves from one full
            // height below (1.0) to its place (0.0), and the old text moves from 0.0 to one height
            // above (-1.0).
            mInUp = createAnimation(1.0f, 0.0f);
            mOutUp = createAnimation(0.0f, -1.0f);
        }
        if (getInAnimation() != mInUp) {
            setInAnimation(mInUp);
        }
        if (getOutAnimation() != mOutUp) {
            setOutAnimation(mOutUp);
        }
    }

    private Animation createAnimation(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        // Each scroll takes 500 ms.
        animation.setDuration(500);
        return animation;
    }
}
