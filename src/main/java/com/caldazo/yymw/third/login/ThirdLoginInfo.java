package com.caldazo.yymw.third.login;

import java.io.Serializable;

/**
 * The result of one third-party sign-in, handed from the SDK callbacks through ResultReceiver to
 * the login screen and on to the bind-phone screen.
 * Type: 1 QQ, 2 WeChat, 4 Alipay.
 */
public class ThirdLoginInfo implements Serializable {

    private int type;
    private String openid;
    private String accessToken;
    private String expiresTime;
    private String username;
    private String header;
    private String gender;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setExpiresTime(String expiresTime) {
        this.expiresTime = expiresTime;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
