/*
 * RecyclerView adapter for a multi-select list of SelectBean2 options, each row showing getDegree
 * text and a check icon. The checked state lives in the beans; rows derive their enabled states
 * from it on every bind, and a row click flips the bean, rebinds all rows, recounts checked beans
 * and tells the OnCheckChangedListener whether all are checked. selectAll, deselectAll and
 * restoreChecked set the beans in bulk, and getSelectedIds reads them back as a comma-joined id
 * string.
 */
package com.caldazo.yymw.biz.mine.publish_house.publish_list;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldazo.yymw.R;
import com.caldazo.yymw.bean.RoomEditDetailBean;
import com.caldazo.yymw.bean.SelectBean2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PublishSelectAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Beans are held by reference, so setChecked here changes the caller's objects too.
     */
    private ArrayList<SelectBean2> items = new ArrayList<>();
    private OnCheckChangedListener itemClickListener;
    private int checkedCount;
    /**
     * Updated only by row clicks; selectAll, deselectAll and restoreChecked leave it as it was.
     */
    private boolean allChecked;

    public PublishSelectAdapter(Context context) {
        this.context = context;
    }

    public void addItems(ArrayList<SelectBean2> items) {
        // Appends rather than replaces, so calling this twice shows the options twice.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_inpublish, parent, false);
        return new NormalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final NormalViewHolder viewHolder = (NormalViewHolder) holder;
        final SelectBean2 item = items.get(position);

        viewHolder.mTvName.setText(item.getDegree());

        // Icon and name are always in opposite enabled states; a checked bean enables the icon and
        // disables the name.
        if (item.isChecked()) {
            viewHolder.mIvCheck.setEnabled(true);
            viewHolder.mTvName.setEnabled(false);
        } else {
            viewHolder.mIvCheck.setEnabled(false);
            viewHolder.mTvName.setEnabled(true);
        }


        //monitor click
        viewHolder.mLlBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset before recounting, since the field keeps its value between clicks and
                // would otherwise add to the last total.
                checkedCount = 0;
                if (viewHolder.mIvCheck.isEnabled()) {
                    viewHolder.mIvCheck.setEnabled(false);
                    viewHolder.mTvName.setEnabled(true);
                    item.setChecked(false);
                    // notifyDataSetChanged rebinds every row, which reapplies states from the
                    // beans and replaces this listener.
                    notifyDataSetChanged();
                } else {
                    viewHolder.mIvCheck.setEnabled(true);
                    viewHolder.mTvName.setEnabled(false);
                    item.setChecked(true);
                    notifyDataSetChanged();
                }
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).isChecked()) {
                        checkedCount++;
                    }
                }

                // Example: three options with two checked gives 2 != 3, so false; checking the
                // third makes it true.
                if (checkedCount == items.size()) {
                    allChecked = true;
                } else {
                    allChecked = false;
                }

                if (itemClickListener != null) {
                    itemClickListener.onCheckChanged(v, allChecked);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items != null && items.size() != 0 ? items.size() : 0;
    }

    public void selectAll() {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setChecked(true);
        }
        notifyDataSetChanged();
    }

    public void deselectAll() {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setChecked(false);
        }
        notifyDataSetChanged();
    }

    private String selectedIds;

    public String getSelectedIds() {
        StringBuffer buffer = new StringBuffer();

        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isChecked()) {
                // Example: with beans of ids 3 and 7 checked the buffer holds "3,7," and the
                // result is "3,7"; with none checked it is empty.
                buffer = buffer.append(items.get(i).getId()).append(",");
            }
        }
        // Drop the trailing comma
        if (buffer.length() >= 2) {
            selectedIds = buffer.substring(0, buffer.length() - 1);
        } else if (buffer.length() == 0) {
            selectedIds = "";
        }
        return selectedIds;
    }

    /**
     * Type 0 reads furniture_id and type 1 requirement_id; any other type leaves allStr null, so
     * nothing changes and false is returned. Each bean is checked exactly when its id equals one
     * of the comma-separated values, and every other bean is unchecked. Returns true only when all
     * beans matched, for instance "2,5" against ids 2, 5 and 9 checks two and returns false.
     */
    boolean restoreChecked(RoomEditDetailBean detailBean, int type) {
        boolean isAllSelected = false;
        String allStr = null;
        if (type == 0) {
            allStr = detailBean.furniture_id;
        } else if (type == 1) {
            allStr = detailBean.requirement_id;
        }

        if (!TextUtils.isEmpty(allStr)) {
            List<String> ids;
            if (allStr.contains(",")) {
                String[] split = allStr.split(",");
                ids = Arrays.asList(split);
            } else {
                ids = new ArrayList<>();
                ids.add(allStr);
            }

            if (items != null) {
                int valued = 0;
                for (SelectBean2 item : items) {
                    boolean contains = ids.contains(item.getId());
                    item.setChecked(contains);
                    if (contains) {
                        valued++;
                    }
                }
                notifyDataSetChanged();
                if (valued == items.size()) {
                    isAllSelected = true;
                }
            }
        }
        return isAllSelected;
    }

    class NormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.iv_check)
        ImageView mIvCheck;
        @BindView(R.id.ll_bg)
        LinearLayout mLlBg;

        public NormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // A fresh row starts with the icon disabled; onBindViewHolder then sets it from the
            // bean.
            mIvCheck.setEnabled(false);
        }
    }

    public interface OnCheckChangedListener {
        void onCheckChanged(View parent, boolean allChecked);
    }

    public void setOnItemClickListener(OnCheckChangedListener listener) {
        this.itemClickListener = listener;
    }
}
