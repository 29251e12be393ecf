/*
 * RecyclerView adapter that shows a list of HouseBean entries in a single item layout. Callers add
 * or clear items, and each change redraws the whole list. Each row shows an image, a title and a
 * price whose unit depends on the rent type. Row taps report the house id to one optional
 * listener.
 */
package com.caldazo.yymw.biz.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldazo.yymw.R;
import com.caldazo.yymw.bean.HouseBean;
import com.caldazo.yymw.tool.ImageLoader;

import java.util.ArrayList;

public class HomeRvAdapter extends RecyclerView.Adapter {
    /**
     * Never null, because it is set here and only ever appended to or cleared.
     */
    private ArrayList<HouseBean> items = new ArrayList<>();
    private Context context;


    public HomeRvAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends instead of replacing, so a refresh must call clearItems first; passing null makes
     * ArrayList.addAll throw NullPointerException.
     */
    public void addItems(ArrayList<HouseBean> lists) {
        items.addAll(lists);
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_home, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NormalViewHolder h = (NormalViewHolder) holder;
        final HouseBean house = items.get(position);
        ImageLoader.displayOtherPlain(h.mIvImg,house.getImg());
        h.mTvTitle.setText(house.getTitle());
        String rent_type = house.getRent_type();
        if (rent_type != null) {
            // Picks the price suffix from rent_type. For example, rent 120 with type "5" shows
            // "120万", type "4" shows "120元/m²", and any other type or null shows "120元/月".
            switch (rent_type) {
            case "5":
                h.mTvPrice.setText(String.valueOf(house.getRent() + "万"));
                break;
            case "4":
                h.mTvPrice.setText(String.valueOf(house.getRent() + "元/m²"));
                break;
            default:
                h.mTvPrice.setText(String.valueOf(house.getRent() + "元/月"));
                break;
            }
        } else {
            h.mTvPrice.setText(String.valueOf(house.getRent() + "元/月"));
        }

        // The final house is captured so each row reports its own id. The listener field is read
        // at tap time, so a listener set after binding still gets the taps.
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, house.getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // items is never null here, so this always comes down to items.size().
        if (items == null || items.size() == 0) {
            return 0;
        }
        return items.size();
    }

    class NormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        ImageView mIvImg;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_price)
        TextView mTvPrice;

        public NormalViewHolder(View itemView) {
            super(itemView);
            // ButterKnife finds the NormalViewHolder_ViewBinding class and fills the three fields;
            // its Unbinder is not kept.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Only one listener is held; each call to setOnItemClickListener replaces the last, and null
     * turns tap reporting off.
     */
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, String id);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
