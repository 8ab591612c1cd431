/*
 * Two-button confirmation dialog with caller-supplied message and confirm text. Confirm runs the
 * optional listener and then closes, while cancel only closes.
 */
package com.zenlavo.mvp.Dialog.PassWordCallDialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenlavo.R;
import com.nx.viewlibrary.dialog.BaseDialog;

/**
 * 确认弹层：提示信息、取消和确认按钮
 * 确认时执行 setConfirmListener 设置的监听，然后关闭
 */
public class PasswordCallDialog extends BaseDialog {
    private View.OnClickListener confirmListener;

    public PasswordCallDialog(Context context, PasswordCallDialogView view, String message, String confirmText) {
        super(context);
        setContentView(R.layout.dialog_password_call);

        TextView tvMessage = (TextView) findViewById(R.id.tv_password_call_message);
        TextView tvCancel = (TextView) findViewById(R.id.tv_password_call_cancel);
        TextView tvConfirm = (TextView) findViewById(R.id.tv_password_call_confirm);
        tvMessage.setText(message);
        tvConfirm.setText(confirmText);

        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    /**
     * May be set or replaced at any time before confirm is tapped. Null leaves confirm as a plain
     * close.
     */
    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_password_call_cancel:
                dismiss();
                break;
            case R.id.tv_password_call_confirm:
                if (confirmListener != null) {
                    // The listener receives the confirm view and runs while the dialog is still
                    // showing. dismiss follows even if the listener does nothing.
                    confirmListener.onClick(v);
                }
                dismiss();
                break;
        }
        super.onClick(v);
    }
}
