/*
 * RecyclerView adapter for activity rows. BaseRecyclerAdapter calls createViewHolderForView and
 * onBindItem, which narrow to NormalViewHolder and ActivityBean. Each bound row gets a new
 * ActivityItemClickListener that reports clicks to the listener field. Every view type uses the
 * same item_found layout.
 */
package com.caldazo.yymw.biz.home.activity_list;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldazo.yymw.R;
import com.caldazo.yymw.bean.ActivityBean;
import com.caldazo.yymw.common.BaseRecyclerAdapter;
import com.caldazo.yymw.common.BaseRecyclerViewHolder;
import com.caldazo.yymw.tool.ImageLoader;
import com.caldazo.yymw.utils.RelativeTimeFormatter;

import java.util.List;

class ActivityListAdapter extends BaseRecyclerAdapter {

    /**
     * Package-private so ActivityItemClickListener can read it when a row is clicked; while it is
     * null, clicks are ignored.
     */
    OnItemClickListener listener;

    @Override
    public void onBindItem(@NonNull BaseRecyclerViewHolder holder,
                                  Object obj,
                                  int position,
                                  @NonNull List payloads) {
        // The casts assume every item is an ActivityBean and every holder came from
        // createViewHolderForView; any other type throws ClassCastException here.
        bindItem((NormalViewHolder) holder, (ActivityBean) obj, position, payloads);
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder createViewHolderForView(@NonNull ViewGroup parent,
                                                          @Nullable View view,
                                                          int viewType) {
        return createNormalViewHolder(parent, view, viewType);
    }

    @NonNull
    public NormalViewHolder createNormalViewHolder(@NonNull ViewGroup pager,
                                                   @Nullable View view,
                                                   int viewType) {
        // Wraps the view it is given; parent and viewType are not used.
        return new NormalViewHolder(view);
    }

    @Override
    protected int getItemLayoutRes(int viewType) {
        return R.layout.item_found;
    }


    public void bindItem(@NonNull NormalViewHolder holder,
                         ActivityBean obj,
                         int position,
                         @NonNull List<Object> payloads) {

        // A null item is skipped: nothing is bound and no click listener is set for that row.
        if (obj != null) {
            holder.bind(obj);
            // A new listener on each bind ties the click to the bean now shown, so a reused row
            // reports its current item.
            holder.itemView.setOnClickListener(ActivityItemClickListener.create(this, obj));
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, ActivityBean box);
    }

    static class NormalViewHolder extends BaseRecyclerViewHolder<ActivityBean> {

        @BindView(R.id.iv_img)
        ImageView mIvImg;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_read)
        TextView mTvRead;
        @BindView(R.id.tv_time)
        TextView mTvTime;

        public NormalViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from this row's view so that bind below can use them.
            ButterKnife.bind(this, view);
        }

        public void bind(ActivityBean bean) {

            ImageLoader.displayOther(mIvImg, bean.getImg());
            mTvTitle.setText(bean.getTitle());
            // The view count sits between two fixed text parts; for example, 12 views gives
            // "阅读数：12次".
            mTvRead.setText("阅读数：" + bean.getViews() + "次");
            // create_time goes through Integer.valueOf before RelativeTimeFormatter turns it into
            // relative text.
            mTvTime.setText(RelativeTimeFormatter.getRelativeTime(Integer.valueOf(bean.getCreate_time())));


        }
    }
}
