package com.caldazo.yymw.bean;

import java.util.ArrayList;

/**
 * The reply envelope {status, info, data, extra}. status 1 means success; -2 asks the user to log
 * in again. info is the server's message, data the payload, extra the optional section header
 * used by the home lists and the house-detail recommendations.
 */
public class NetBean<T> {
    private int status;
    private String info;
    private T data;
    private ExtraBean extra;

    public boolean isOk() {
        return status == 1;
    }

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public ExtraBean getExtra() {
        return extra;
    }

    /**
     * Copies status, info and extra from other, leaving data as it is. A null other copies nothing.
     */
    public void copyFrom(NetBean<?> other) {
        if (other == null) return;
        this.status = other.status;
        this.info = other.info;
        this.extra = other.extra;
    }

    public static class ExtraBean {
        private String title;
        private String desc;
        /**
         * Search filters matching the list; each name/value pair becomes an intent extra for
         * SearchResultActivity.
         */
        private ArrayList<ConditionBean> condition;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public ArrayList<ConditionBean> getCondition() {
            return condition;
        }

        public static class ConditionBean {
            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
