/*
 * Abstract, serializable list item that extends BaseListBean with an id and display fields: image,
 * title, type, village name, average price, rent type, rent and labels. It also carries a local
 * isCheck flag. setPrice writes a price into a TextView, picking the unit suffix from rent_type.
 * isSellType tests type against two codes.
 */
package com.caldazo.yymw.bean;

import android.widget.TextView;

import com.google.gson.annotations.SerializedName;
import com.caldazo.yymw.R;
import com.caldazo.yymw.utils.TextStyleUtils;

import java.io.Serializable;

public abstract class BaseCommonBean extends BaseListBean implements Serializable {
    /**
     * Gson writes this field under snRoomId; on reading it also accepts id or room_id, and getId
     * returns whichever was present.
     */
    @SerializedName(value = "snRoomId", alternate = {"id", "room_id"})
    private String snRoomId;
    private String img;
    private String title;
    private String type;
    private String village_name;
    private String avg_price;
    private String rent_type;
    private String rent;
    private String labels;
    /**
     * Exposed through isCheck and setCheck, the only mutable state here.
     */
    private boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getId() {
        return snRoomId;
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getVillage_name() {
        return village_name;
    }

    public String getAvg_price() {
        return avg_price;
    }

    public String getRent_type() {
        return rent_type;
    }

    public String getRent() {
        return rent;
    }

    public String getLabels() {
        return labels;
    }

    /**
     * Uses this item's own rent_type; the static overload lets callers supply any rent_type.
     */
    public void setPrice(TextView tvPrice, String price) {
        setPrice(tvPrice, price, rent_type);
    }

    /**
     * The text is cleared first, so a null rent_type leaves the view empty. With price "3000": "4"
     * gives "3000元/m²", "5" gives "3000万" as plain text, and any other non-null value gives
     * "3000元/月". In the two span cases, the suffix, size 13 and red_light are passed on to
     * TextStyleUtils.setSpanText.
     */
    static void setPrice(TextView tvPrice, String price, String rent_type) {
        tvPrice.setText(null);
        if (rent_type != null) switch (rent_type) {
            case "4":
                TextStyleUtils.setSpanText(tvPrice, price + "元/m²", "元/m²",
                        13, R.color.red_light);
                break;
            case "5":
                tvPrice.setText(price + "万");
                break;
            default:
                TextStyleUtils.setSpanText(tvPrice, price + "元/月", "元/月",
                        13, R.color.red_light);
                break;
        }
    }

    /**
     * True only for type "6" or "7"; unlike HouseDetailBean, "6,7" is not matched.
     */
    public boolean isSellType(){
        return "6".equals(type) || "7".equals(type);
    }
}
