/*
 * Wraps a JSON HTTP callback so the view shows a loading dialog while the request runs, and sorts
 * each reply by its result code. onStart shows the dialog and onFinish cancels it. onSuccess casts
 * the body to BaseBean and sends it one of three ways: a forced-logout broadcast, the subclass's
 * onNuoXinJinFuSuccess hook, or a toast followed by onError.
 */
package com.zenlavo.mvp.Common;

import android.content.Intent;

import com.nx.commonlibrary.BaseToken.BaseToken;
import com.nx.commonlibrary.BaseView.IBaseView;
import com.nx.httplibrary.deprecate.BaseBean;
import com.nx.httplibrary.okhttp.callback.JsonCallback;
import com.nx.httplibrary.okhttp.exception.HttpException;
import com.nx.httplibrary.okhttp.model.Response;
import com.nx.httplibrary.okhttp.request.base.Request;

public abstract class AppCallBack<T> extends JsonCallback<T> {
    private IBaseView view;

    public AppCallBack(IBaseView view) {
        this.view = view;
    }

    @Override
    public void onStart(Request request) {
        if (view != null) {
            view.showLoadingDialog("正在加载...");
        }
        super.onStart(request);
    }

    @Override
    public void onSuccess(Response<T> response) {
        BaseBean body = (BaseBean) response.body();
        // Code 2009 (OGTOLOGINCODE) only broadcasts the logout, and neither the success hook nor
        // onError runs for it.
        if(body != null &&ConstantValue.OGTOLOGINCODE.equals(body.getResCode()))
        {
            logOut(body.getResCode());
        }
        else if (body != null && "0000".equals(body.getResCode())) {
            onNuoXinJinFuSuccess(response);
        } else {
            // A null body counts as a failure and shows a generic network-error text instead of a
            // server message.
            String message = body != null ? body.getResMsg() : "网络异常";
            view.showToastMessage(message);
            HttpException exception = new HttpException(HttpException.ERRORTYPE.OTHER_ERROR,
                    message);
            // Attaching the exception lets onError handlers read the same message that was
            // toasted.
            response.setException(exception);
            onError(response);
        }
    }


    @Override
    public void onFinish() {
        if (view != null) {
            view.cancelLoadingDialog();
        }
        super.onFinish();
    }

    protected abstract void onNuoXinJinFuSuccess(Response<T> response);

    /**
     * 如果接口无权限更新登录界面
     *
     * @param resCode
     */
    public void  logOut(String resCode) {
        // The check is repeated here so a direct call with any other code does nothing.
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
