/*
 * A ListView that measures itself at the full height of all its rows, so it can sit inside a
 * scrolling parent.
 */
package com.zenlavo.mvp.UI;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 高度为全部条目高度的 ListView（嵌在 ScrollView 中使用）
 */
public class myListView extends ListView {

    public myListView(Context context) {
        super(context);
    }

    public myListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A very large AT_MOST height lets ListView measure every row. Shifting right by 2 keeps
        // the size within the 30 bits a MeasureSpec leaves for it.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
