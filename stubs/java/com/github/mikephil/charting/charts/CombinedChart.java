// Stand-in for MPAndroidChart's CombinedChart: a View that draws the bars, the line and the x labels it is given.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class CombinedChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> xLabels = new ArrayList<>();
    private List<Float> bars = new ArrayList<>();
    private List<Float> line = new ArrayList<>();
    private String barLabel = "";
    private String lineLabel = "";

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Bars and line are each scaled to their own maximum, as they are in different units. */
    public void setData(List<String> xLabels, List<Float> bars, List<Float> line, String barLabel, String lineLabel) {
        this.xLabels = xLabels;
        this.bars = bars;
        this.line = line;
        this.barLabel = barLabel;
        this.lineLabel = lineLabel;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float top = 30 * density;
        float bottom = getHeight() - 20 * density;
        int count = xLabels.size();
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(Color.parseColor("#ff9500"));
        canvas.drawText(barLabel, 10 * density, 18 * density, paint);
        paint.setColor(Color.parseColor("#3f7fd9"));
        canvas.drawText(lineLabel, getWidth() / 2f, 18 * density, paint);
        if (count == 0 || bottom <= top) {
            return;
        }
        float slot = getWidth() / (float) count;
        float barMax = max(bars);
        float lineMax = max(line);
        paint.setColor(Color.parseColor("#ff9500"));
        for (int i = 0; i < count && i < bars.size(); i++) {
            float height = (bottom - top) * bars.get(i) / barMax;
            canvas.drawRect(slot * i + slot / 4, bottom - height, slot * i + slot * 3 / 4, bottom, paint);
        }
        paint.setColor(Color.parseColor("#3f7fd9"));
        paint.setStrokeWidth(2 * density);
        float lastX = 0;
        float lastY = 0;
        for (int i = 0; i < count && i < line.size(); i++) {
            float x = slot * i + slot / 2;
            float y = bottom - (bottom - top) * line.get(i) / lineMax;
            if (i > 0) {
                canvas.drawLine(lastX, lastY, x, y, paint);
            }
            canvas.drawCircle(x, y, 3 * density, paint);
            lastX = x;
            lastY = y;
        }
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count; i++) {
            canvas.drawText(xLabels.get(i), slot * i + slot / 2, getHeight() - 5 * density, paint);
        }
    }

    private static float max(List<Float> values) {
        float max = 0;
        for (Float value : values) {
            max = Math.max(max, value);
        }
        return max > 0 ? max : 1;
    }
}
