/*
 * Parses one page of the video list. getList falls back to a new empty list when the reply has no
 * list, so an empty reply shows as no rows rather than null. getData itself returns null when data
 * is missing.
 */
package com.zenlavo.mvp.Activity.Home.VideoList;

import com.nx.httplibrary.deprecate.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the recommended video list (trade/recommend-video-list, also trade/videos).
 */
public class VideoListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list == null ? new ArrayList<ListBean>() : list;
        }

        public static class ListBean {
            private String newsName;
            private String publishTime;
            /**
             * Compared as text: a video is the string "2", not a number.
             */
            private String contentType;//2:视频
            private String thumbnail;
            private String contentId;

            public String getNewsName() {
                return newsName;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public String getContentType() {
                return contentType;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public String getContentId() {
                return contentId;
            }
        }
    }
}
