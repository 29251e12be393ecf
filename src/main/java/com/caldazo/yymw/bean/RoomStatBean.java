package com.caldazo.yymw.bean;

/**
 * New room status after Up/Down (changeRoomStatus), as the text the list compares ("0", "1", "2").
 */
public class RoomStatBean {
    private String status;

    public String getStatus() {
        return status;
    }
}
