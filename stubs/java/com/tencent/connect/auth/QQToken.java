// Stand-in for the QQ open SDK's com.tencent.connect.auth.QQToken (openid, access token).
package com.tencent.connect.auth;

public class QQToken {

    private String openId;
    private String accessToken;
    private long expireTimeMillis = -1;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /** expiresIn is in seconds from now, as QQ sends it ("7776000"). */
    public void setAccessToken(String accessToken, String expiresIn) throws NumberFormatException {
        this.accessToken = accessToken;
        this.expireTimeMillis = accessToken == null ? -1
                : System.currentTimeMillis() + Long.parseLong(expiresIn.trim()) * 1000L;
    }

    public boolean isSessionValid() {
        return accessToken != null && openId != null && System.currentTimeMillis() < expireTimeMillis;
    }
}
