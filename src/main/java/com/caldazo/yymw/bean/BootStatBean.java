/*
 * Holds one boot_page_status String with a getter and setter.
 */
package com.caldazo.yymw.bean;

public class BootStatBean {
    private String boot_page_status;

    public String getBoot_page_status() {
        return boot_page_status;
    }

    public void setBoot_page_status(String boot_page_status) {
        this.boot_page_status = boot_page_status;
    }
}
