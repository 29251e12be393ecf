/*
 * Fills the recommendation section of the detail page. showRecommend inflates one common house
 * item per bean into the list container and binds it through CommonViewHolder, with this panel as
 * the item listener. Tapping an item opens that house's detail page. The more button opens the
 * search results screen, with each search condition copied into the intent as an extra.
 */
package com.caldazo.yymw.biz.details;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.caldazo.yymw.R;
import com.caldazo.yymw.bean.BaseCommonBean;
import com.caldazo.yymw.bean.HouseBean;
import com.caldazo.yymw.bean.NetBean;
import com.caldazo.yymw.biz.search.search_result.SearchResultActivity;
import com.caldazo.yymw.ui.activity.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐房源列表展示
 */
public class RecommendPanel implements View.OnClickListener, CommonViewHolder.ItemListener {

    private String keyword;
    private ArrayList<NetBean.ExtraBean.ConditionBean> conditions;
    /**
     * Taken from the root view in showRecommend. Both click handlers use it, and neither can fire
     * before a non-empty list has been shown, because only then are the button and items wired.
     */
    private Context context;

    /**
     * @param root      根布局
     * @param data      数据
     * @param keyword   关键字
     * @param condition 搜索条件
     */
    public void showRecommend(@NonNull View root, List<HouseBean> data, String keyword,
                              ArrayList<NetBean.ExtraBean.ConditionBean> condition) {
        // A null or empty list returns before anything is stored or the more button is wired, so
        // the section keeps its layout as inflated.
        if (data == null || data.isEmpty())
            return;

        this.context = root.getContext();
        this.keyword = keyword;
        this.conditions = condition;
        root.findViewById(R.id.recommend_btn_more).setOnClickListener(this);
        LinearLayout list = (LinearLayout) root.findViewById(R.id.recommend_list_container);
        // Rows are appended, so calling this again adds a second set after the existing rows.
        for (HouseBean bean : data) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_house_common,
                    list, false);
            CommonViewHolder holder = new CommonViewHolder(inflate, true, this);
            holder.bindData(bean);
            list.addView(inflate);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recommend_btn_more:
                Intent intent = new Intent(context, SearchResultActivity.class);
                if (conditions != null) {
                    for (NetBean.ExtraBean.ConditionBean bean : conditions) {
                        // Each condition's name becomes an extra key holding that condition's
                        // value; for example, a condition named "type" puts its value under the
                        // key "type" for the search screen.
                        intent.putExtra(bean.getName(), bean.getValue());
                    }
                }
                context.startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckChanged() {
    }

    @Override
    public void onItemClick(View v, BaseCommonBean bean) {
        //打开推荐的房屋详情
        ActivityNavigator.openRoomDetail(context, bean.getId());
    }
}
