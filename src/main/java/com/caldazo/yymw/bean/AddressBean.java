package com.caldazo.yymw.bean;

/**
 * A recommended place (room or service) shown in the search screen: id and title.
 */
public class AddressBean {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
