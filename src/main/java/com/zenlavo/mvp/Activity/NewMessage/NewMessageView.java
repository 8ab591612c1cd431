package com.zenlavo.mvp.Activity.NewMessage;

import com.nx.commonlibrary.BaseView.IBaseView;

import java.util.List;
import java.util.Map;

/**
 * Receives the user's messages (msgId, title, time per row).
 */
public interface NewMessageView extends IBaseView {
    void setData(List<Map<String, String>> messages);
}
