/*
 * Plain user profile holder whose fields are all public strings, so callers read them directly;
 * only is_bind also has a getter.
 */
package com.caldazo.yymw.bean;

public class UserBean {

    public String nickname;

    public String money;
    public String integral;
    public String unreadMessage;
    public String token;
    public String uid;
    public String aid;
    public String cellphone;

    /**
     * String rather than boolean, so callers compare its text instead of testing a flag.
     */
    public String is_bind;

    public String username;
    public String header;
    public String have_pass;
    public String sex;

    public String sign;

    public String getIs_bind() {
        return is_bind;
    }
}
