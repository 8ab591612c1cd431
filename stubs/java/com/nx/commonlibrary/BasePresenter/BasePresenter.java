// Stand-in for the com.nx.commonlibrary library: the presenter base of the MVP pair.
package com.nx.commonlibrary.BasePresenter;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.nx.commonlibrary.BaseView.IBaseView;

public abstract class BasePresenter<V extends IBaseView> {
    protected V view;
    protected Context context;

    /** The context is the view itself when it is an Activity, or a fragment view's activity. */
    public BasePresenter(V view) {
        this(contextOf(view), view);
    }

    public BasePresenter(Context context, V view) {
        this.context = context;
        this.view = view;
    }

    private static Context contextOf(Object view) {
        if (view instanceof Context) {
            return (Context) view;
        }
        if (view instanceof Fragment) {
            return ((Fragment) view).getActivity();
        }
        return null;
    }

    public abstract void onActivityResume();

    public abstract void onActivityDestroy();
}
