/*
 * Supplies rows of POI search results to a list. Each row is inflated from item_map_address and
 * wrapped in a MapAddressViewHolder that shares the one click listener given at construction. The
 * row is then filled with the item's name and address.
 */
package com.caldazo.yymw.biz.mine.house_auth.mapaddress;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.search.core.PoiInfo;
import com.caldazo.yymw.R;
import com.caldazo.yymw.common.BaseRecyclerAdapter;

import java.util.List;

class MapAddressAdapter extends BaseRecyclerAdapter<PoiInfo, MapAddressViewHolder> {
    /**
     * Handed unchanged to every holder; if it is null, row taps do nothing.
     */
    private MapAddressViewHolder.OnPoiClickListener listener;

    MapAddressAdapter(MapAddressViewHolder.OnPoiClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public MapAddressViewHolder createViewHolderForView(@NonNull ViewGroup parent, @Nullable View view, int viewType) {
        return new MapAddressViewHolder(view, listener);
    }

    @Override
    protected int getItemLayoutRes(int viewType) {
        return R.layout.item_map_address;
    }

    @Override
    public void onBindItem(@NonNull MapAddressViewHolder holder, PoiInfo item, int position, @NonNull List<Object> payloads) {
        holder.bind(item);
    }
}
