package com.caldazo.yymw.bean;

/**
 * An image tile (banner slide, house-detail tab). redirect_param says where a tap leads;
 * status is "1" when the tile is enabled.
 */
public class ImgBean {
    private String img;
    private String name;
    private String status;
    private RedirectParamBean redirect_param;

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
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
