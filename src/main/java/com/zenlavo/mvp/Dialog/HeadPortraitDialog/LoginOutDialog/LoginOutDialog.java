/*
 * Confirmation dialog for logging out. Cancel only closes it, while confirm closes it and then
 * calls the Outlogin callback passed to the constructor.
 */
package com.zenlavo.mvp.Dialog.HeadPortraitDialog.LoginOutDialog;

import android.content.Context;
import android.view.View;

import com.zenlavo.R;
import com.nx.viewlibrary.dialog.BaseDialog;

/**
 * 退出登录确认弹层
 */
public class LoginOutDialog extends BaseDialog {
    private Outlogin outlogin;

    public LoginOutDialog(Context context, Outlogin outlogin) {
        super(context);
        this.outlogin = outlogin;
        setContentView(R.layout.dialog_login_out);

        findViewById(R.id.tv_login_out_cancel).setOnClickListener(this);
        findViewById(R.id.tv_login_out_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login_out_cancel:
                dismiss();
                break;
            case R.id.tv_login_out_confirm:
                // Dismissing first means the callback can leave the screen without this dialog
                // still attached to it.
                dismiss();
                outlogin.outlogin();
                break;
        }
        super.onClick(v);
    }

    /**
     * Implemented by the screen that performs the actual logout.
     */
    public interface Outlogin {
        void outlogin();
    }
}
