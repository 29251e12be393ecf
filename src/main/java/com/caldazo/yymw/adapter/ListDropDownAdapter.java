/*
 * List adapter for a drop-down of plain strings that marks one row as selected by the colour of
 * its text. getView reuses a recycled row through the ViewHolder kept in its tag, then updateView
 * fills in the text and colour from selectedPosition.
 */
package com.caldazo.yymw.adapter;

import android.content.Context;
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

public class ListDropDownAdapter extends BaseAdapter {
    private Context context;
    private List<String> items;

    /**
     * Starts at 0, so the first row is highlighted until setSelectedPosition is called; -1 turns
     * highlighting off.
     */
    private int selectedPosition = 0;

    public ListDropDownAdapter(Context context, List<String> items) {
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
        // Always null, so callers must read the string from their own list by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row already carries its ViewHolder in the tag, so the view lookups are
        // skipped.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_default_drop_down, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        updateView(position, viewHolder);
        return convertView;
    }

    private void updateView(int position, ViewHolder viewHolder) {
        viewHolder.mText.setText(items.get(position));

        // With -1 no colour is set, so each row keeps the colour it had when it was last drawn.
        if (selectedPosition != -1) {
            if (selectedPosition == position) {
                viewHolder.mText.setTextColor(context.getResources().getColor(R.color.red_light));
            } else {
                viewHolder.mText.setTextColor(context.getResources().getColor(R.color.textColor_1a1a1a));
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
