/*
 * Parses the raw map once, in the constructor, into fields the getters expose; nothing changes
 * them afterwards. The map's top-level entries are copied first, then the result string is split
 * into its pairs.
 */
package com.caldazo.yymw.bean;

import android.text.TextUtils;

import java.util.Map;

/**
 * The Alipay SDK auth result (the map returned by AuthTask.authV2). resultStatus "9000" means the
 * call succeeded; result carries "&"-separated key=value pairs, of which result_code ("200" on
 * success), alipay_open_id and auth_code are read.
 */
public class AuthResult {

    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;
    private String alipayOpenId;

    /**
     * @param removeBrackets strip the surrounding double quotes from the values in result
     *                       (the SDK may send auth_code="xxx").
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map leaves every field null, so callers see a null status rather than an
        // exception.
        if (rawResult == null) {
            return;
        }

        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }

        // Without a result string no pair can be parsed, so auth code, open id and result code
        // stay null.
        if (result == null) {
            return;
        }
        // Matching is by prefix, so a pair like auth_code=abc yields abc once getValue drops the
        // 10 characters of auth_code=.
        for (String value : result.split("&")) {
            if (value.startsWith("alipay_open_id")) {
                alipayOpenId = removeBrackets(getValue("alipay_open_id=", value), removeBrackets);
            } else if (value.startsWith("auth_code")) {
                authCode = removeBrackets(getValue("auth_code=", value), removeBrackets);
            } else if (value.startsWith("result_code")) {
                resultCode = removeBrackets(getValue("result_code=", value), removeBrackets);
            }
        }
    }

    private String removeBrackets(String str, boolean remove) {
        // Only one leading and one trailing quote are removed, so "abc" becomes abc; an empty or
        // null value comes back unchanged.
        if (remove && !TextUtils.isEmpty(str)) {
            if (str.startsWith("\"")) {
                str = str.replaceFirst("\"", "");
            }
            if (str.endsWith("\"")) {
                str = str.substring(0, str.length() - 1);
            }
        }
        return str;
    }

    /**
     * Assumes data starts with header, and simply cuts header.length() characters off the front.
     */
    private String getValue(String header, String data) {
        return data.substring(header.length());
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getAlipayOpenId() {
        return alipayOpenId;
    }
}
