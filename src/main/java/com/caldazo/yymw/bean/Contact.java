package com.caldazo.yymw.bean;

/**
 * A row of the city index list: either a letter header or a city name, told apart by mType.
 */
public class Contact {
    private String mName;
    private int mType;

    public Contact(String name, int type) {
        this.mName = name;
        this.mType = type;
    }

    public String getmName() {
        return mName;
    }

    public int getmType() {
        return mType;
    }
}
