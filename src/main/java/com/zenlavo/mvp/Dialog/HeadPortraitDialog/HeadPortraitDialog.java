/*
 * Bottom sheet for changing the avatar with camera, gallery and cancel rows. Each row closes the
 * sheet, and the first two then hand control to the HeadPortraitView given at construction.
 */
package com.zenlavo.mvp.Dialog.HeadPortraitDialog;

import android.content.Context;
import android.view.View;

import com.zenlavo.R;
import com.nx.viewlibrary.dialog.BaseDialog;

/**
 * 修改头像弹层：拍照、从相册选择、取消
 */
public class HeadPortraitDialog extends BaseDialog {
    private HeadPortraitView headPortraitView;

    public HeadPortraitDialog(Context context, HeadPortraitView headPortraitView) {
        super(context);
        this.headPortraitView = headPortraitView;
        setContentView(R.layout.dialog_head_portrait);

        findViewById(R.id.tv_head_portrait_photo).setOnClickListener(this);
        findViewById(R.id.tv_head_portrait_gallery).setOnClickListener(this);
        findViewById(R.id.tv_head_portrait_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_head_portrait_photo://拍照
                // The sheet is dismissed before the camera is requested, so it is already gone
                // when the next screen opens.
                dismiss();
                headPortraitView.getfromePhoto();
                break;
            case R.id.tv_head_portrait_gallery://从相册选择
                dismiss();
                headPortraitView.doPickPhotoFromGallery();
                break;
            case R.id.tv_head_portrait_cancel:
                dismiss();
                break;
        }
        // Every click, handled here or not, is passed on to BaseDialog afterward.
        super.onClick(v);
    }
}
