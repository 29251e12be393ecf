/*
 * Holds a compound's id and name, plus a nested ExtraInfoBean. ExtraInfoBean takes its fields from
 * VillageInfoBean and adds a getter and a setter for each, so the property details can be read
 * after parsing and changed in place.
 */
package com.caldazo.yymw.bean;

import java.io.Serializable;

/**
 * A residential compound (village) picked when publishing a house; extra_info holds its property
 * details.
 */
public class VillageBean implements Serializable {
    private String id;
    private String name;
    /**
     * Has a getter but no setter. To change the details, a caller uses the setters on the object
     * this returns, which edits it in place.
     */
    private ExtraInfoBean extra_info;

    public String getId() {
        return id;
    }

    /**
     * Only id and name have setters at this level, so a caller can fill or change them after
     * parsing.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ExtraInfoBean getExtra_info() {
        return extra_info;
    }

    /**
     * The ten fields of VillageInfoBean, with the accessors callers use.
     */
    public static class ExtraInfoBean extends VillageInfoBean {

        /**
         * These accessors read fields declared in VillageInfoBean. Those fields must stay visible
         * to this subclass, or none of these methods compile.
         */
        public String getProperty_type() {
            return property_type;
        }

        public void setProperty_type(String property_type) {
            this.property_type = property_type;
        }

        public String getBuilding_type() {
            return building_type;
        }

        public void setBuilding_type(String building_type) {
            this.building_type = building_type;
        }

        public String getProperty_years() {
            return property_years;
        }

        public void setProperty_years(String property_years) {
            this.property_years = property_years;
        }

        /**
         * The fee and both rates are text, not numbers, so they must be parsed before any
         * arithmetic or comparison.
         */
        public String getProperty_fee() {
            return property_fee;
        }

        public void setProperty_fee(String property_fee) {
            this.property_fee = property_fee;
        }

        public String getGreening_rate() {
            return greening_rate;
        }

        public void setGreening_rate(String greening_rate) {
            this.greening_rate = greening_rate;
        }

        public String getVolumetric_rate() {
            return volumetric_rate;
        }

        public void setVolumetric_rate(String volumetric_rate) {
            this.volumetric_rate = volumetric_rate;
        }

        public String getDelivery() {
            return delivery;
        }

        public void setDelivery(String delivery) {
            this.delivery = delivery;
        }

        public String getDevelopers() {
            return developers;
        }

        public void setDevelopers(String developers) {
            this.developers = developers;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getProperty_company() {
            return property_company;
        }

        public void setProperty_company(String property_company) {
            this.property_company = property_company;
        }
    }
}
