/*
 * Like AppCallBack, shows and cancels a loading dialog around a request and turns result code 2009
 * into a logout broadcast, but it builds on the deprecated callback and lets the dialog be turned
 * off. onSuccess uses the base class's parameterType to decide whether the body carries a result
 * code at all, and only NXResponse and BaseBean bodies are checked. Any other code, failures
 * included, still goes to onNuoXinJinFuSuccess, so subclasses must read the code themselves.
 */
package com.zenlavo.mvp.Common;

import android.content.Intent;

import com.nx.commonlibrary.BaseToken.BaseToken;
import com.nx.commonlibrary.BaseView.IBaseView;
import com.nx.httplibrary.deprecate.BaseBean;
import com.nx.httplibrary.deprecate.NXDeprecateCallback;
import com.nx.httplibrary.deprecate.NXResponse;
import com.nx.httplibrary.okhttp.model.Response;
import com.nx.httplibrary.okhttp.request.base.Request;

public abstract class NTCommonCallBack<T> extends NXDeprecateCallback<T> {
    private IBaseView view;

    /**
     * Defaults to true, and onStart and onFinish both test it, so the dialog is either shown and
     * cancelled as a pair or not shown at all.
     */
    private boolean isShowDialog = true;

    public NTCommonCallBack(IBaseView view) {
        this.view = view;
    }

    public NTCommonCallBack(IBaseView view, boolean isShowDialog) {

        this.view = view;
        this.isShowDialog = isShowDialog;
    }


    @Override
    public void onStart(Request request) {
        if (view != null) {
            if (isShowDialog) {
                view.showLoadingDialog("正在加载...");
            }
        }
        super.onStart(request);
    }

    @Override
    public void onSuccess(Response<T> nxResponse) {


        // A missing response or body is the only case sent to onError here, and the toast is
        // skipped when no view is set.
        if (nxResponse == null || nxResponse.body() == null) {
            if (view != null) {
                view.showToastMessage("网络异常");
            }
            onError(nxResponse);
        } else {
            T bodyT = nxResponse.body();

            if (parameterType == NXResponse.class) {

                //返回自己定义的数据
                NXResponse body = (NXResponse) bodyT;
                if(nxResponse != null && ConstantValue.OGTOLOGINCODE.equals(body.getResCode()))
                    logOut(body.getResCode());
                else
                    onNuoXinJinFuSuccess(nxResponse);
            } else if (parameterType.getSuperclass() == BaseBean.class || parameterType == BaseBean.class) {

                //直接返回BaseBean
                BaseBean body = (BaseBean) bodyT;
                if(nxResponse != null && ConstantValue.OGTOLOGINCODE.equals(body.getResCode()))
                    logOut(body.getResCode());
                else
                    onNuoXinJinFuSuccess(nxResponse);
            }
            else
                onNuoXinJinFuSuccess(nxResponse);
        }

    }


    @Override
    public void onFinish() {
        if (view != null) {
            if (isShowDialog) {
                view.cancelLoadingDialog();
            }
        }
        super.onFinish();
    }


    protected abstract void onNuoXinJinFuSuccess(Response<T> nxResponse);

    /**
     * 如果接口无权限更新登录界面
     *
     * @param resCode
     */
    public void logOut(String resCode) {
        if (ConstantValue.OGTOLOGINCODE.equals(resCode)) {
            // 通知用户退出登录

            String mess="发现您的帐号在其它设备上登录,请重新登录";
            Intent intent = new Intent();
            intent.setAction(ConstantValue.goToLogin);
            intent.putExtra("message", mess);
            intent.putExtra("msgType", resCode);
            BaseToken.getContext().sendBroadcast(intent);
        }
    }

}
