/*
 * Holds the requestCode, resultCode and Intent of an activity result, plus a QqLoginListener, with
 * no logic.
 */
package com.caldazo.yymw.bean;

import android.content.Intent;

import com.caldazo.yymw.third.login.QqLoginListener;

public class ResultBean {
    public int requestCode;
    public int resultCode;
    public Intent data;
    public QqLoginListener qqLogin;
}
