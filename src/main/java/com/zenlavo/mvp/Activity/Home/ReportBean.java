package com.zenlavo.mvp.Activity.Home;

import com.nx.httplibrary.deprecate.BaseBean;

/**
 * Response body of tool/report. is_expire "1" sends the user to customer service instead of the
 * notice's group chat.
 */
public class ReportBean extends BaseBean {

    private DataBean data;

    /**
     * HomePresenter reads is_expire before it checks resCode, so a reply without data gives an
     * empty DataBean.
     */
    public DataBean getData() {
        return data == null ? new DataBean() : data;
    }

    public static class DataBean {
        private String is_expire;

        public String getIs_expire() {
            return is_expire;
        }
    }
}
