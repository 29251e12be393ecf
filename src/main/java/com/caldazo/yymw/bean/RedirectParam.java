/*
 * Redirect target made of a type string and a nested ParamBean. getParam never returns null, and
 * hasType reports whether type is non-empty. ParamBean's content is read from any of several JSON
 * keys. getNewsParam turns that content, or the separate news and category ids, into a String
 * array.
 */
package com.caldazo.yymw.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class RedirectParam{

    private String type;
    private ParamBean param;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ParamBean getParam() {
        // When param is null, a fresh empty ParamBean is returned on each call and is not stored
        // in param.
        return param == null ? new ParamBean() : param;
    }

    public void setParam(ParamBean param) {
        this.param = param;
    }

    public boolean hasType() {
        return !TextUtils.isEmpty(type);
    }

    public static class ParamBean {

        private String type;
        private String news_id;
        private String cate_id;

        /**
         * Gson writes this field as snContent but reads whichever of snContent, id, link or
         * content is present.
         */
        @SerializedName(alternate = {"id", "link", "content"}, value = "snContent")
        private String snContent;

        public String getContent() {
            return snContent;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Content with a comma is split on it: "12,3" gives ["12","3"], and "12," gives ["12"]
         * because split drops trailing empty strings. Without a comma, including null content, the
         * result is [news_id, cate_id].
         */
        public String[] getNewsParam() {
            String[] id = null;
            if (snContent != null && snContent.contains(",")) {
                id = snContent.split(",");
            }
            return id == null ? new String[]{
                    news_id,
                    cate_id
            } : id;
        }

    }
}
