package com.caldazo.yymw.bean;

import java.util.ArrayList;

public class SubwayBean {
    private String id;
    private String name;
    private ArrayList<SubBean> sub;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public ArrayList<SubBean> getSub() { return sub; }
    public void setSub(ArrayList<SubBean> sub) { this.sub = sub; }

    /**
     * A station or trading area under a line or district. pid is the parent id; the "不限" (any)
     * rows built locally get pid "0" and no id.
     */
    public static class SubBean {
        private String id;
        private String pid;
        private String name;

        public String getId() { return id; }
        public String getPid() { return pid; }
        public void setPid(String pid) { this.pid = pid; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
    }
}
