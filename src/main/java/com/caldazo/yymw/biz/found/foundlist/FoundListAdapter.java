/*
 * Shows news items as list rows, each with an image, a title, a view count and a relative creation
 * time, and reports taps on rows. The adapter supplies the item_found layout and builds a
 * NormalViewHolder for each row, handing it the listener set beforehand. onBindItem fills the
 * holder from a NewsListBean. Tapping a row calls the listener with the item the holder last
 * bound.
 */
package com.caldazo.yymw.biz.found.foundlist;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldazo.yymw.R;
import com.caldazo.yymw.bean.NewsListBean;
import com.caldazo.yymw.common.BaseRecyclerAdapter;
import com.caldazo.yymw.common.BaseRecyclerViewHolder;
import com.caldazo.yymw.tool.ImageLoader;
import com.caldazo.yymw.utils.RelativeTimeFormatter;

import java.util.List;

class FoundListAdapter extends BaseRecyclerAdapter<NewsListBean, FoundListAdapter.NormalViewHolder> {

    /**
     * Handed to each holder when it is created. setOnItemClickListener must run before holders are
     * built, because a holder keeps the listener it received, which is null if none was set yet.
     */
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public NormalViewHolder createViewHolderForView(@NonNull ViewGroup container, @Nullable View itemView, int viewType) {
        return new NormalViewHolder(itemView, listener);
    }

    @Override
    protected int getItemLayoutRes(int viewType) {
        return R.layout.item_found;
    }

    @Override
    public void onBindItem(@NonNull NormalViewHolder holder, NewsListBean item, int position, @NonNull List<Object> payloads) {
        // payloads are ignored, so every bind rewrites all four views.
        holder.bindData(item);
    }

    static class NormalViewHolder extends BaseRecyclerViewHolder<NewsListBean> implements View.OnClickListener{
        @BindView(R.id.iv_img)
        ImageView mIvImg;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_read)
        TextView mTvRead;
        @BindView(R.id.tv_time)
        TextView mTvTime;

        private OnItemClickListener listener;
        public NormalViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            // Fills the @BindView fields through the matching ViewBinding class. It must run
            // before bindData reads those fields.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        public void bindData(NewsListBean item) {
            ImageLoader.displayOtherPlain(mIvImg, item.getImg());
            mTvTitle.setText(item.getTitle());
            // For an item with 25 views the text reads 阅读数：25次.
            mTvRead.setText(String.valueOf("阅读数：" + item.getViews()+"次"));
            String ss = item.getCreate_time();
            // create_time holds an integer as text. Integer.valueOf throws NumberFormatException
            // when it is null or not an integer: "1500" parses, "abc" fails.
            int aa = Integer.valueOf(ss);
            mTvTime.setText(RelativeTimeFormatter.getRelativeTime(aa));

        }

        @Override
        public void onClick(View view) {
            // data is the item last bound through the inherited holder. A click before any bind,
            // or with no listener set, does nothing.
            if (listener != null && data != null)
                listener.onItemClick(view, data);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, NewsListBean item);
    }

}
