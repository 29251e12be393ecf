package com.caldazo.yymw.bean;

/**
 * A house row in the home, recommend and search lists. The shared list fields (id, img, title, rent,
 * rent_type, labels, ...) come from BaseCommonBean; the room counts, area and orientation code are kept as text.
 */
public class HouseBean extends BaseCommonBean {
    private String bedroom;
    private String livingroom;
    private String acreage;
    private String orientation;

    public String getBedroom() {
        return bedroom;
    }

    public String getLivingroom() {
        return livingroom;
    }

    public String getAcreage() {
        return acreage;
    }

    public String getOrientation() {
        return orientation;
    }
}
