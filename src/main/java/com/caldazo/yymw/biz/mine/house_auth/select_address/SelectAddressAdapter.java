/*
 * Shows a list of villages as rows that hold only the name, and reports a tapped row's village to
 * a single registered listener. The owner replaces the whole list through setVillages and sets the
 * listener separately. Rows are created from one layout and rebound by position.
 */
package com.caldazo.yymw.biz.mine.house_auth.select_address;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldazo.yymw.R;
import com.caldazo.yymw.bean.VillageBean;

import java.util.ArrayList;

/**
 * <p>
 * 描述：小区列表的适配器
 * </p>
 */
public class SelectAddressAdapter extends RecyclerView.Adapter {

    private ArrayList<VillageBean> villages = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private Context context;

    public SelectAddressAdapter(Context context) {
        this.context = context;
    }

    public void setVillages(ArrayList<VillageBean> list) {
        // Keeps the caller's list object itself and redraws every row. A null list is allowed and
        // counts as zero items.
        this.villages = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent to get its layout params, without attaching, because
        // RecyclerView adds the row itself.
        return new NormalViewHolder(LayoutInflater.from(context).inflate(R.layout.item_select_address, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        NormalViewHolder holder = (NormalViewHolder) viewholder;
        final VillageBean village = villages.get(position);
        holder.mTvName.setText(village.getName());
        // Each bind creates a fresh listener that captures the village for this position, so a
        // recycled row reports its current village. The null check happens at click time, so a
        // listener set after binding still receives clicks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener != null) {
                    itemClickListener.onItemClick(v, village);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        if (villages == null || villages.size() == 0) {
            return 0;
        }
        return villages.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View v, VillageBean village);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.itemClickListener = listener;
    }

    class NormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView mTvName;

        public NormalViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

    }
}
