/*
 * Serializable detail record for one house listing. It holds the raw String fields, lists of
 * images, furniture and requirements, and village info. It also builds display text from those
 * fields. The get…Str methods format single values. getInfoStr1 and getInfoStr2 join labelled
 * lines with "\n". The set…View and setInfo methods pass that text to TextStyleUtils, along with
 * the ranges to style. getShareBean copies the title, description, share link and first image into
 * a ShareAppBean.
 */
package com.caldazo.yymw.bean;

import android.support.v4.util.SparseArrayCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.caldazo.yymw.R;
import com.caldazo.yymw.utils.NumberUtils;
import com.caldazo.yymw.utils.TextStyleUtils;
import com.caldazo.yymw.widget.HouseLabelUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HouseDetailBean implements Serializable {

    private String desc;
    private String coordinate;
    public String village_name;
    public String tx_coordinate;
    private String share_url;
    private String rent;
    private String rent_type;
    private String bedroom;
    private String livingroom;
    private String bathroom;
    private String acreage;
    private String orientation;
    private String build_year;
    private String address;
    private String publisher;
    private String remarks;
    private String housekeeper_phone;
    private String is_collect;
    private String is_booking;
    private String title;
    /**
     * Only the first entry is read here, as the share image.
     */
    private ArrayList<String> img;
    private ArrayList<ImgBean> furniture;
    private ArrayList<ImgBean> requirement;
    private String floor;
    private String total_floor;
    private String elevator;
    /**
     * Public and unread by any method here, like village_info and booking_text.
     */
    public List<List<String>> parameter;
    public VillageInfoBean village_info;
    public String avg_price;
    private String type;
    public String booking_text;

    public String getBooking_text() {
        return booking_text;
    }

    public void setBooking_text(String booking_text) {
        this.booking_text = booking_text;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public String getDescription() {
        return desc;
    }

    public void setDescription(String description) {
        this.desc = description;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRent() {
        return rent;
    }

    public void setRent(String rent) {
        this.rent = rent;
    }

    public String getRent_type() {
        return rent_type;
    }

    public void setRent_type(String rent_type) {
        this.rent_type = rent_type;
    }

    public String getBedroom() {
        return bedroom;
    }

    public String getLivingroom() {
        return livingroom;
    }

    public String getBathroom() {
        return bathroom;
    }

    public void setBathroom(String bathroom) {
        this.bathroom = bathroom;
    }

    public String getAcreage() {
        return acreage;
    }

    public void setAcreage(String acreage) {
        this.acreage = acreage;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getTotal_floor() {
        return total_floor;
    }

    public void setTotal_floor(String total_floor) {
        this.total_floor = total_floor;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getElevator() {
        return elevator;
    }

    public void setElevator(String elevator) {
        this.elevator = elevator;
    }

    public String getBuild_year() {
        return build_year;
    }

    public void setBuild_year(String build_year) {
        this.build_year = build_year;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Declared to return Object although the field is a String, so callers must cast to get string
     * methods; getHousekeeper_phone is declared the same way.
     */
    public Object getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public Object getHousekeeper_phone() {
        return housekeeper_phone;
    }

    public void setHousekeeper_phone(String housekeeper_phone) {
        this.housekeeper_phone = housekeeper_phone;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

    public String getIs_booking() {
        return is_booking;
    }

    public void setIs_booking(String is_booking) {
        this.is_booking = is_booking;
    }

    public List<String> getImg() {
        return img;
    }

    public void setImg(ArrayList<String> img) {
        this.img = img;
    }

    public ArrayList<ImgBean> getFurniture() {
        return furniture;
    }

    public void setFurniture(ArrayList<ImgBean> furniture) {
        this.furniture = furniture;
    }

    public ArrayList<ImgBean> getRequirement() {
        return requirement;
    }

    public void setRequirement(ArrayList<ImgBean> requirement) {
        this.requirement = requirement;
    }

    /**
     * Bedroom "3" and livingroom "2" give "3室2厅". An empty or null count becomes "0" with no unit
     * after it.
     */
    public String getRoomStr() {//三室两厅
        return (TextUtils.isEmpty(bedroom) ? "0" : bedroom + "室") + (TextUtils.isEmpty(livingroom) ? "0" : livingroom + "厅");
    }

    /**
     * The share image is the first entry of img, or null when img is null or empty, so an empty
     * list never causes an index error.
     */
    public ShareAppBean getShareBean() {
        ShareAppBean shareAppBean = new ShareAppBean();
        shareAppBean.setTitle(title);
        shareAppBean.setDescription(desc);
        shareAppBean.setUrl(share_url);
        shareAppBean.setImg(img != null && !img.isEmpty() ? img.get(0) : null);
        return shareAppBean;
    }

    /**
     * Appends "万" to rent as stored, so rent "120" gives "120万"; the value is not parsed or
     * checked.
     */
    public String getRentStr() {
        return rent + "万";
    }

    public String getAcreageStr() {
        return acreage + "m²";
    }

    /**
     * Floor "5" of total "18" gives "5层/总18层"; the default locale is passed to String.format, and
     * the %s arguments are plain strings.
     */
    public String getFloorStr() {
        return String.format(Locale.getDefault(), "%1$s层/总%2$s层", floor, total_floor);
    }

    public String getElevatorStr() {
        // The 0 case gives "没有电梯" and every other parsed value gives "有电梯", so the result depends
        // on what NumberUtils.parseInt returns for empty or non-numeric text.
        switch (NumberUtils.parseInt(elevator)) {
            case 0:
                return "没有电梯";
            default:
                return "有电梯";
        }
    }

    /**
     * Both null and empty remarks show "无".
     */
    public String getRemarkStr() {
        return TextUtils.isEmpty(remarks) ? "无" : remarks;
    }

    /**
     * Builds three lines, each starting with its label: the price line uses avg_price with "元/平",
     * then the floor text, then the elevator text. setInfo1 later finds the labels again by
     * indexOf.
     */
    private String getInfoStr1(String priceLabel, String floorLabel, String elevatorLabel) {
        String a = priceLabel + avg_price + "元/平";
        String b = floorLabel + getFloorStr();
        String c = elevatorLabel + getElevatorStr();
        return a + "\n" + b + "\n" + c;
    }

    /**
     * The orientation code is turned into a name by HouseLabelUtils; the year line adds "年" after
     * build_year.
     */
    private String getInfoStr2(String orientationLabel, String yearLabel) {
        String a = orientationLabel + HouseLabelUtils.getOrientationName(orientation);
        String c = yearLabel + build_year + "年";
        return a + "\n" + c;
    }


    /**
     * The caption after the newline, size 13 and color_999999 are passed to setSpanText;
     * setRoomView and setAcreageView follow the same pattern.
     */
    public void setRentView(TextView tv) {
        TextStyleUtils.setSpanText(tv, getRentStr() + "\n售价", "售价", 13,
                R.color.color_999999);
    }

    public void setRoomView(TextView tv) {
        TextStyleUtils.setSpanText(tv, getRoomStr() + "\n户型", "户型", 13,
                R.color.color_999999);
    }

    public void setAcreageView(TextView tv) {
        TextStyleUtils.setSpanText(tv, getAcreageStr() + "\n面积", "面积", 13,
                R.color.color_999999);
    }

    public void setInfo1(TextView tv) {
        String priceLabel = "单价：";
        String floorLabel = "楼层：";
        String elevatorLabel = "电梯：";
        // The labels are passed in and then searched for here, so the text and the ranges stay in
        // step. With avg_price "20000", line one is "单价：20000元/平" (11 chars), so the price range
        // is 0→3 and the floor label starts at 12, giving 12→15.
        String str = getInfoStr1(priceLabel, floorLabel, elevatorLabel);
        int indexOf1 = str.indexOf(priceLabel);
        int indexOf2 = str.indexOf(floorLabel);
        int indexOf3 = str.indexOf(elevatorLabel);
        // Maps each label's start index to its end index; setSpanRanges receives these ranges with
        // size 15 and color_999999.
        SparseArrayCompat<Integer> sparseArray = new SparseArrayCompat<>();
        sparseArray.put(indexOf1, indexOf1 + priceLabel.length());
        sparseArray.put(indexOf2, indexOf2 + floorLabel.length());
        sparseArray.put(indexOf3, indexOf3 + elevatorLabel.length());
        TextStyleUtils.setSpanRanges(tv, sparseArray, str, 15,
                R.color.color_999999);
    }

    public void setInfo2(TextView tv) {
        String orientationLabel = "朝向：";
        String yearLabel = "年代：";
        // Same method as setInfo1 with two labels: the orientation label is at index 0, and the
        // year label starts one past the end of the orientation line.
        String str = getInfoStr2(orientationLabel, yearLabel);
        int indexOf1 = str.indexOf(orientationLabel);
        int indexOf2 = str.indexOf(yearLabel);
        SparseArrayCompat<Integer> sparseArray = new SparseArrayCompat<>();
        sparseArray.put(indexOf1, indexOf1 + orientationLabel.length());
        sparseArray.put(indexOf2, indexOf2 + yearLabel.length());
        TextStyleUtils.setSpanRanges(tv, sparseArray, str, 15,
                R.color.color_999999);
    }

    /**
     * Also matches the combined value "6,7", besides "6" and "7".
     */
    public boolean isSellType() {
        return "6".equals(type) || "7".equals(type) || "6,7".equals(type);
    }
}
