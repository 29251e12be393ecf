/*
 * Plain holder of four public String fields, bind_id, tel_x, status and desc, with no logic.
 */
package com.caldazo.yymw.bean;

public class AxybBean {
    public String bind_id;
    public String tel_x;
    public String status;
    public String desc;
}
