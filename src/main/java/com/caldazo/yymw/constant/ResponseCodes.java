/*
 * Numeric server response codes held as interface constants, grouped in blocks of 2xxxx and 1xxxx
 * values. Aliases at the end give named access to the ones app logic refers to.
 */
package com.caldazo.yymw.constant;

public interface ResponseCodes {

    /**
     * Fields are implicitly public static final, but because a method call sets them they are not
     * compile-time constants. They cannot serve as switch case labels, so callers compare them
     * with if tests, and their values are fixed when the interface initializes.
     */
    int CODE_20000 = Integer.valueOf("20000");
    int CODE_20001 = Integer.valueOf("20001");
    int CODE_20002 = Integer.valueOf("20002");
    int CODE_20003 = Integer.valueOf("20003");

    int CODE_10000 = Integer.valueOf("10000");
    int CODE_10001 = Integer.valueOf("10001");
    int CODE_10002 = Integer.valueOf("10002");
    int CODE_10003 = Integer.valueOf("10003");
    int CODE_10004 = Integer.valueOf("10004");
    int CODE_10005 = Integer.valueOf("10005");
    int CODE_10006 = Integer.valueOf("10006");
    int CODE_10007 = Integer.valueOf("10007");
    int CODE_10008 = Integer.valueOf("10008");
    int CODE_10009 = Integer.valueOf("10009");
    int CODE_10010 = Integer.valueOf("10010");

    int CODE_10015 = Integer.valueOf("10015");
    int CODE_10016 = Integer.valueOf("10016");
    int CODE_10017 = Integer.valueOf("10017");
    int CODE_10018 = Integer.valueOf("10018");
    int CODE_10019 = Integer.valueOf("10019");
    int CODE_10020 = Integer.valueOf("10020");
    int CODE_10021 = Integer.valueOf("10021");

    int CODE_10101 = Integer.valueOf("10101");
    int CODE_10102 = Integer.valueOf("10102");
    int CODE_10103 = Integer.valueOf("10103");
    int CODE_10104 = Integer.valueOf("10104");

    int CODE_10200 = Integer.valueOf("10200");
    int CODE_10201 = Integer.valueOf("10201");
    int CODE_10202 = Integer.valueOf("10202");
    int CODE_10203 = Integer.valueOf("10203");

    int CODE_10300 = Integer.valueOf("10300");
    int CODE_10301 = Integer.valueOf("10301");
    int CODE_10302 = Integer.valueOf("10302");
    int CODE_10303 = Integer.valueOf("10303");

    int CODE_10304 = Integer.valueOf("10304");
    int CODE_10305 = Integer.valueOf("10305");
    int CODE_10306 = Integer.valueOf("10306");
    int CODE_10307 = Integer.valueOf("10307");
    int CODE_10308 = Integer.valueOf("10308");

    /**
     * The codes the app reacts to: a bad phone number or verify code on login (shown beside the
     * field), a phone number refused before sending (ERROR_CODE_E), a session taken over elsewhere
     * (SUCCESS_CODE_D: logged out and the token dropped) and a disabled account (ERROR_CODE_V).
     */
    int PHONE_ERROR = CODE_10001;
    /**
     * An alias holds the same int as its numbered code, so testing a code against CODE_ERROR or
     * CODE_10002 gives the same result.
     */
    int CODE_ERROR = CODE_10002;
    int ERROR_CODE_E = CODE_10003;
    int SUCCESS_CODE_D = CODE_10004;
    int ERROR_CODE_V = CODE_10005;
}
