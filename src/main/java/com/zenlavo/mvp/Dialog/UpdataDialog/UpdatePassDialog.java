/*
 * Dialog for changing the password. It checks three fields locally, then posts the old and new
 * passwords, each hashed with MD5 twice, to the reset-password route. As an IBaseView it receives
 * the request callback's messages and loading state, and it closes only when the server reports
 * success.
 */
package com.zenlavo.mvp.Dialog.UpdataDialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlavo.R;
import com.zenlavo.mvp.Bean.Token;
import com.zenlavo.mvp.Common.ConstantValue;
import com.zenlavo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BaseView.IBaseView;
import com.nx.commonlibrary.Utils.StringUtil;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.deprecate.NXResponse;
import com.nx.httplibrary.okhttp.model.Response;
import com.nx.viewlibrary.dialog.BaseDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码弹层：原密码、新密码、确认新密码
 */
public class UpdatePassDialog extends BaseDialog implements IBaseView {
    /**
     * Kept for the toasts and as the request tag.
     */
    private Context context;

    private final EditText mEtOldPassword;
    private final EditText mEtNewPassword;
    private final EditText mEtConfirmPassword;
    private final TextView mTvConfirm;

    public UpdatePassDialog(Context context) {
        super(context);
        this.context = context;
        setContentView(R.layout.dialog_update_pass);

        mEtOldPassword = (EditText) findViewById(R.id.et_update_pass_old);
        mEtNewPassword = (EditText) findViewById(R.id.et_update_pass_new);
        mEtConfirmPassword = (EditText) findViewById(R.id.et_update_pass_confirm);
        mTvConfirm = (TextView) findViewById(R.id.tv_update_pass_confirm);

        findViewById(R.id.tv_update_pass_cancel).setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_update_pass_cancel:
                dismiss();
                break;
            case R.id.tv_update_pass_confirm:
                String oldPassword = mEtOldPassword.getText().toString();
                String newPassword = mEtNewPassword.getText().toString();
                String confirmPassword = mEtConfirmPassword.getText().toString();
                // Checks run in order and only the first failure is reported. For example, old
                // "a", new "b" and confirm "" gives "请再次输入新密码".
                if (StringUtil.isEmpty(oldPassword)) {
                    showToastMessage("请输入原密码");
                } else if (StringUtil.isEmpty(newPassword)) {
                    showToastMessage("请输入新密码");
                } else if (StringUtil.isEmpty(confirmPassword)) {
                    showToastMessage("请再次输入新密码");
                } else if (!newPassword.equals(confirmPassword)) {
                    showToastMessage("两次输入的新密码不一致");
                } else {
                    updatePassword(oldPassword, newPassword);
                }
                break;
        }
        super.onClick(v);
    }

    /**
     * 修改密码接口，密码二次md5加密
     */
    private void updatePassword(String oldPassword, String newPassword) {
        Map<String, String> params = new HashMap<>();
        params.put("token", Token.getToken());
        // MD5 of MD5: the plain text is hashed and the hex result is hashed again. Both passwords
        // use the same scheme.
        params.put("oldPassword", StringUtil.MD5(StringUtil.MD5(oldPassword)));
        params.put("newPassword", StringUtil.MD5(StringUtil.MD5(newPassword)));
        params.put("route", ConstantValue.PersonalResetpwdUrl);
        // No loading text is passed, and the callback gets this dialog as its view.
        NXHttpManager.post(ConstantValue.ServerURL).params(params).tag(context)
                .execute(new NTCommonCallBack<NXResponse>(this) {
                    @Override
                    protected void onNuoXinJinFuSuccess(Response<NXResponse> response) {
                        // The server message is toasted on success and failure alike.
                        showToastMessage(response.body().getResMsg());
                        // On failure the dialog stays open with the entries kept, so the user can
                        // correct them and resubmit.
                        if (response.body().isSucceed()) {
                            dismiss();
                        }
                    }
                });
    }

    @Override
    public void showToastMessage(String message) {
        // Uses the constructor's context, because a dialog is not itself a Context.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /*** 请求期间不能重复提交*/
    @Override
    public void showLoadingDialog(String message) {
        // The loading state is shown by disabling the confirm button rather than opening a dialog.
        // cancelLoadingDialog re-enables it.
        mTvConfirm.setEnabled(false);
    }

    @Override
    public void cancelLoadingDialog() {
        mTvConfirm.setEnabled(true);
    }
}
