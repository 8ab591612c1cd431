/*
 * Holds the parsed home-page reply: display flags, a link, and the recommended items. Getters
 * return the parsed values unchanged except getRecomendList. That one returns an empty list when
 * the field is absent, so callers such as IndustryPresenter can pass it straight to an adapter.
 */
package com.zenlavo.mvp.Activity.Home;

import com.nx.httplibrary.deprecate.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Response body of the home page (trade/recommend-consult, also trade/news). recomendList holds
 * both articles and videos; type 1 marks a video.
 */
public class HomeListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String subscribeQuery;//是否展示体验中心(1展示)
        private String isShowDialog;//是否弹出使用说明(1弹出)
        private String secrecyUrl;//使用说明链接
        /**
         * A mixed list: callers tell videos from articles by getType.
         */
        private List<RecomendListBean> recomendList;

        public String getSubscribeQuery() {
            return subscribeQuery;
        }

        public String getIsShowDialog() {
            return isShowDialog;
        }

        public String getSecrecyUrl() {
            return secrecyUrl;
        }

        public List<RecomendListBean> getRecomendList() {
            // The fallback is a new object on each call, so adding to it does not reach the bean.
            // When a list was parsed, the bean's own list is returned and changes to it are
            // shared.
            return recomendList == null ? new ArrayList<RecomendListBean>() : recomendList;
        }

        public static class RecomendListBean {
            /**
             * A reply without type leaves the int at 0, which is not 1, so that row counts as an
             * article.
             */
            private int type;//1:视频 其他:文章
            private String headerImg;
            private String authorName;
            private String publishTime;
            private String newsName;
            private String thumbnail;
            private String likedNum;
            private String contentId;

            public int getType() {
                return type;
            }

            public String getHeaderImg() {
                return headerImg;
            }

            public String getAuthorName() {
                return authorName;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public String getNewsName() {
                return newsName;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public String getLikedNum() {
                return likedNum;
            }

            public String getContentId() {
                return contentId;
            }
        }
    }
}
