/*
 * Receives the title, time and content strings of one fetched message.
 */
package com.zenlavo.mvp.Activity.NewMessage.NewMessageDetails;

import com.nx.commonlibrary.BaseView.IBaseView;

/**
 * Receives one message.
 */
public interface NewMessageDetailsView extends IBaseView {
    void setData(String title, String time, String content);
}
