package com.zenlavo.mvp.Dialog.PassWordCallDialog;

/**
 * 使用 PasswordCallDialog 的界面
 */
public interface PasswordCallDialogView {
}
