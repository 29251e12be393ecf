/*
 * Holds three read-only strings; no method here assigns them, so a field never filled from outside
 * reads as null.
 */
package com.caldazo.yymw.bean;

/**
 * Alipay user info from ThirdParty/alipayUserInfo.
 */
public class AliUserInfo {
    private String nick_name;
    private String gender;
    private String avatar;

    public String getNick_name() {
        return nick_name;
    }

    public String getGender() {
        return gender;
    }

    public String getAvatar() {
        return avatar;
    }
}
