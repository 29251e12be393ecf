/*
 * Shows a grid of ImgBean cells, each with a name and a picture. setImages replaces the list and
 * refreshes the whole view; until it is first called, the adapter reports no items. A cell's
 * status decides whether its name is enabled or disabled and struck through.
 */
package com.caldazo.yymw.biz.home.house_detail;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldazo.yymw.R;
import com.caldazo.yymw.bean.ImgBean;
import com.caldazo.yymw.tool.ImageLoader;

import java.util.ArrayList;

public class HouseDetailTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    //列表
    private ArrayList<ImgBean> images;

    public HouseDetailTabAdapter(Context context) {
        this.context = context;
    }

    public void setImages(ArrayList<ImgBean> models) {
        // Null becomes an empty list, so later binds always find a list. A non-null list is stored
        // by reference.
        images = models == null ? new ArrayList<>() : models;

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_house_detail_gridview, parent, false);
        return new TabItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final TabItemHolder itemHolder = (TabItemHolder) holder;
        ImgBean bean = images.get(position);

        itemHolder.mTvName.setText(bean.getName());
        // Only status "1" enables the name and clears the strikethrough. Any other status, null
        // included, disables the name and strikes it through.
        itemHolder.mTvName.setEnabled("1".equals(bean.getStatus()));
        int flags = itemHolder.mTvName.getPaintFlags();
        // Only the strikethrough bit changes and the other paint flags stay as they were. The bit
        // is cleared as well as set because holders are recycled between cells.
        itemHolder.mTvName.setPaintFlags("1".equals(bean.getStatus()) ? flags & ~Paint.STRIKE_THRU_TEXT_FLAG
                : flags | Paint.STRIKE_THRU_TEXT_FLAG); //中划线

        ImageLoader.displayWithType(itemHolder.mIvPic, bean.getImg(), ImageLoader.ImageType.OTHER);
    }

    @Override
    public int getItemCount() {
        // The list stays null until setImages is first called, and the null check makes that count
        // as zero cells.
        return images != null && images.size() != 0 ? images.size() : 0;
    }


    class TabItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.iv_pic)
        ImageView mIvPic;

        public TabItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
