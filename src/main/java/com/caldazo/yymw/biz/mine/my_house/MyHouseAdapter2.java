/*
 * Shows MyHouseBean items as RecyclerView rows and tracks which rows are checked while select mode
 * is on. Checked state lives in selectBeans, which setData, appendData, clear and removeByIds keep
 * index-aligned with the adapter's items, since recycled row views cannot hold it. Each bind runs
 * from onBindItem through bindWithPayloads, which calls the full bindView on empty payloads and
 * otherwise rebuilds only the label icons and the up/down text. Taps and checkbox changes go to
 * the OnItemClickListener given to setOnItemClickListener, and each row's checkbox writes back
 * into selectBeans at its bound position.
 */
package com.caldazo.yymw.biz.mine.my_house;

import android.content.Context;
import android.support.annotation.NonNull;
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
import com.caldazo.yymw.bean.SelectBean2;
import com.caldazo.yymw.common.BaseRecyclerAdapter;
import com.caldazo.yymw.common.BaseRecyclerViewHolder;
import com.caldazo.yymw.utils.HouseInfoBinder;
import com.caldazo.yymw.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class MyHouseAdapter2 extends BaseRecyclerAdapter<MyHouseBean, MyHouseAdapter2.NormalViewHolder> {
    /**
     * May be null; every callback below checks it before use.
     */
    OnItemClickListener listener;
    /**
     * One entry per item, at the same index, holding that item's id and its checked flag.
     */
    private ArrayList<SelectBean2> selectBeans = new ArrayList<>();
    /**
     * authIcon and upDownIcon are replaced by new views on every bind, so they only point at the
     * last row bound and are meaningful within that bind.
     */
    private ImageView authIcon;
    private ImageView upDownIcon;
    /**
     * When true, rows show the checkbox area and hide the edit button, and row taps toggle the
     * checkbox instead of opening the item.
     */
    boolean selectMode;
    private Context context;

    public MyHouseAdapter2(Context context) {
        this.context = context;
    }

    @Override
    public boolean appendData(List<MyHouseBean> beanList, boolean hasMore) {
        // Adds unchecked entries for the new beans before the base class appends them, keeping
        // selectBeans aligned with items.
        addSelectBeans(beanList);
        return super.appendData(beanList, hasMore);
    }

    @Override
    public void setData(List<MyHouseBean> beanList, boolean hasMore) {
        // Like clear(), this drops the entries of the previous data before adding the new ones.
        selectBeans.clear();
        addSelectBeans(beanList);
        super.setData(beanList, hasMore);
    }

    /**
     * A null list adds nothing; otherwise each bean gets an unchecked entry carrying its id.
     */
    private void addSelectBeans(List<MyHouseBean> beanList) {
        if (beanList != null)
            for (MyHouseBean bean : beanList) {
                selectBeans.add(new SelectBean2(bean.getId(), false));
            }
    }

    public void clear() {
        // selectBeans is emptied too, so entries added by a later appendData line up from index 0
        // again.
        selectBeans.clear();
        super.replaceAll(new ArrayList<MyHouseBean>());
    }

    /**
     * Counts checked entries across all items, not only the visible rows; with no data it returns
     * 0.
     */
    public int getCheckedCount() {
        int count = 0;
        for (SelectBean2 bean : selectBeans) {
            count = bean.isChecked() ? count + 1 : count;
        }
        return count;
    }

    /**
     * Only resets the flags and always returns 0. It does not refresh the rows, so callers such as
     * setSelectMode follow it with a notify call.
     */
    public int clearChecked() {
        for (int i = 0; i < selectBeans.size(); i++) {
            selectBeans.get(i).setChecked(false);
        }
        return 0;
    }

    @NonNull
    @Override
    public NormalViewHolder createViewHolderForView(@NonNull ViewGroup parent, View itemView, int viewType) {
        return new NormalViewHolder(itemView);
    }

    @Override
    protected int getItemLayoutRes(int viewType) {
        // Every view type uses this same row layout.
        return R.layout.item_my_house_normal;
    }

    @Override
    public void onBindItem(@NonNull NormalViewHolder holder, MyHouseBean bean, int position, @NonNull List<Object> payloads) {
        // The bean argument is not used; bindWithPayloads reads the item again by position.
        bindWithPayloads(holder, position, payloads);
    }

    public void bindView(@NonNull NormalViewHolder holder, int position) {
        // Final because the click listeners below capture it.
        final MyHouseBean bean = getItem(position);
        if (selectMode) {
            holder.mCRSelect.setVisibility(View.VISIBLE);
            // In select mode the fl_under frame shows only for published items, where is_publish
            // is "1".
            holder.mFlUnder.setVisibility("1".equals(bean.getIs_publish()) ? View.VISIBLE : View.GONE);
            holder.mTvEdit.setVisibility(View.GONE);
        } else {
            holder.mCRSelect.setVisibility(View.GONE);
            holder.mFlUnder.setVisibility(View.GONE);
            holder.mTvEdit.setVisibility(View.VISIBLE);
        }
        HouseInfoBinder.bindHouseInfo(holder.mTvSize, bean);
        // INVISIBLE rather than GONE keeps the average price's space for items that are not sell
        // type.
        holder.mTvAvgPrice.setVisibility(bean.isSellType() ? View.VISIBLE : View.INVISIBLE);//均价

        // With an empty avg price, the text is cleared so the recycled row's previous text does not show.
        if (!TextUtils.isEmpty(bean.getAvg_price())) {
            holder.mTvAvgPrice.setText(bean.getAvg_price() + "元/平");
        } else {
            holder.mTvAvgPrice.setText("");
        }
        bean.setPrice(holder.mTvPrice, bean.getRent());
        holder.mTvTitle.setText(bean.getTitle());

        // Unpublished items hide both the price block and the label icons.
        if ("1".equals(bean.getIs_publish())) {
            holder.mLlPrice.setVisibility(View.VISIBLE);
            holder.mLlLabels.setVisibility(View.VISIBLE);
        } else {
            holder.mLlPrice.setVisibility(View.GONE);
            holder.mLlLabels.setVisibility(View.GONE);
        }
        //认证
        holder.mLlLabels.removeAllViews();

        // The old icons were removed just above, and two new ImageViews are made on each bind, so
        // a recycled row never keeps the previous item's icons.
        authIcon = new ImageView(context);
        authIcon.setId(R.id.iv_auth);
        authIcon.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        upDownIcon = new ImageView(context);
        upDownIcon.setId(R.id.iv_updown);
        upDownIcon.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // For status "2" with is_pay "0" the up/down icon comes first; otherwise the auth icon
        // leads.
        if ("2".equals(bean.getStatus()) && "0".equals(bean.getIs_pay())) {
            holder.mLlLabels.addView(upDownIcon);
            holder.mLlLabels.addView(authIcon);
        } else {
            holder.mLlLabels.addView(authIcon);
            holder.mLlLabels.addView(upDownIcon);
        }
        // A paid item shows the certified drawable with the icon disabled; any other is_pay value,
        // null included, shows the not-certified drawable with the icon enabled.
        if ("1".equals(bean.getIs_pay())) {
            authIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.certification));
            authIcon.setEnabled(false);
        } else {
            authIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.notcertified));
            authIcon.setEnabled(true);
        }
        //上架下架
        switch (bean.getStatus()) {
            // Status "0" shows the put-on-shelf label in the theme color, and "2" shows the
            // take-down label in grey. For "1" or any other value, neither the label nor
            // upDownIcon's drawable is set here.
            case "0":
                holder.mTvUnder.setText("上架");
                holder.mTvUnder.setTextColor(ResourceUtils.getColor(R.color.themeColor));
                holder.mTvUnder.setBackground(ResourceUtils.getDrawable(R.drawable.bg_themelabel_r12));
                upDownIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.offline));
                break;
            case "2":
                holder.mTvUnder.setText("下架");
                holder.mTvUnder.setTextColor(ResourceUtils.getColor(R.color.textColor_999999));
                holder.mTvUnder.setBackground(ResourceUtils.getDrawable(R.drawable.bg_ccclabel_r12));
                upDownIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.online));
                break;
            case "1":
                break;
        }

        // Listeners are set again on every bind because holders are reused for other positions and
        // beans.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectMode) {
                    // Toggling the box fires the checked-change listener below, which records the
                    // new state.
                    holder.mTbSelect.setChecked(!holder.mTbSelect.isChecked());
                } else if (listener != null) {
                    listener.onItemClick(v, bean);
                }
            }
        });
        //checkbox
        holder.mTbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Uses the position captured at bind time. Example: with 4 items all checked,
                // checkedCount is 4, which equals getItemCount, so onSelectChanged reports true.
                selectBeans.get(position).setChecked(isChecked);
                int checkedCount = getCheckedCount();
                if (listener != null)
                    listener.onSelectChanged(buttonView, checkedCount == getItemCount());
            }
        });
        //label点击事件
        holder.mLlLabels.setOnClickListener(v -> {
            // Taps on upDownIcon go to its own listener, since setting one makes it clickable.
            // Taps elsewhere in the container, authIcon included, land here and are ignored in
            // select mode.
            if (!selectMode && listener != null) {
                listener.onItemClickAt(v, bean, position);
            }
        });
        // Behaves like a row tap: it toggles the checkbox in select mode and otherwise opens the
        // item.
        upDownIcon.setOnClickListener(v -> {
            if (selectMode) {
                holder.mTbSelect.setChecked(!holder.mTbSelect.isChecked());
            } else if (listener != null) {
                listener.onItemClick(v, bean);
            }
        });
        holder.mTvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEditClick(v, bean);
                }
            }
        });
        //上架下架点击事件
        holder.mTvUnder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The prompt is chosen at click time: status "0" asks to put the listing on
                    // shelf, and any other status asks to take it down. updateStatus changes this
                    // same bean object, so the prompt follows a status change even when only the
                    // payload path rebinds the row.
                    String msg = TextUtils.equals("0", bean.getStatus()) ? "您确定要上架房源吗？" : "您确定要下架房源吗？";
                    listener.onUpDownClick(v, bean.getRoom_id(), msg, position);
                }
            }
        });

        if (selectBeans.get(position) == null) {
            selectBeans.add(new SelectBean2(bean.getId(), false));
        }
        // Runs after setOnCheckedChangeListener, so the previous binding's listener, which
        // captured an older position, is already replaced when the box is set from the stored
        // state.
        holder.mTbSelect.setChecked(selectBeans.get(position).isChecked());
    }

    public void bindWithPayloads(@NonNull NormalViewHolder holder, int position, @NonNull List<Object> payloads) {
        // getItemViewType always returns 2, so this case runs on every bind.
        switch (getItemViewType(position)) {
            case 2:
                // Empty payloads come from plain notifications, such as updateOrder's
                // notifyItemChanged(position) and setSelectMode's notifyDataSetChanged, and these
                // get the full bind.
                if (payloads.isEmpty()) {
                    bindView(holder, position);
                    return;
                }

                // With a payload, for example "change" from updateStatus, only the label icons and
                // the up/down text are rebuilt. Title, prices, visibility, the checkbox and the
                // other listeners stay from the last full bind.
                final MyHouseBean bean = getItem(position);
                holder.mLlLabels.removeAllViews();

                authIcon = new ImageView(context);
                authIcon.setId(R.id.iv_auth);
                authIcon.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                upDownIcon = new ImageView(context);
                upDownIcon.setId(R.id.iv_updown);
                upDownIcon.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // The new icon needs its listener here, because the one set in bindView belonged
                // to the view just removed.
                upDownIcon.setOnClickListener(v -> {
                    if (selectMode) {
                        holder.mTbSelect.setChecked(!holder.mTbSelect.isChecked());
                    } else if (listener != null) {
                        listener.onItemClick(v, bean);
                    }
                });

                if ("2".equals(bean.getStatus()) && "0".equals(bean.getIs_pay())) {
                    holder.mLlLabels.addView(upDownIcon);
                    holder.mLlLabels.addView(authIcon);
                } else {
                    holder.mLlLabels.addView(authIcon);
                    holder.mLlLabels.addView(upDownIcon);
                }
                //认证
                if ("1".equals(bean.getIs_pay())) {
                    authIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.certification));
                    authIcon.setEnabled(false);
                } else {
                    authIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.notcertified));
                    authIcon.setEnabled(true);
                }
                //上架下架
                switch (bean.getStatus()) {
                    case "0":
                        holder.mTvUnder.setText("上架");
                        holder.mTvUnder.setTextColor(ResourceUtils.getColor(R.color.themeColor));
                        holder.mTvUnder.setBackground(ResourceUtils.getDrawable(R.drawable.bg_themelabel_r12));
                        upDownIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.offline));
                        break;
                    case "2":
                        holder.mTvUnder.setText("下架");
                        holder.mTvUnder.setTextColor(ResourceUtils.getColor(R.color.textColor_999999));
                        holder.mTvUnder.setBackground(ResourceUtils.getDrawable(R.drawable.bg_ccclabel_r12));
                        upDownIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.online));
                        break;
                    case "1":
                        break;
                }
                break;
        }

    }

    @Override
    public int getItemViewType(int position) {
        return 2;
    }

    //更新上下架状态
    public void updateStatus(String status, int position) {
        // Changes the bean in place; the "change" payload then sends the row through the partial
        // path of bindWithPayloads.
        items.get(position).setStatus(status);
        notifyItemChanged(position, "change");
    }

    //更新订单相关字段
    public void updateOrder(PublishBean bean, int position) {
        MyHouseBean p = items.get(position);
        p.setOrder_id(bean.getOrder_id());
        p.setOrder_no(bean.getOrder_no());
        p.setMoney(bean.getMoney());
        // No payload here, so the row gets a full bindView.
        notifyItemChanged(position);
    }

    //选中条目的id，以逗号分隔
    public String getCheckedIds() {
        // Example: entries with ids 5 and 9 checked build "5,9,", and the trailing comma is cut to
        // return "5,9". With none checked the result is an empty string.
        StringBuilder builder = new StringBuilder();
        for (SelectBean2 bean : selectBeans) {
            if (bean.isChecked()) {
                builder.append(bean.getId()).append(",");
            }
        }
        if (builder.length() == 0) {
            return "";
        }
        return builder.substring(0, builder.length() - 1);
    }

    //切换选择模式，并清空选中状态
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        // Entering or leaving select mode drops all checks, and the full refresh rebinds every row
        // with the new visibility state.
        clearChecked();
        notifyDataSetChanged();
    }

    public void setAllChecked(boolean checked) {
        for (int i = 0; i < selectBeans.size(); i++) {
            selectBeans.get(i).setChecked(checked);
        }
        // Rows read their checkbox state from selectBeans on bind, so this refresh brings the
        // views in line with the flags.
        notifyDataSetChanged();
    }

    //按逗号分隔的id删除条目
    public void removeByIds(String ids) {
        // Each id is compared with every item's id by string equality; ids with no match are
        // skipped.
        String[] idArray = ids.split(",");
        if (items != null) {
            for (int i = 0; i < idArray.length; i++) {
                for (int j = 0; j < items.size(); j++) {
                    if (idArray[i].equals(items.get(j).getId())) {
                        removeItem(items.get(j));
                        // Removing index j here, as the item at j is removed, keeps the two lists
                        // aligned.
                        selectBeans.remove(j);
                        notifyItemRemoved(j);
                        // Rebinding from j onward refreshes the positions captured by the
                        // listeners of the rows that moved up.
                        notifyItemRangeChanged(j, items.size());
                    }
                }
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Holds an add button that its binding class fills in.
     */
    class TopViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.btn_add)
        Button mBtnAdd;

        protected TopViewHolder() {
            super(null);
        }
    }

    //选择事件点击监听
    public interface OnItemClickListener {

        /**
         * Called on a row tap or an upDownIcon tap outside select mode.
         */
        void onItemClick(View view, MyHouseBean MyHouseBean);

        /**
         * Called on a tap in the label area outside select mode, with the bound position.
         */
        void onItemClickAt(View view, MyHouseBean MyHouseBean, int position);

        /**
         * room_id comes from the bean, and msg is the confirmation prompt for the status change.
         */
        void onUpDownClick(View view, String room_id, String msg, int position);//上下架

        /**
         * isAll is true when the checked count equals the item count.
         */
        void onSelectChanged(View view, boolean isAll);//当前列表全选状态改变

        void onEditClick(View view, MyHouseBean bean);//编辑房源

    }

    /**
     * Holds the views of one item_my_house_normal row; the constructor fills the fields through
     * ButterKnife.bind.
     */
    static class NormalViewHolder extends BaseRecyclerViewHolder<MyHouseBean> {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_edit)
        TextView mTvEdit;
        @BindView(R.id.tv_under)
        TextView mTvUnder;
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
}
