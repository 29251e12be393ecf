package com.caldazo.yymw.bean;

/**
 * A selectable option from the server (furniture, requirements, service categories, sale filters)
 * or built locally: id is the value sent back, degree the label shown, checked the UI state.
 */
public class SelectBean2 {
    private String id;
    private String degree;
    private boolean checked;

    public SelectBean2() {
    }

    public SelectBean2(String id, boolean checked) {
        this.id = id;
        this.checked = checked;
    }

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
