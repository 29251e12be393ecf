package com.caldazo.yymw.third.login;

/**
 * The part of WeChat's sns/userinfo reply the app reads (Gson bean).
 */
public class WechatUserInfo {

    private String nickname;
    private String headimgurl;

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
