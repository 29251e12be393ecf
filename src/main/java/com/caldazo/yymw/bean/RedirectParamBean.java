/*
 * Redirect target like RedirectParam, with a type and a nested ParamBean. Here getParam may return
 * null, and ParamBean has no type field. ParamBean reads its content from several JSON keys.
 * getNewsParam splits comma-separated content, and otherwise falls back to the separate news and
 * category ids.
 */
package com.caldazo.yymw.bean;

import com.google.gson.annotations.SerializedName;

public class RedirectParamBean {

    private String type;
    private ParamBean param;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ParamBean getParam() {
        return param;
    }

    public void setParam(ParamBean param) {
        this.param = param;
    }

    public static class ParamBean {

        private String news_id;
        private String cate_id;

        /**
         * Filled by Gson from snContent, id, link or content, whichever is present.
         */
        @SerializedName(alternate = {"id", "link", "content"}, value = "snContent")
        private String snContent;

        public String getContent() {
            return snContent;
        }

        /**
         * "12,3" gives ["12","3"]; content without a comma, or null, gives [news_id, cate_id].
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
