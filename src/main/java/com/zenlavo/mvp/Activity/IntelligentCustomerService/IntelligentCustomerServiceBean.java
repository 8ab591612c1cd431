/*
 * Parses a customer-service reply: a list of HTML entries with avatars, plus fields telling
 * whether and where the reply leads. These are the jump type, a jump switch, a group id for a
 * human agent, a keyword and a banner. DataBean has setters for all but keyWord and bannerImg, so
 * a reply can be built in code as well as parsed. getList, getJumpType and getIsJump fall back to
 * an empty list or empty string instead of null.
 */
package com.zenlavo.mvp.Activity.IntelligentCustomerService;

import com.nx.httplibrary.deprecate.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Response body of tool/customn-service: the reply entries and where the reply may send the user.
 */
public class IntelligentCustomerServiceBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        private String jumpType;//0:单文本 1:人工客服 2:机器人 3:我的服务
        private String isJump;//1:跳转
        private String tid;//人工客服的群id
        private String keyWord;
        private String bannerImg;

        public List<ListBean> getList() {
            // A missing list becomes a new empty list, so a reply with no entries adds no rows.
            // Additions to that fallback are not kept.
            return list == null ? new ArrayList<ListBean>() : list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Never null: the activity calls equals on it.
         */
        public String getJumpType() {
            // An empty string matches none of the codes 0 to 3, so a reply without jumpType takes
            // no jump branch.
            return jumpType == null ? "" : jumpType;
        }

        public void setJumpType(String jumpType) {
            this.jumpType = jumpType;
        }

        /**
         * Never null: the activity calls equals on it.
         */
        public String getIsJump() {
            // Only "1" means jump; an empty string, like any other value, does not.
            return isJump == null ? "" : isJump;
        }

        public void setIsJump(String isJump) {
            this.isJump = isJump;
        }

        public String getTid() {
            return tid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public String getKeyWord() {
            return keyWord;
        }

        public String getBannerImg() {
            return bannerImg;
        }

        public static class ListBean {
            private String content;//回复内容(html)
            private String headerImg;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getHeaderImg() {
                return headerImg;
            }

            public void setHeaderImg(String headerImg) {
                this.headerImg = headerImg;
            }
        }
    }
}
