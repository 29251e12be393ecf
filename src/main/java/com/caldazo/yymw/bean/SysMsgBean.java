package com.caldazo.yymw.bean;

/**
 * A system message (User/systemNotify). create_time is Unix seconds as text; is_read is "1" once
 * read; redirect_param says where a tap leads.
 */
public class SysMsgBean extends BaseListBean {
    private String id;
    private String title;
    private String intro;
    private String create_time;
    private String is_read;
    private RedirectParamBean redirect_param;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getIs_read() {
        return is_read;
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

    public RedirectParamBean getRedirect_param() {
        return redirect_param;
    }

    /**
     * The shared {type, param} shape of bean.RedirectParamBean, under the name callers use.
     */
    public static class RedirectParamBean extends com.caldazo.yymw.bean.RedirectParamBean {
    }
}
