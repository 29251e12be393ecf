/*
 * Same string drop-down as ListDropDownAdapter but with its own row layout, and the selected row
 * also swaps its icon. The chosen position gets red text with ic_select, and every other row gets
 * dark text with ic_select_normal. Rows are recycled through the ViewHolder kept in each view's
 * tag.
 */
package com.caldazo.yymw.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldazo.yymw.R;

import java.util.List;

public class ListDropDownAdapter2 extends BaseAdapter {
    private Context context;
    private List<String> items;

    /**
     * 0 by default, so the first entry shows as chosen; setSelectedPosition(-1) stops both colour
     * and icon updates.
     */
    private int selectedPosition = 0;

    public ListDropDownAdapter2(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null, so callers look up the string by position in their own list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView != null) {
            // Reuses the holder tagged on a recycled view instead of binding the views again.
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_default_drop_down2, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        updateView(position, viewHolder);
        return convertView;
    }

    private void updateView(int position, ViewHolder viewHolder) {
        viewHolder.mText.setText(items.get(position));

        // When this is -1 neither the text colour nor the icon is touched, so a recycled row keeps
        // its earlier look.
        if (selectedPosition != -1) {
            if (selectedPosition == position) {
                viewHolder.mText.setTextColor(context.getResources().getColor(R.color.red_light));
                viewHolder.mIvSelect.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_select));
            } else {
                viewHolder.mText.setTextColor(context.getResources().getColor(R.color.textColor_1a1a1a));
                viewHolder.mIvSelect.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_select_normal));
            }
        }
    }

    static class ViewHolder {
        @BindView(R.id.text)
        TextView mText;
        @BindView(R.id.iv_select)
        ImageView mIvSelect;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
