package com.caldazo.yymw.bean;

import java.io.Serializable;

/**
 * Latest app version from Public/upVersion. id is the version code (compared with the installed one),
 * apk the download URL, and qz 1 when the update is forced (0 lets the user skip it).
 */
public class UpdateVersionBean implements Serializable {
    private int id;
    private String title;
    private String content;
    private String version;
    private String apk;
    private int qz;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getVersion() {
        return version;
    }

    public String getApk() {
        return apk;
    }

    public int getQz() {
        return qz;
    }
}
