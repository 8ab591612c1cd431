package com.zenlavo.mvp.Dialog.HeadPortraitDialog;

/**
 * 修改头像的两种方式
 */
public interface HeadPortraitView {
    /*** 拍照*/
    void getfromePhoto();

    /*** 从相册选择*/
    void doPickPhotoFromGallery();
}
