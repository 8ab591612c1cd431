// Stand-in for com.nx.viewlibrary's TagsGridView: a GridView as tall as all its rows.
package com.nx.viewlibrary.TagsGridView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class TagsGridView extends GridView {
    private boolean isIntercept = true;

    public TagsGridView(Context context) {
        super(context);
    }

    public TagsGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** false leaves touch events to the parent (e.g. the list holding this grid). */
    public void setIsIntercept(boolean isIntercept) {
        this.isIntercept = isIntercept;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isIntercept && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }
}
