/*
 * Holds a residential compound's property details as public strings, and getVal maps a display row
 * index to one of them, adding units where the stored text lacks them. Being Serializable, an
 * instance can be put into an Intent or Bundle as a Serializable extra.
 */
package com.caldazo.yymw.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class VillageInfoBean implements Serializable {

    public String property_type;
    public String building_type;
    public String property_years;
    public String property_fee;
    public String greening_rate;
    public String volumetric_rate;
    public String delivery;
    public String developers;
    public String desc;
    public String property_company;

    /**
     * Positions 1 to 9 select specific fields; any other value, including 0 and negatives, falls
     * through to property_type.
     */
    public String getVal(int position) {
        String val = null;
        switch (position) {
            case 1:
                val = building_type;
                break;
            case 2:
                val = property_years;
                break;
            case 3:
                // Null or empty fee leaves val null; "2.5" becomes "2.5元/m²", while "2.5元/月"
                // already contains "/" and is returned unchanged.
                if (!TextUtils.isEmpty(property_fee)) {
                    if (property_fee.contains("/")) {
                        val = property_fee;
                    } else {
                        val = property_fee + "元/m²";
                    }
                }
                break;
            case 4:
                // "35" becomes "35%" and "35%" stays as is; a null or empty rate yields null.
                if (!TextUtils.isEmpty(greening_rate)) {
                    if (greening_rate.contains("%")) {
                        val = greening_rate;
                    } else {
                        val = greening_rate + "%";
                    }
                }
                break;
            case 5:
                val = volumetric_rate;
                break;
            case 6:
                val = delivery;
                break;
            case 7:
                val = property_company;
                break;
            case 8:
                val = developers;
                break;
            case 9:
                val = desc;
                break;
            default:
                val = property_type;
                break;
        }
        return val;
    }
}
