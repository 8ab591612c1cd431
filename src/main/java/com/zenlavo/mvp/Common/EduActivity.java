/*
 * Base Activity for every screen: onCreate sets the layout, wires the shared back button, builds
 * the presenter from the subclass's type argument, and then calls four init hooks in a fixed
 * order. Lifecycle callbacks are forwarded to the presenter when one exists. It also provides a
 * toast and a reusable progress dialog through IBaseView.
 */
package com.zenlavo.mvp.Common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlavo.R;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.commonlibrary.BaseView.IBaseView;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 所有界面的基类
 * 创建顺序：setContentView(getLayoutId()) → mPresenter → initView → initHeadData → initListener → initData
 * mPresenter 由类型参数创建（调用 Presenter 的 (Context, View) 构造方法），未指定类型参数时为 null
 */
public abstract class EduActivity<P extends BasePresenter> extends Activity implements View.OnClickListener, IBaseView {
    protected P mPresenter;
    private ProgressDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById, including the back button lookup and
        // every init hook.
        setContentView(getLayoutId());
        //公共标题栏的返回键
        View back = findViewById(R.id.ll_main_back);
        // Layouts without ll_main_back simply get no back handler.
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        // Created before the init hooks so that initView, initListener and initData can already
        // use mPresenter.
        mPresenter = createPresenter();
        initView();
        initHeadData();
        initListener();
        initData();
    }

    /**
     * 按子类声明的类型参数创建 Presenter，参数为 (this, this)
     */
    @SuppressWarnings("unchecked")
    private P createPresenter() {
        Class<?> c = getClass();
        // Walks up from the runtime class to the class that directly extends EduActivity, so a
        // presenter declared two levels up is still found.
        while (c != null && c != EduActivity.class) {
            Type type = c.getGenericSuperclass();
            // A raw subclass, such as CarouselActivity extending EduActivity without an argument,
            // has a plain Class superclass and never matches, so the walk reaches EduActivity and
            // returns null.
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == EduActivity.class) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                // A type variable left open by an intermediate generic class is not a Class, so no
                // presenter is built.
                if (!(arg instanceof Class)) {
                    return null;
                }
                // getConstructors lists only public constructors. The first one that matches wins.
                for (Constructor<?> constructor : ((Class<?>) arg).getConstructors()) {
                    Class<?>[] types = constructor.getParameterTypes();
                    //(Context, View) 构造方法
                    if (types.length == 2 && Context.class.isAssignableFrom(types[0])
                            && types[0].isInstance(this) && types[1].isInstance(this)) {
                        try {
                            // For example, an activity declared as EduActivity<ListPresenter> that
                            // implements ListDataView matches ListPresenter(Context,
                            // ListDataView), because this is both. If the activity does not
                            // implement the view type, nothing matches and the presenter is null.
                            return (P) constructor.newInstance(this, this);
                        } catch (Exception e) {
                            // A failing constructor aborts onCreate with this exception instead of
                            // leaving a null presenter.
                            throw new RuntimeException("无法创建 " + arg, e);
                        }
                    }
                }
                return null;
            }
            c = c.getSuperclass();
        }
        return null;
    }

    public abstract int getLayoutId();

    protected abstract void initHeadData();

    public abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();

    public abstract void onClickEvent(View view);

    @Override
    public void onClick(View v) {
        onClickEvent(v);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.onActivityResume();
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is told before the dialog is closed and before super.onDestroy.
        if (mPresenter != null) {
            mPresenter.onActivityDestroy();
        }
        cancelLoadingDialog();
        super.onDestroy();
    }

    public void setText(int viewId, String text) {
        ((TextView) findViewById(viewId)).setText(text);
    }

    @Override
    public void showToastMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingDialog(String message) {
        // Skipped while the activity is finishing, when a dialog window could no longer be shown
        // on it.
        if (isFinishing()) {
            return;
        }
        // One dialog per activity is reused, and each call only replaces its message.
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        mLoadingDialog.setMessage(message);
        mLoadingDialog.show();
    }

    @Override
    public void cancelLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
