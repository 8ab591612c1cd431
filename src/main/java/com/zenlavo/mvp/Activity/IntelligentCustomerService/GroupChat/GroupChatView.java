package com.zenlavo.mvp.Activity.IntelligentCustomerService.GroupChat;

import com.nx.commonlibrary.BaseView.IBaseView;

import java.util.List;
import java.util.Map;

/**
 * Receives the chat history (tid, content, time per row).
 */
public interface GroupChatView extends IBaseView {
    void setData(List<Map<String, String>> chats);
}
