// Stand-in for the com.nx.commonlibrary library: the fragment base (layout, init steps, click forwarding, IBaseView).
package com.nx.commonlibrary.BaseFragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.nx.commonlibrary.BaseView.IBaseView;

public abstract class BaseFragment extends Fragment implements View.OnClickListener, IBaseView {
    protected Activity mContext;
    private ProgressDialog loadingDialog;

    public abstract Integer getContentLayout();

    protected abstract void init(View contentView);

    protected abstract void initHeadData(View rootView);

    protected abstract void initListener();

    protected abstract void initData();

    public abstract void onClickEvent(View v);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(getContentLayout(), container, false);
        mContext = getActivity();
        init(v);
        initHeadData(v);
        initListener();
        initData();
        return v;
    }

    /** support-v4 r7's Fragment has no getContext(); the fragment's activity serves. */
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void onClick(View v) {
        onClickEvent(v);
    }

    @Override
    public void showToastMessage(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingDialog(String message) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(mContext);
        }
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    @Override
    public void cancelLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
