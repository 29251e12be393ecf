/*
 * Event payload sent through EventBus: a name fixed at construction plus optional data;
 * isNameEqual compares names with TextUtils.equals, so two null names count as equal.
 */
package com.caldazo.yymw.utils;

import android.text.TextUtils;

public class EventMessage {
    private String name;
    public Object data;

    public EventMessage(String name) {
        this.name = name;
    }

    public EventMessage(String name, Object data) {
        this.name = name;
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public Object getData() {
        return data;
    }

    public boolean isNameEqual(String eventName) {
        return TextUtils.equals(name, eventName);
    }
}
