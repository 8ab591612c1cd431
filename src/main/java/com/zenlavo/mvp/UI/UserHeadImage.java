/*
 * An ImageView that draws its content clipped to the largest circle centered in the view, which
 * gives a round avatar.
 */
package com.zenlavo.mvp.UI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形用户头像
 */
public class UserHeadImage extends ImageView {
    private final Path mCircle = new Path();

    public UserHeadImage(Context context) {
        super(context);
    }

    public UserHeadImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //只绘制内切圆内的部分
        mCircle.reset();
        // The radius is half the shorter side. For example, a 100×60 view gets a circle of radius
        // 30 centered at (50, 30).
        mCircle.addCircle(getWidth() / 2.0f, getHeight() / 2.0f, Math.min(getWidth(), getHeight()) / 2.0f, Path.Direction.CW);
        // save and restore keep the clip from affecting any later drawing on the same canvas.
        canvas.save();
        canvas.clipPath(mCircle);
        super.onDraw(canvas);
        canvas.restore();
    }

    /**
     * 显示头像
     */
    public void UserHeadShow() {
        setVisibility(VISIBLE);
    }
}
