package com.zenlavo.mvp.Dialog.UpdataDialog;

import android.widget.ProgressBar;

/**
 * 版本更新弹层的操作
 */
public interface UpdatView {
    /**
     * 立即更新，下载进度显示在 progressBar 上
     */
    void update(String path, ProgressBar progressBar);

    /**
     * 以后再说
     */
    void unUpDate();
}
