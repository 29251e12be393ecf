/*
 * Holds a single public String field, jingfu_status, with no logic.
 */
package com.caldazo.yymw.bean;

public class JinfuStatusBean {

    public String jingfu_status;

}
