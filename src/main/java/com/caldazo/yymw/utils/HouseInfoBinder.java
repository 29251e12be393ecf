/*
 * Fills a TextView with a one-line summary of a house: bedrooms, living rooms, area and
 * orientation. The caller may pass any of five bean types that share the same four getters;
 * instanceof picks the matching cast and copies the values. Any other object, or null, leaves all
 * four empty. Empty counts then become 0, and HouseLabelUtils turns the orientation into a label
 * before the line is formatted.
 */
package com.caldazo.yymw.utils;

import android.text.TextUtils;
import android.widget.TextView;

import com.caldazo.yymw.bean.AppointmentBean;
import com.caldazo.yymw.bean.CollectBean;
import com.caldazo.yymw.bean.HouseBean;
import com.caldazo.yymw.bean.HouseDetailBean;
import com.caldazo.yymw.bean.MyHouseBean;
import com.caldazo.yymw.widget.HouseLabelUtils;

import java.util.Locale;

public class HouseInfoBinder {
    public static void bindHouseInfo(TextView view, Object data) {
        String bedroom = "";
        String livingroom = "";
        String acreage = "";
        String orientation = "";

        if (data instanceof CollectBean) {
            CollectBean house = (CollectBean) data;
            bedroom = house.getBedroom();
            livingroom = house.getLivingroom();
            acreage = house.getAcreage();
            orientation = house.getOrientation();
        } else if (data instanceof HouseDetailBean) {
            HouseDetailBean house = (HouseDetailBean) data;
            bedroom = house.getBedroom();
            livingroom = house.getLivingroom();
            acreage = house.getAcreage();
            orientation = house.getOrientation();
        } else if (data instanceof HouseBean) {
            HouseBean book = (HouseBean) data;
            bedroom = book.getBedroom();
            livingroom = book.getLivingroom();
            acreage = book.getAcreage();
            orientation = book.getOrientation();
        } else if (data instanceof AppointmentBean) {
            AppointmentBean appointment = (AppointmentBean) data;
            bedroom = appointment.getBedroom();
            livingroom = appointment.getLivingroom();
            acreage = appointment.getAcreage();
            orientation = appointment.getOrientation();
        } else if (data instanceof MyHouseBean) {
            MyHouseBean myHouse = (MyHouseBean) data;
            bedroom = myHouse.getBedroom();
            livingroom = myHouse.getLivingroom();
            acreage = myHouse.getAcreage();
            orientation = myHouse.getOrientation();
        }

        // Defaults keep the line readable when a bean lacks a value; orientation gets no default
        // and goes to getOrientationLabel as is, possibly empty.
        if (TextUtils.isEmpty(bedroom)) {
            bedroom = "0";
        }
        if (TextUtils.isEmpty(livingroom)) {
            livingroom = "0";
        }
        if (TextUtils.isEmpty(acreage)) {
            acreage = "0";
        }

        String orientationDisplay = HouseLabelUtils.getOrientationLabel(orientation);
        // Example: bedroom 3, livingroom 2 and acreage 89 give "3室2厅 | 89m² | " followed by the
        // orientation label.
        String info = String.format(Locale.getDefault(), "%1$s室%2$s厅 | %3$sm² | %4$s",
                bedroom, livingroom, acreage, orientationDisplay);
        view.setText(info);
    }

}
