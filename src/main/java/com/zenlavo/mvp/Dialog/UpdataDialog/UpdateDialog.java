/*
 * New-version dialog built from an AppVersion: it shows the version name and description and
 * offers "later" and "update now". A forced update removes "later" and blocks cancelling. "Update
 * now" keeps the dialog open and swaps the buttons for a progress bar that UpdatView.update
 * drives.
 */
package com.zenlavo.mvp.Dialog.UpdataDialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenlavo.R;
import com.zenlavo.mvp.Activity.Splash.AppVersion;
import com.nx.viewlibrary.dialog.BaseDialog;

/**
 * 版本更新弹层
 * forceUpdate 为 "1" 时强制更新，没有“以后再说”
 */
public class UpdateDialog extends BaseDialog {
    private UpdatView updatView;
    private AppVersion appVersion;

    private final LinearLayout mLlUpdateButtons;
    private final ProgressBar mPbUpdate;

    public UpdateDialog(Context context, UpdatView updatView, AppVersion appVersion) {
        super(context);
        this.updatView = updatView;
        this.appVersion = appVersion;
        setContentView(R.layout.dialog_update);

        TextView tvVersion = (TextView) findViewById(R.id.tv_update_version);
        TextView tvDescr = (TextView) findViewById(R.id.tv_update_descr);
        TextView tvLater = (TextView) findViewById(R.id.tv_update_later);
        TextView tvNow = (TextView) findViewById(R.id.tv_update_now);
        mLlUpdateButtons = (LinearLayout) findViewById(R.id.ll_update_buttons);
        mPbUpdate = (ProgressBar) findViewById(R.id.pb_update);

        // A null version name or description shows as empty text instead of the word null.
        tvVersion.setText("发现新版本：" + (appVersion.getVersionName() == null ? "" : appVersion.getVersionName()));
        tvDescr.setText(appVersion.getDescr() == null ? "" : appVersion.getDescr());
        // Only the exact string "1" forces the update. Null or any other value leaves "later"
        // visible and the dialog cancelable.
        if ("1".equals(appVersion.getForceUpdate())) {
            tvLater.setVisibility(View.GONE);
            // With setCancelable(false), the back key and outside taps can no longer dismiss the
            // dialog, so the user must update.
            setCancelable(false);
        }
        tvLater.setOnClickListener(this);
        tvNow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_update_later://以后再说
                dismiss();
                // The callback runs after the dialog is dismissed.
                updatView.unUpDate();
                break;
            case R.id.tv_update_now://立即更新
                // The buttons stay hidden afterward, so "update now" cannot be tapped twice. The
                // dialog stays open to show download progress.
                mLlUpdateButtons.setVisibility(View.GONE);
                mPbUpdate.setVisibility(View.VISIBLE);
                // The same ProgressBar instance is handed over so that the download can update it
                // directly.
                updatView.update(appVersion.getPath(), mPbUpdate);
                break;
        }
        super.onClick(v);
    }
}
