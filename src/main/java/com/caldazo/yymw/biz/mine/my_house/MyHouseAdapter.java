/*
 * Shows the user's house listings as RecyclerView rows and reports user actions to one
 * OnItemClickListener. A full bind fills text, visibility and every listener, and calls
 * bindLabels, which rebuilds the label strip with fresh auth and up/down icons. A bind with any
 * payload, as updateStatus sends, only reruns bindLabels and rewires the up/down icon. The
 * selectMode flag, shared with LabelsClickListener and SelectClickListener, decides whether clicks
 * toggle a row's checkbox or are forwarded. Every checkbox change is written back to its bean.
 */
package com.caldazo.yymw.biz.mine.my_house;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldazo.yymw.R;
import com.caldazo.yymw.bean.MyHouseBean;
import com.caldazo.yymw.bean.PublishBean;
import com.caldazo.yymw.common.BaseRecyclerAdapter;
import com.caldazo.yymw.common.BaseRecyclerViewHolder;
import com.caldazo.yymw.utils.HouseInfoBinder;
import com.caldazo.yymw.utils.ResourceUtils;

import java.util.List;

public class MyHouseAdapter extends BaseRecyclerAdapter<MyHouseBean, MyHouseAdapter.NormalViewHolder> {
    /**
     * Read at click time by the row listeners; change it through setSelectMode so checks are
     * cleared and rows redrawn.
     */
    boolean selectMode;
    private Context context;
    /**
     * Both icon fields point at the views made by the latest bindLabels call; each call replaces
     * them, so they belong to whichever row was bound last.
     */
    private ImageView authIcon;
    private ImageView updownIcon;
    /**
     * Package-visible so the two listener classes can forward to it; may be null, and every use
     * here checks for that.
     */
    OnItemClickListener itemClickListener;

    @Override
    protected int getItemLayoutRes(int viewType) {
        return R.layout.item_my_house_normal;
    }

    @Override
    public void onBindItem(@NonNull MyHouseAdapter.NormalViewHolder holder, MyHouseBean bean, int position, @NonNull List<Object> payloads) {
        // Runs on every bind, so the select-all state is re-reported after checkAll or
        // setSelectMode redraw all rows, e.g. 4 rows with 4 checked reports true.
        if (null != itemClickListener) {
            itemClickListener.onSelectCountChanged(getCheckedCount() == getItemCount());
        }
        bindWithPayloads(holder, position, payloads);
    }

    public MyHouseAdapter(Context context) {
        this.context = context;
    }

    public int getCheckedCount() {
        int count = 0;
        // Counts checked beans, e.g. rows checked as true, false, true give 2.
        for (MyHouseBean bean : items) {
            count = bean.isChecked() ? count + 1 : count;
        }
        return count;
    }

    public int clearChecked() {
        // Only changes the beans; the caller must refresh the views, as setSelectMode does.
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setChecked(false);
        }
        return 0;
    }

    @NonNull
    @Override
    public NormalViewHolder createViewHolderForView(@NonNull ViewGroup parent, @Nullable View view, int viewType) {
        return new NormalViewHolder(view);
    }

    public void bindItemViews(@NonNull NormalViewHolder holder, int position) {
        // Captured by the listeners created below, which keep pointing at this bean until the
        // holder is bound again.
        final MyHouseBean bean = getItem(position);
        // 下架图标
        holder.mIvUnder.setVisibility("1".equals(bean.getIs_publish()) ? View.VISIBLE : View.GONE);
        // 是否显示选择框
        if (selectMode) {
            holder.mCRSelect.setVisibility(View.VISIBLE);
            holder.mFlUnder.setVisibility(View.GONE);
        } else {
            holder.mCRSelect.setVisibility(View.GONE);
            holder.mFlUnder.setVisibility(View.VISIBLE);
        }
        // 出兑
        HouseInfoBinder.bindHouseInfo(holder.mTvSize, bean);
        // INVISIBLE rather than GONE keeps the average-price slot's space when the house is not a
        // sale type.
        holder.mTvAvgPrice.setVisibility(bean.isSellType() ? View.VISIBLE : View.INVISIBLE);
        if (!TextUtils.isEmpty(bean.getAvg_price())) {
            // An empty or null average yields an empty label instead of the bare per-square-metre
            // unit.
            holder.mTvAvgPrice.setText(bean.getAvg_price() + "元/平");
        } else {
            holder.mTvAvgPrice.setText("");
        }
        // 价格
        bean.setPrice(holder.mTvPrice, bean.getRent());
        // 标题
        holder.mTvTitle.setText(bean.getTitle());
        // Price row and label strip appear only when is_publish is "1", the same condition that
        // shows mIvUnder above.
        if ("1".equals(bean.getIs_publish())) {
            // 价格出兑
            holder.mLlPrice.setVisibility(View.VISIBLE);
            // 已发布标签
            holder.mLlLabels.setVisibility(View.VISIBLE);
        } else {
            // 价格出兑
            holder.mLlPrice.setVisibility(View.GONE);
            // 已发布标签
            holder.mLlLabels.setVisibility(View.GONE);
        }
        // 标签
        bindLabels(holder, position);
        // 点击监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In select mode a row tap only flips the checkbox, which fires the checked
                // listener below to update the bean and the select-all state.
                if (selectMode) {
                    holder.mTbSelect.setChecked(!holder.mTbSelect.isChecked());
                } else if (null != itemClickListener) {
                    itemClickListener.onItemClick(v, bean);
                }
            }
        });
        // 选择监听
        holder.mTbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Keeps the bean as the record of the choice, so recycled holders and
                // getCheckedCount see it.
                bean.setChecked(isChecked);
                int count = getCheckedCount();
                if (null != itemClickListener) {
                    itemClickListener.onSelectCountChanged(count == getItemCount());
                }
            }
        });
        // 标签监听
        holder.mLlLabels.setOnClickListener(LabelsClickListener.create(this, bean, position));
        // 上下架监听
        updownIcon.setOnClickListener(SelectClickListener.create(this, holder, bean));
        // 编辑
        holder.mTvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != itemClickListener) {
                    itemClickListener.onEditClick(v, bean);
                }
            }
        });
        // 上下架
        holder.mIvUnder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != itemClickListener) {
                    // The prompt depends on status: "2" gets the take-down question, any other
                    // value the put-up question.
                    itemClickListener.onUnderClick(v,
                            bean.getRoom_id(),
                            TextUtils.equals("2", bean.getStatus()) ? "您确定要下架房源吗？" : "您确定要上架房源吗？",
                            position);
                }
            }
        });
        // Set after the new listener is installed, because a recycled holder's old listener would
        // otherwise write this row's checked state into the previously bound bean; if the state
        // changes, the new listener fires and reports select-all.
        holder.mTbSelect.setChecked(bean.isChecked());
    }

    public void bindWithPayloads(@NonNull NormalViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind; any payload refreshes only the labels, and
        // because bindLabels replaces updownIcon, the click must be rewired on the new icon
        // afterwards.
        if (payloads.isEmpty()) {
            bindItemViews(holder, position);
        } else {
            bindLabels(holder, position);
            updownIcon.setOnClickListener(SelectClickListener.create(this, holder, getItem(position)));
        }
    }

    public void bindLabels(@NonNull NormalViewHolder holder, int position) {
        final MyHouseBean bean = getItem(position);
        // Drops the previous bind's icons so the strip holds only the two added below.
        holder.mLlLabels.removeAllViews();
        authIcon = new ImageView(context);
        authIcon.setId(R.id.iv_auth);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        authIcon.setLayoutParams(params);
        updownIcon = new ImageView(context);
        updownIcon.setId(R.id.iv_updown);
        ViewGroup.LayoutParams params2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        updownIcon.setLayoutParams(params2);
        // 未支付-上层已上架
        if ("2".equals(bean.getStatus()) && "0".equals(bean.getIs_pay())) {
            // When status is "2" and is_pay is "0" the up/down icon goes first; every other
            // combination puts the auth icon first.
            holder.mLlLabels.addView(updownIcon);
            holder.mLlLabels.addView(authIcon);
        } else {
            holder.mLlLabels.addView(authIcon);
            holder.mLlLabels.addView(updownIcon);
        }
        // Only is_pay "1" shows the certified icon and disables it; any other value, including
        // null, shows the uncertified icon and leaves it clickable.
        if ("1".equals(bean.getIs_pay())) {
            authIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.certification));
            authIcon.setEnabled(false);
        } else {
            authIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.notcertified));
            authIcon.setEnabled(true);
        }
        // Statuses "0" and "1" both show pic_off but differ in the strip icon, and "2" shows
        // pic_on; any other value leaves mIvUnder with the image it last had.
        switch (bean.getStatus()) {
            case "0":
                holder.mIvUnder.setImageResource(R.drawable.pic_off);
                updownIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.offline));
                break;
            case "1":
                holder.mIvUnder.setImageResource(R.drawable.pic_off);
                updownIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.review));
                break;
            case "2":
                holder.mIvUnder.setImageResource(R.drawable.pic_on);
                updownIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.online));
                break;
        }
    }

    public void updateStatus(String status, int position) {
        // The "change" payload sends the rebind down the labels-only path in bindWithPayloads,
        // leaving the rest of the row as it was.
        items.get(position).setStatus(status);
        notifyItemChanged(position, "change");
    }

    public void updatePublishInfo(PublishBean bean, int position) {
        MyHouseBean house = items.get(position);
        house.setOrder_id(bean.getOrder_id());
        house.setOrder_no(bean.getOrder_no());
        house.setMoney(bean.getMoney());
        notifyItemChanged(position);
    }

    static class NormalViewHolder extends BaseRecyclerViewHolder<MyHouseBean> {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_edit)
        TextView mTvEdit;
        @BindView(R.id.iv_under)
        ImageView mIvUnder;
        @BindView(R.id.chooseRelativeLayout)
        RelativeLayout mCRSelect;
        @BindView(R.id.cb_select)
        CheckBox mTbSelect;
        @BindView(R.id.fl_under)
        FrameLayout mFlUnder;
        @BindView(R.id.ll_price)
        LinearLayout mLlPrice;
        @BindView(R.id.tv_price)
        TextView mTvPrice;
        @BindView(R.id.tv_avg_price)
        TextView mTvAvgPrice;
        @BindView(R.id.tv_size)
        TextView mTvSize;
        @BindView(R.id.ll_labels)
        LinearLayout mLlLabels;

        public NormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 获取选择的id
     */
    public String getCheckedIds() {
        // Joins the ids of checked beans with commas and cuts the final comma, e.g. checked ids 5
        // and 9 give "5,9".
        StringBuilder ids = new StringBuilder();
        for (MyHouseBean bean :
                items) {
            ids = bean.isChecked() ? ids.append(bean.getId()).append(",") : ids;
        }
        return ids.substring(0, ids.length() - 1);
    }

    /**
     * 切换选择模式，true显示选择框，false隐藏选择框，上下架按钮
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        // Clears every check before redrawing, so entering or leaving select mode starts with
        // nothing selected.
        clearChecked();
        notifyDataSetChanged();
    }

    /**
     * 设置所有条目的选择状态
     */
    public void checkAll(boolean checked) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setChecked(checked);
        }
        // Full refresh so each row's checkbox matches its bean and onBindItem reports the new
        // select-all state.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class TopViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.btn_add)
        Button mBtnAdd;

        protected TopViewHolder() {
            super(null);
        }
    }

    /**
     * onSelectCountChanged receives true only when the checked count equals getItemCount.
     */
    public interface OnItemClickListener {
        void onEditClick(View view, MyHouseBean bean);

        void onUnderClick(View view, String id, String message, int position);

        void onSelectCountChanged(boolean selectAll);

        void onLabelsClick(View view, MyHouseBean bean, int position);

        void onItemClick(View view, MyHouseBean bean);
    }
}
