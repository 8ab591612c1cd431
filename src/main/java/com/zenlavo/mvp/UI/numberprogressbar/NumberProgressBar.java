/*
 * Draws a thin horizontal progress bar with a whole-number percentage drawn between its two parts.
 * onMeasure makes the height the taller of the text and the bar, plus vertical padding. onDraw
 * splits the padded width into the reached bar, the text with a gap on each side, and the
 * unreached bar. The fields progress and max drive the split.
 */
package com.zenlavo.mvp.UI.numberprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 带百分比数字的进度条：已完成部分、"NN%"、未完成部分
 */
public class NumberProgressBar extends View {
    private static final int REACHED_COLOR = 0xFFFF9500;
    private static final int UNREACHED_COLOR = 0xFFCCCCCC;

    private int progress = 0;
    private int max = 100;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float barHeight;
    private final float textOffset;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // The bar height (2dp) and the gap on each side of the text (3dp) are converted to pixels.
        // The text size uses scaledDensity, so it follows the user's font scale.
        barHeight = 2 * density;
        textOffset = 3 * density;
        textPaint.setColor(REACHED_COLOR);
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int textHeight = (int) (textPaint.descent() - textPaint.ascent());
        int height = Math.max(textHeight, (int) barHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer division rounds the percentage down. For example, progress 37 of max 50 gives
        // 3700 / 50 = 74%.
        String text = progress * 100 / max + "%";
        float textWidth = textPaint.measureText(text);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2.0f;
        // Only the width left after the text and its two gaps scales with progress. For example,
        // with a width of 300, text of 24 and gaps of 6, the reached bar ends at left + 264 ×
        // progress / max, so at 100% the text ends exactly at the right edge.
        float reachedEnd = left + (right - left - textWidth - 2 * textOffset) * progress / max;

        // At 0% the reached bar is zero length and is skipped.
        if (reachedEnd > left) {
            barPaint.setColor(REACHED_COLOR);
            canvas.drawRect(left, centerY - barHeight / 2, reachedEnd, centerY + barHeight / 2, barPaint);
        }
        float textStart = reachedEnd + textOffset;
        // Subtracting half of descent plus ascent centers the text's glyph box vertically on
        // centerY.
        canvas.drawText(text, textStart, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        float unreachedStart = textStart + textWidth + textOffset;
        // At 100% unreachedStart equals right, so no unreached bar is drawn.
        if (unreachedStart < right) {
            barPaint.setColor(UNREACHED_COLOR);
            canvas.drawRect(unreachedStart, centerY - barHeight / 2, right, centerY + barHeight / 2, barPaint);
        }
    }
}
