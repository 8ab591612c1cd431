/*
 * Carries a user's performance reply. It holds a summary of name, position, task figures and
 * assessment period, plus detail rows, each with a workplace, a day and two figures. Unlike the
 * other list beans here, getList returns the parsed list as is.
 */
package com.zenlavo.mvp.Activity.IndividualPerformance;

import com.nx.httplibrary.deprecate.BaseBean;

import java.util.List;

/**
 * Response body of jinfu/personal-yeji-month and jinfu/season-assess: the task summary and the
 * detail rows.
 */
public class IndividualPerformanceBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String position;
        private String currentTask;//任务业绩
        private String showTask;//超出或未完成的业绩
        private String finishTag;//1:已超出任务
        private String currentSeason;//本次考核期
        private List<ListBean> list;

        public String getName() {
            return name;
        }

        public String getPosition() {
            return position;
        }

        public String getCurrentTask() {
            return currentTask;
        }

        public String getShowTask() {
            return showTask;
        }

        public String getFinishTag() {
            return finishTag;
        }

        public String getCurrentSeason() {
            return currentSeason;
        }

        /**
         * No empty-list fallback: this is null when the reply omits list, so callers must check
         * before iterating.
         */
        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String workPlace;
            private String day;
            private String gmyj;//规模业绩
            private String bzyj;//标准业绩

            public String getWorkPlace() {
                return workPlace;
            }

            public String getDay() {
                return day;
            }

            public String getGmyj() {
                return gmyj;
            }

            public String getBzyj() {
                return bzyj;
            }
        }
    }
}
