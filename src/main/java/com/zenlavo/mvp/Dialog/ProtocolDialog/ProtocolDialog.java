/*
 * User agreement dialog whose only control closes it.
 */
package com.zenlavo.mvp.Dialog.ProtocolDialog;

import android.content.Context;
import android.view.View;

import com.zenlavo.R;
import com.nx.viewlibrary.dialog.BaseDialog;

/**
 * 用户协议弹层
 */
public class ProtocolDialog extends BaseDialog {

    public ProtocolDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_protocol);
        findViewById(R.id.tv_protocol_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_protocol_close:
                dismiss();
                break;
        }
        // Clicks are then passed on to BaseDialog.
        super.onClick(v);
    }
}
