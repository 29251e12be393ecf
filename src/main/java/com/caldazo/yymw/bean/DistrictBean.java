/*
 * Three-level region tree: a top region holds DataBeanX entries, and each of those holds DataBean
 * leaves, with an id and region_name at every level. Each nested class must itself be
 * Serializable, or writing the outer bean would throw NotSerializableException on its list
 * elements.
 */
package com.caldazo.yymw.bean;

import java.io.Serializable;
import java.util.List;

public class DistrictBean implements Serializable {
    private String id;
    private String region_name;
    private List<DataBeanX> data;

    public String getId() { return id; }
    public String getRegion_name() { return region_name; }
    public List<DataBeanX> getData() { return data; }

    public static class DataBeanX implements Serializable {
        private String id;
        private String region_name;
        private List<DataBean> data;

        public String getId() { return id; }
        public String getRegion_name() { return region_name; }
        public List<DataBean> getData() { return data; }

        /**
         * An area (district) of a city. The search screens also build local rows such as
         * "商圈"/"地铁"/"附近"/"不限" with ids "0".."2".
         */
        public static class DataBean implements Serializable {
            private String id;
            private String region_name;

            public String getId() { return id; }
            /**
             * Unlike the two outer levels, this one can also be filled by hand through setters.
             */
            public void setId(String id) { this.id = id; }
            public String getRegion_name() { return region_name; }
            public void setRegion_name(String region_name) { this.region_name = region_name; }
        }
    }
}
