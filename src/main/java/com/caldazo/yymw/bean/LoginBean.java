/*
 * Plain holder of ten public String fields for a login result, with no accessors or logic.
 */
package com.caldazo.yymw.bean;

public class LoginBean {

    public String sex;
    public String uid;
    public String cellphone;
    public String token;
    public String header;
    public String money;
    public String nickname;
    public String is_bind;
    public String aid;
    public String username;
}
