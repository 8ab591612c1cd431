// Stand-in for com.nx.viewlibrary's TabSwitchActivity: a FragmentActivity whose tabs show one fragment each.
package com.nx.viewlibrary.tabswitch;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Toast;

import com.nx.commonlibrary.BaseView.IBaseView;

public abstract class TabSwitchActivity extends FragmentActivity implements View.OnClickListener, IBaseView {
    private final TabSwitchDelegate myTabDelegate = new TabSwitchDelegate(this);
    private ProgressDialog loadingDialog;

    public abstract void setTabSwitchInitView();

    public abstract int getLayoutId();

    protected abstract void initHeadData();

    protected abstract void initListener();

    public abstract void setTabSwitchOnClickEvent(View view, TabSwitchDelegate myTabDelegate);

    public abstract Fragment[] getFragment();

    public abstract int showFragmentLayoutID();

    public abstract int initFragmentposition();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        setTabSwitchInitView();
        initHeadData();
        initListener();
        Fragment[] fragments = getFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            transaction.add(showFragmentLayoutID(), fragments[i]);
            if (i != initFragmentposition()) {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commit();
    }

    public TabSwitchDelegate getMyTabDelegate() {
        return myTabDelegate;
    }

    @Override
    public void onClick(View v) {
        setTabSwitchOnClickEvent(v, getMyTabDelegate());
    }

    @Override
    public void showLoadingDialog(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
        }
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    @Override
    public void cancelLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showToastMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
