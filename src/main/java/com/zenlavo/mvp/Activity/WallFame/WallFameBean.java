/*
 * Response model for the honour ranking. data holds one DataBean per row, and each row has an
 * avatar source, a name, an amount and a workplace, with field names matching the JSON keys in the
 * sample comment. DataBean is Serializable.
 */
package com.zenlavo.mvp.Activity.WallFame;

import com.nx.httplibrary.deprecate.BaseBean;

import java.io.Serializable;
import java.util.List;

public class WallFameBean extends BaseBean{


    /**data : [{"honorHead":"text","honorName":"text","honorMoney":0,"honorWorkPlace":"text"},{"honorHead":"text","honorName":"text","honorMoney":0,"honorWorkPlace":"text"},{"honorHead":"text","honorName":"text","honorMoney":0,"honorWorkPlace":"text"},{"honorHead":"text","honorName":"text","honorMoney":0,"honorWorkPlace":"text"},{"honorHead":"text","honorName":"text","honorMoney":0,"honorWorkPlace":"text"},{"honorHead":"text","honorName":"text","honorMoney":0,"honorWorkPlace":"text"},{"honorHead":"text","honorName":"text","honorMoney":0,"honorWorkPlace":"text"},{"honorHead":"text","honorName":"text","honorMoney":0,"honorWorkPlace":"text"},{"honorHead":"text","honorName":"text","honorMoney":0,"honorWorkPlace":"text"},{"honorHead":"text","honorName":"text","honorMoney":0,"honorWorkPlace":"text"}]
     */


    private List<DataBean> data;

    /**
     * Stays null until setData or deserialisation fills it, and WallFamePresent passes it to the
     * view unchanged.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One ranking row; WallfameAdapter binds its fields by list position.
     */
    public static class DataBean  implements Serializable {
        /**
         * honorHead : text
         * honorName : text
         * honorMoney : 0
         * honorWorkPlace : text
         */


        private String honorHead;
        /**
         * Passed to NXGlide.loadHeadImg for the avatar image.
         */
        private String honorName;
        /**
         * A long that defaults to 0. The adapter prints it by concatenating it with "", so 1200
         * shows as "1200".
         */
        private long honorMoney;
        /**
         * Shown only in individual-tab rows after the first.
         */
        private String honorWorkPlace;

        public String getHonorHead() {
            return honorHead;
        }

        public void setHonorHead(String honorHead) {
            this.honorHead = honorHead;
        }

        public String getHonorName() {
            return honorName;
        }

        public void setHonorName(String honorName) {
            this.honorName = honorName;
        }

        public long getHonorMoney() {
            return honorMoney;
        }

        public void setHonorMoney(long honorMoney) {
            this.honorMoney = honorMoney;
        }

        public String getHonorWorkPlace() {
            return honorWorkPlace;
        }

        public void setHonorWorkPlace(String honorWorkPlace) {
            this.honorWorkPlace = honorWorkPlace;
        }
    }
}
