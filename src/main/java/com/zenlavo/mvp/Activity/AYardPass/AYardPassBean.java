package com.zenlavo.mvp.Activity.AYardPass;

import com.nx.httplibrary.deprecate.BaseBean;

/**
 * Response body of tool/qrcode: the text encoded in the pass and the user's department and
 * position.
 */
public class AYardPassBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String qrCodeUrl;
        private String department;
        private String positions;

        /**
         * Never null: the activity calls equals("") on it.
         */
        public String getQrCodeUrl() {
            return qrCodeUrl == null ? "" : qrCodeUrl;
        }

        public String getDepartment() {
            return department;
        }

        public String getPositions() {
            return positions;
        }
    }
}
