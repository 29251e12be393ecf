package com.caldazo.yymw.widget;

import android.text.TextUtils;

/**
 * Labels for a house's codes.
 * Orientation (as stored by the house authentication form): 1 东, 2 南, 3 西, 4 北, 5 东南, 6 西南,
 * 7 东北, 8 西北, 9 南北, 10 东西.
 * Type (as the search filters send it): 1 整租, 2 合租, 5 公寓, 6 新房, 7 二手房, 8 写字楼, 9 商铺.
 * An empty or unknown code gives "".
 */
public class HouseLabelUtils {

    private static final String[] ORIENTATIONS = {
            "", "东", "南", "西", "北", "东南", "西南", "东北", "西北", "南北", "东西"
    };

    /**
     * Orientation name for the detail pages and the house info line, e.g. "2" gives "南".
     * A text that is already a name is returned as it is.
     */
    public static String getOrientationLabel(String orientation) {
        if (TextUtils.isEmpty(orientation)) {
            return "";
        }
        String code = orientation.trim();
        try {
            int index = Integer.parseInt(code);
            if (index > 0 && index < ORIENTATIONS.length) {
                return ORIENTATIONS[index];
            }
            return "";
        } catch (NumberFormatException e) {
            return code;
        }
    }

    public static String getOrientationName(String orientation) {
        return getOrientationLabel(orientation);
    }

    public static String getOrientationText(String orientation) {
        return getOrientationLabel(orientation);
    }

    /**
     * House type name, e.g. "6" gives "新房".
     */
    public static String getTypeLabel(String type) {
        if (TextUtils.isEmpty(type)) {
            return "";
        }
        switch (type.trim()) {
            case "1":
                return "整租";
            case "2":
                return "合租";
            case "5":
                return "公寓";
            case "6":
                return "新房";
            case "7":
                return "二手房";
            case "8":
                return "写字楼";
            case "9":
                return "商铺";
            default:
                return "";
        }
    }

    public static String getTypeText(String type) {
        return getTypeLabel(type);
    }
}
