/*
 * Shows the customer-service screen and dials the hotline from a confirm dialog. A tap on the call
 * button builds a PasswordCallDialog. Its confirm listener either starts the call at once or asks
 * for CALL_PHONE, and the permission result then starts the same call. The number is written out
 * in three places, the dialog text and both call intents, so they must be changed together.
 */
package com.zenlavo.mvp.Activity.ContactCustomerService;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.zenlavo.R;
import com.zenlavo.mvp.Common.EduActivity;
import com.zenlavo.mvp.Dialog.PassWordCallDialog.PasswordCallDialog;
import com.zenlavo.mvp.Dialog.PassWordCallDialog.PasswordCallDialogView;

/**
 * 联系客服: shows the hotline and calls it after the confirm dialog.
 */
public class ContactCustomerServiceActivity extends EduActivity implements PasswordCallDialogView {

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_service;
    }

    @Override
    public void initView() {

    }

    @Override
    protected void initHeadData() {
        ((TextView) findViewById(R.id.tv_title)).setText("联系客服");
    }

    @Override
    protected void initListener() {
        // onClickEvent does not check the view id, so any other view given this listener would
        // also open the dialog.
        findViewById(R.id.btn_contact_call).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClickEvent(View view) {
        // A new dialog is built on every tap.
        PasswordCallDialog passwordCallDialog = new PasswordCallDialog(this, this, "400-555-0100", "拨打");
        passwordCallDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_CALL needs the CALL_PHONE permission, as in ForgotPasswordActivity: it is
                // asked for first, and onRequestPermissionsResult calls.
                if (checkCallingOrSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "400-555-0100")));
                } else {
                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
                }
            }
        });
        passwordCallDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result of the single requested permission decides. An empty grantResults,
        // as when the request is interrupted, places no call.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "400-555-0100")));
        }
    }
}
