/*
 * Keeps the user's saved house details in one static AuthInfoBean shared by every method, so reads
 * never go to storage. loadAuthInfo fills the cache from AuthStorage and saveAuthInfo replaces it
 * and writes it back; until one of them has put a non-null bean in place, every getter returns its
 * default. Each getter returns the stored text when present and non-empty, otherwise a fallback:
 * "" for most, "1" for room, orientation and elevator, "0" for hall and toilet. getImgList parses
 * the stored img text as a JSON list of strings.
 */
package com.caldazo.yymw.biz;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.caldazo.yymw.bean.AuthInfoBean;
import com.caldazo.yymw.storage.AuthStorage;
import com.caldazo.yymw.utils.GsonUtils;

import java.util.List;

public class AuthInfoHelper {

    /**
     * Shared by all static methods; null until loadAuthInfo or saveAuthInfo runs.
     */
    private static AuthInfoBean authInfo = null;

    /**
     * 读取本地登录状态
     */
    public static void loadAuthInfo() {
        // Replaces whatever is cached; if storage returns null, the getters go back to their
        // defaults.
        authInfo = AuthStorage.getAuthInfo();
    }

    /**
     * 保存登录状态
     *
     * @param info 登录状态
     */
    public static void saveAuthInfo(AuthInfoBean info) {
        // Memory is updated before persisting, so later getters in this process see the new value
        // straight away.
        authInfo = info;
        AuthStorage.saveAuthInfo(authInfo);
    }

    //小区
    public static String getVillageId() {
        // Null authInfo and empty field are treated alike, both giving "".
        return authInfo != null && !TextUtils.isEmpty(authInfo.village_id) ? authInfo.village_id : "";
    }

    public static String getVillage() {
        return authInfo != null && !TextUtils.isEmpty(authInfo.village) ? authInfo.village : "";
    }

    public static String getAcreage() {
        return authInfo != null && !TextUtils.isEmpty(authInfo.acreage) ? authInfo.acreage : "";
    }


    public static String getRoomPos() {
        // Unlike most getters, the fallback is "1" rather than "", so callers always receive a
        // usable value.
        return authInfo != null && !TextUtils.isEmpty(authInfo.roomPos) ? authInfo.roomPos : "1";
    }

    public static String getHallPos() {
        // Hall and toilet counts fall back to "0", room count to "1".
        return authInfo != null && !TextUtils.isEmpty(authInfo.hallPos) ? authInfo.hallPos : "0";
    }

    public static String getToiletPos() {
        return authInfo != null && !TextUtils.isEmpty(authInfo.toiletPos) ? authInfo.toiletPos : "0";
    }

    public static String getOrientation() {
        return authInfo != null && !TextUtils.isEmpty(authInfo.orientation) ? authInfo.orientation : "1";
    }


    public static String getFloor() {
        return authInfo != null && !TextUtils.isEmpty(authInfo.floor) ? authInfo.floor : "";
    }

    public static String getTotalFloor() {
        return authInfo != null && !TextUtils.isEmpty(authInfo.total_floor) ? authInfo.total_floor : "";
    }

    public static String getBuildYear() {
        return authInfo != null && !TextUtils.isEmpty(authInfo.build_year) ? authInfo.build_year : "";
    }

    public static String getElevator() {
        return authInfo != null && !TextUtils.isEmpty(authInfo.elevator) ? authInfo.elevator : "1";
    }

    public static String getImg() {
        return authInfo != null && !TextUtils.isEmpty(authInfo.img) ? authInfo.img : "";
    }

    public static String getUnit() {
        return authInfo != null && !TextUtils.isEmpty(authInfo.unit) ? authInfo.unit : "";
    }

    //    有可能无
    public static String getPropertyType() {
        // This getter and those below read through the nested mExtraInfoBean and apply the same
        // non-empty test to its value.
        return authInfo != null && !TextUtils.isEmpty(authInfo.mExtraInfoBean.getProperty_type()) ? authInfo.mExtraInfoBean.getProperty_type() : "";
    }

    public static String getBuildingType() {
        return authInfo != null && !TextUtils.isEmpty(authInfo.mExtraInfoBean.getBuilding_type()) ? authInfo.mExtraInfoBean.getBuilding_type() : "";
    }

    public static String getPropertyYears() {
        return authInfo != null && !TextUtils.isEmpty(authInfo.mExtraInfoBean.getProperty_years()) ? authInfo.mExtraInfoBean.getProperty_years() : "";
    }

    public static String getGreeningRate() {
        return authInfo != null && !TextUtils.isEmpty(authInfo.mExtraInfoBean.getGreening_rate()) ? authInfo.mExtraInfoBean.getGreening_rate() : "";
    }

    public static String getVolumetricRate() {
        return authInfo != null && !TextUtils.isEmpty(authInfo.mExtraInfoBean.getVolumetric_rate()) ? authInfo.mExtraInfoBean.getVolumetric_rate() : "";
    }

    public static String getDelivery() {
        // The date is returned as stored ("2015-3-5"): the delivery picker splits it on "-".
        return authInfo != null && !TextUtils.isEmpty(authInfo.mExtraInfoBean.getDelivery()) ? authInfo.mExtraInfoBean.getDelivery() : "";
    }

    public static String getDevelopers() {
        return authInfo != null && !TextUtils.isEmpty(authInfo.mExtraInfoBean.getDevelopers()) ? authInfo.mExtraInfoBean.getDevelopers() : "";
    }

    //有可能无
    public static String getDesc() {
        return authInfo != null && !TextUtils.isEmpty(authInfo.mExtraInfoBean.getDesc()) ? authInfo.mExtraInfoBean.getDesc() : "";
    }

    public static String getPropertyFee() {
        return authInfo != null && !TextUtils.isEmpty(authInfo.mExtraInfoBean.getProperty_fee()) ? authInfo.mExtraInfoBean.getProperty_fee() : "";
    }

    public static String getPropertyCompany() {
        return authInfo != null && !TextUtils.isEmpty(authInfo.mExtraInfoBean.getProperty_company()) ? authInfo.mExtraInfoBean.getProperty_company() : "";
    }

    /**
     * 解析房屋图片
     *  代表房屋图片的list
     */
    public static List<String> getImgList() {
        // Stays null if parsing throws, so callers must handle null as well as a list.
        List<String> imgs = null;
        try {
            // The anonymous TypeToken subclass keeps the generic List<String> type for Gson; with
            // no stored image, getImg passes "" here.
            imgs = GsonUtils.fromJsonToken(getImg(), new TypeToken<List<String>>() {
            });
        } catch (Exception ignored) {
        }
        return imgs;
    }

}
