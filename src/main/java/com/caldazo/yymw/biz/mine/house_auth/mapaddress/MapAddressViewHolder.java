/*
 * Shows one POI's name and address in a row and reports a tap on the whole row to a listener.
 */
package com.caldazo.yymw.biz.mine.house_auth.mapaddress;

import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.caldazo.yymw.R;
import com.caldazo.yymw.common.BaseRecyclerViewHolder;

class MapAddressViewHolder extends BaseRecyclerViewHolder<PoiInfo> implements View.OnClickListener {
    /**
     * Receives row taps; any OnPoiClickListener works here, and null turns onClick into a no-op.
     */
    private OnPoiClickListener adapter;
    private TextView nameView;
    private TextView addressView;

    MapAddressViewHolder(View itemView, OnPoiClickListener adapter) {
        super(itemView);

        this.adapter = adapter;
        nameView = (TextView) itemView.findViewById(R.id.ima_tv_name);
        addressView = (TextView) itemView.findViewById(R.id.ima_tv_address);
        // The tap target is the full item view, not one of the text fields.
        itemView.setOnClickListener(this);
    }

    public void bind(PoiInfo data) {
        nameView.setText(data.name);
        addressView.setText(data.address);
    }

    @Override
    public void onClick(View v) {
        if (adapter != null) {
            // Sends the data field inherited from the base holder; bind only sets the two text
            // views and does not assign it.
            adapter.onPoiSelected(data);
        }
    }

    /**
     * 选择Poi
     */
    public interface OnPoiClickListener {
        void onPoiSelected(PoiInfo poi);
    }
}
