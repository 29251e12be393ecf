/*
 * Gson fills the single field from either the "snFiled" or the "village_id" JSON key, and getFiled
 * returns it.
 */
package com.caldazo.yymw.bean;

import com.google.gson.annotations.SerializedName;

public class SingleFiledBean {

    /**
     * alternate lets both JSON shapes map into this one field.
     */
    @SerializedName(value = "snFiled", alternate = {"village_id"})
    private String snFiled;

    public String getFiled() {
        return snFiled;
    }
}
