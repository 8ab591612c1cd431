package com.zenlavo.mvp.Activity.IntelligentCustomerService;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.nx.commonlibrary.BaseView.IBaseView;

import java.util.ArrayList;

/**
 * setData's textType ICSBean.RIGHTTEXT means the right side; LoginWYYSuccess receives buffered IM
 * messages.
 */
public interface IntelligentCustomerServiceView extends IBaseView {
    void setData(IntelligentCustomerServiceBean.DataBean dataBeanList, int textType);
    void LoginWYYSuccess(ArrayList<IMMessage> messages);
    void LoginWYYFailed();
}
