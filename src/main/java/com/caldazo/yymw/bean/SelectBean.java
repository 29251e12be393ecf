package com.caldazo.yymw.bean;

import java.io.Serializable;

/**
 * A selectable option: id is the value sent to the server, degree the label shown.
 */
public class SelectBean implements Serializable {
    private String id;
    private String degree;
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
