/*
 * Renders system notifications as list rows and reports taps. Each holder shows the time, title,
 * intro, an action label and a read badge taken from its bean. On a tap it marks the bean read
 * locally, restyles the badge, then calls the listener with the redirect and the message id. The
 * read badge style is set in two places, bind and onClick, and the two must stay in step.
 */
package com.caldazo.yymw.biz.mine.my_message.sys_message;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldazo.yymw.R;
import com.caldazo.yymw.bean.SysMsgBean;
import com.caldazo.yymw.common.BaseRecyclerAdapter;
import com.caldazo.yymw.common.BaseRecyclerViewHolder;
import com.caldazo.yymw.utils.ResourceUtils;
import com.caldazo.yymw.widget.DateUtils;

import java.util.List;

class SysMsgAdapter extends BaseRecyclerAdapter<SysMsgBean, SysMsgAdapter.NormalViewHolder> {
    private OnItemClickListener itemClickListener;

    @Override
    protected int getItemLayoutRes(int viewType) {
        return R.layout.item_sys_msg;
    }

    @NonNull
    @Override
    public NormalViewHolder createViewHolderForView(@NonNull ViewGroup parent, @Nullable View itemView, int viewType) {
        // The listener is captured when the holder is created. setOnItemClickListener must
        // therefore be called before rows are built; holders made earlier keep the old value,
        // which may be null.
        return new NormalViewHolder(itemView, itemClickListener);
    }

    @Override
    public void onBindItem(@NonNull NormalViewHolder vh, SysMsgBean o, int position, @NonNull List<Object> payloads) {
        vh.bind(o);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        /**
         * redirect_param may be null, since the holder passes getRedirect_param unchecked. id is
         * the bean's getId value.
         */
        void onItemClick(View view, SysMsgBean.RedirectParamBean redirect_param, String id);
    }


    static class NormalViewHolder extends BaseRecyclerViewHolder<SysMsgBean> implements View.OnClickListener {
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_intro)
        TextView mTvIntro;
        @BindView(R.id.tv_go)
        TextView mTvGo;
        @BindView(R.id.tv_read_status)
        TextView mTvReadStatus;

        /**
         * Replaced on each non-null bind, so a recycled holder reports the item it currently
         * shows.
         */
        private SysMsgBean data;
        private OnItemClickListener listener;

        public NormalViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        public void bind(SysMsgBean data) {
            // A null item leaves the previous item's text and data in place.
            if (data == null) {
                return;
            }
            this.data = data;

            String timeFormat = DateUtils.formatTime(data.getCreate_time());

            mTvTitle.setText(data.getTitle());
            mTvIntro.setText(data.getIntro());
            mTvTime.setText(timeFormat);
            // Only the user redirect type gets its own button label. Any other type, or no
            // redirect at all, shows the same view label.
            if (data.getRedirect_param() != null) {
                if ("user".equals(data.getRedirect_param().getType())) {
                    // 用户资料
                    mTvGo.setText("立即完善");
                } else {
                    mTvGo.setText("立即查看");
                }
            } else {
                mTvGo.setText("立即查看");
            }

            // Only the exact string "1" counts as read. Null, "0" or any other value shows the
            // unread badge.
            boolean isRead = TextUtils.equals("1", data.getIs_read());
            if (isRead) {
                mTvReadStatus.setText(ResourceUtils.getString(R.string.readed));
                mTvReadStatus.setTextColor(ResourceUtils.getColor(R.color.textColor_999999));
                mTvReadStatus.setBackground(ResourceUtils.getDrawable(R.drawable.bg_e6_r3));
            } else {
                mTvReadStatus.setText(ResourceUtils.getString(R.string.unread));
                mTvReadStatus.setTextColor(ResourceUtils.getColor(R.color.white));
                mTvReadStatus.setBackground(ResourceUtils.getDrawable(R.drawable.bg_red_r3));
            }
        }

        @Override
        public void onClick(View v) {
            v.getContext();
            // data is the item last bound to this holder
            SysMsgBean.RedirectParamBean redirectParam = data.getRedirect_param();
            // Without a listener the tap changes neither the bean nor the badge.
            if (listener != null) {
                // Writing "1" into the bean keeps the row shown as read when it is bound again,
                // for example after scrolling, without reloading the list.
                data.setIs_read("1");

                mTvReadStatus.setText(ResourceUtils.getString(R.string.readed));
                mTvReadStatus.setBackground(ResourceUtils.getDrawable(R.drawable.bg_e6_r3));
                mTvReadStatus.setTextColor(ResourceUtils.getColor(R.color.textColor_999999));

                listener.onItemClick(v, redirectParam, data.getId());
            }
        }
    }
}
