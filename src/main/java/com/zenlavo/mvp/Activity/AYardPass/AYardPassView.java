/*
 * Callback through which the presenter delivers loaded pass data.
 */
package com.zenlavo.mvp.Activity.AYardPass;

import com.nx.commonlibrary.BaseView.IBaseView;

public interface AYardPassView extends IBaseView {
    void setData(AYardPassBean.DataBean AYardPass);
}
