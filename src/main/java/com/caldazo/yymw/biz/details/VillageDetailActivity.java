/*
 * Shows a neighbourhood's attribute list in one styled TextView. start passes the data as a sticky
 * event and then launches the activity. onMessageStickyEvent keeps the data if it is a
 * VillageInfoBean, and initData turns it into one label-and-value line per entry in
 * attributeLabels, with each label's character range handed to TextStyleUtils for styling.
 */
package com.caldazo.yymw.biz.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.SparseArrayCompat;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.caldazo.yymw.R;
import com.caldazo.yymw.base.BaseActivity;
import com.caldazo.yymw.bean.VillageInfoBean;
import com.caldazo.yymw.utils.EventBusUtils;
import com.caldazo.yymw.utils.EventMessage;
import com.caldazo.yymw.utils.TextStyleUtils;

import java.util.ArrayList;
import java.util.List;

public class VillageDetailActivity extends BaseActivity {
    @BindView(R.id.avd_tv_attr)
    TextView tvAttr;
    private VillageInfoBean villageInfo;

    /**
     * The order matters: entry i is paired with villageInfo.getVal(i), so reordering the labels
     * reorders the values.
     */
    private static List<String> attributeLabels = new ArrayList<>();

    static {
        attributeLabels.add("物业类型：");
        attributeLabels.add("建筑类型：");
        attributeLabels.add("产权年限：");
        attributeLabels.add("物业费：");
        attributeLabels.add("绿化率：");
        attributeLabels.add("容积率：");
        attributeLabels.add("交期时间：");
        attributeLabels.add("物业公司：");
        attributeLabels.add("开发商：");
        attributeLabels.add("小区概况：");
    }

    public static void start(Context context, Object data) {
        // The data is posted before the activity starts, so the new activity can receive it as a
        // sticky event.
        EventBusUtils.postStickyEventWithData("house_detail_village_info", data);
        context.startActivity(new Intent(context, VillageDetailActivity.class));
    }

    @Override
    public void onMessageStickyEvent(@NonNull EventMessage eventMessage) {
        if (eventMessage.isNameEqual("house_detail_village_info")) {
            // Data of any other type is ignored, and villageInfo stays null.
            if (eventMessage.data instanceof VillageInfoBean) {
                VillageInfoBean villageData = (VillageInfoBean) eventMessage.data;
                villageInfo = villageData;
            }
        }
        // Clears every sticky event on the bus, not just this one, whether or not the name
        // matched.
        EventBusUtils.removeAllStickyEvents();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_village_detail;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolbarTitle("小区信息");
        // Nothing is rendered unless the sticky event has already set villageInfo.
        if (villageInfo != null) {
            StringBuilder builder = new StringBuilder();
            SparseArrayCompat<Integer> labels = new SparseArrayCompat<>();
            for (int i = 0; i < attributeLabels.size(); i++) {
                // An empty or null value still produces the label and a line break, for example
                // "物业费：\n".
                String val = villageInfo.getVal(i);
                builder.append(attributeLabels.get(i)).append((!TextUtils.isEmpty(val) ? val : "")).append("\n");
            }
            String text = builder.toString();
            // map each label's start offset to its end offset for styling
            for (int i = 0; i < attributeLabels.size(); i++) {
                String key = attributeLabels.get(i);
                // indexOf returns the first match, and the range is stored as start mapped to
                // start plus the label length; for a label at offset 0 with four characters, that
                // is the entry 0 → 4.
                int start = text.indexOf(key);
                labels.put(start, start + key.length());
            }
            TextStyleUtils.setSpanRanges(tvAttr, labels, text, 16, R.color.color_999999);
        }
    }
}
