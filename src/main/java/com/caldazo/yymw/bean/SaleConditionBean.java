/*
 * Holds the option lists for three sale filter conditions (acreage, building age and floor), each
 * a list of SelectBean2 set and read through plain accessors. The nested TitleBean is a separate
 * holder of a check flag, a title and a value, and none of the outer class's fields refers to it.
 */
package com.caldazo.yymw.bean;

import java.util.List;

public class SaleConditionBean {


    private List<SelectBean2> acreage;
    private List<SelectBean2> building_age;
    private List<SelectBean2> floor;


    public List<SelectBean2> getAcreage() {
        return acreage;
    }

    public void setAcreage(List<SelectBean2> acreage) {
        this.acreage = acreage;
    }

    public List<SelectBean2> getBuilding_age() {
        return building_age;
    }

    public void setBuilding_age(List<SelectBean2> building_age) {
        this.building_age = building_age;
    }

    public List<SelectBean2> getFloor() {
        return floor;
    }

    public void setFloor(List<SelectBean2> floor) {
        this.floor = floor;
    }

    public static class TitleBean {
        /**
         * Boxed Boolean, so getCheck returns null until setCheck is called; callers unboxing it
         * into a boolean must allow for that.
         */
        private Boolean isCheck;
        private String title;
        private String value;

        public Boolean getCheck() {
            return isCheck;
        }

        public void setCheck(Boolean check) {
            isCheck = check;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
