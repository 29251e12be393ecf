/*
 * Shows a listing's house parameter lists as two styled text blocks. start posts the lists as a
 * sticky event and opens the screen, and onMessageStickyEvent keeps them. initData then turns each
 * list of "name:value" items into lines and styles each name together with its colon.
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
import com.caldazo.yymw.utils.EventBusUtils;
import com.caldazo.yymw.utils.EventMessage;
import com.caldazo.yymw.utils.TextStyleUtils;

import java.util.ArrayList;
import java.util.List;

public class MoreHouseDetailActivity extends BaseActivity {
    @BindView(R.id.amhd_tv_attr1)
    TextView amhdTvAttr1;
    @BindView(R.id.amhd_tv_attr2)
    TextView amhdTvAttr2;
    private List<List<String>> houseParams;


    @Override
    public void onMessageStickyEvent(@NonNull EventMessage eventMessage) {
        // Only a List under this key is kept; otherwise houseParams stays null and no parameters
        // are shown.
        if (eventMessage.isNameEqual(PARAM_KEY) && eventMessage.data instanceof List) {
            houseParams = (List<List<String>>) eventMessage.data;
        }
        // Removes the sticky events once they are read, so this data is not delivered again.
        EventBusUtils.removeAllStickyEvents();
    }


    public static void start(Context context, Object event) {
        EventBusUtils.postStickyEventWithData(PARAM_KEY, event);
        Intent intent = new Intent(context, MoreHouseDetailActivity.class);
        context.startActivity(intent);
    }

    private static final String PARAM_KEY = "house_detail_parameter";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_house_detail;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolbarTitle("房源信息");
        if (houseParams != null) {
            for (int i = 0; i < houseParams.size(); i++) {
                StringBuilder sb = new StringBuilder();
                List<String> params = houseParams.get(i);
                int size = params != null ? params.size() : 0;
                List<String> strParam = new ArrayList<>();
                for (int pos = 0; pos < size; pos++) {
                    // Splits on ":" and rejoins with the full-width colon, so "Floor:3" becomes
                    // "Floor：3". A missing value leaves an empty value, and anything after a
                    // second ":" is dropped.
                    String[] p = params.get(pos).split(":");
                    String info = p.length > 0 ? p[0] : "";
                    sb.append(info).append("：");
                    sb.append(p.length > 1 ? p[1] : "");
                    sb.append(pos < size - 1 ? "\n" : "");
                    strParam.add(info);
                }
                String str = sb.toString();
                SparseArrayCompat<Integer> sparseArray = new SparseArrayCompat<>();

                // Each range runs from the first occurrence of the name to one past its end, so it
                // takes in the colon; for "Floor：3\nAge：5" the ranges are 0..6 and 8..12. A name
                // that also appears earlier in the text is matched at that earlier spot.
                int start = 0;
                for (int t = 0; t < strParam.size(); t++) {
                    String sParam = strParam.get(t);
                    if (!TextUtils.isEmpty(sParam)) {
                        start = str.indexOf(sParam);
                        sparseArray.put(start, start + sParam.length() + 1);
                    }
                }
                // The first list goes to the first text view and every later list to the second,
                // so a third list replaces the second.
                TextView textView = i == 0 ? amhdTvAttr1 : amhdTvAttr2;
                TextStyleUtils.setSpanRanges(textView, sparseArray, str, 16, R.color.color_999999);
            }
        }
    }
}
