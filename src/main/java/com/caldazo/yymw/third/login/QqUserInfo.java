package com.caldazo.yymw.third.login;

/**
 * The part of QQ's get_user_info reply the app reads (Gson bean).
 */
public class QqUserInfo {

    private String nickname;
    private String figureurl_qq_2;
    private String gender;

    public String getNickname() {
        return nickname;
    }

    public String getFigureurl_qq_2() {
        return figureurl_qq_2;
    }

    public String getGender() {
        return gender;
    }
}
