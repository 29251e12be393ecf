/*
 * Holds one set of property details: the village id and name, area, room, hall and toilet counts,
 * orientation, floor and total floor, build year, unit, an image, an elevator value and a
 * VillageBean.ExtraInfoBean. All values are Strings apart from the extra-info bean. Each field is
 * public and its setter only assigns it, so callers may write fields directly or through setters
 * with the same effect.
 */
package com.caldazo.yymw.bean;

public class AuthInfoBean {
    public String village_id;
    public String village;
    public String acreage;
    public String hallPos;
    public String toiletPos;
    public String roomPos;
    public String orientation;
    public String floor;
    public String total_floor;
    public String build_year;
    public String unit;

    /**
     * Its accessors are named getExtraInfoBean and setExtraInfoBean, without the m prefix.
     */
    public VillageBean.ExtraInfoBean mExtraInfoBean;
    /**
     * Unlike the other fields, it has no getter or setter, so it is only reached as a public
     * field.
     */
    public String img;
    public String elevator;

    public VillageBean.ExtraInfoBean getExtraInfoBean() {
        return mExtraInfoBean;
    }

    public void setExtraInfoBean(VillageBean.ExtraInfoBean bean) {
        this.mExtraInfoBean = bean;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getVillage_id() {
        return village_id;
    }

    public void setVillage_id(String village_id) {
        this.village_id = village_id;
    }

    public String getVillage() {
        return village;
    }

    public void setVillage(String village) {
        this.village = village;
    }

    public String getAcreage() {
        return acreage;
    }

    public void setAcreage(String acreage) {
        this.acreage = acreage;
    }

    public String getRoomPos() {
        return roomPos;
    }

    public void setRoomPos(String roomPos) {
        this.roomPos = roomPos;
    }

    public String getHallPos() {
        return hallPos;
    }

    public void setHallPos(String hallPos) {
        this.hallPos = hallPos;
    }

    public String getToiletPos() {
        return toiletPos;
    }

    public void setToiletPos(String toiletPos) {
        this.toiletPos = toiletPos;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public String getTotal_floor() {
        return total_floor;
    }

    public void setTotal_floor(String total_floor) {
        this.total_floor = total_floor;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getBuild_year() {
        return build_year;
    }

    public void setBuild_year(String build_year) {
        this.build_year = build_year;
    }

    public String getElevator() {
        return elevator;
    }

    public void setElevator(String elevator) {
        this.elevator = elevator;
    }
}
