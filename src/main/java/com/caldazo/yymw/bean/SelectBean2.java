package com.caldazo.yymw.bean;

/**
 * A selectable option from the server (furniture, requirements, service categories, sale filters)
 * or built locally: id is the value sent back, degree the label shown, checked the UI state. The
 * same option as SelectBean under the name these callers use.
 */
public class SelectBean2 extends SelectBean {

    public SelectBean2() {
    }

    public SelectBean2(String id, boolean checked) {
        setId(id);
        setChecked(checked);
    }
}
