package com.caldazo.yymw.bean;

/**
 * A viewing booking (myBooking / myBooked). The house fields and the room id (getId) are
 * inherited. status is 1 to be confirmed, 2 done, 3 cancelled.
 */
public class AppointmentBean extends HouseBean {
    private String booking_id;
    private String contact;
    private String housekeeper;
    private String housekeeper_header;
    private String booking_time;
    private int status;

    public String getBooking_id() {
        return booking_id;
    }

    public String getContact() {
        return contact;
    }

    public String getHousekeeper() {
        return housekeeper;
    }

    public String getHousekeeper_header() {
        return housekeeper_header;
    }

    public String getBooking_time() {
        return booking_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
