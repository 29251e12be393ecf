/*
 * Shows a fixed ten-row list: a header at position 0, eight content rows, and an end row at
 * position 9. The header shows contents[0]. Row i (1 to 8) shows contents[i] and params[i-1], so
 * contents needs at least nine entries and params at least eight. The context is taken from the
 * parent when holders are created.
 */
package com.caldazo.yymw.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldazo.yymw.R;

import java.util.List;

public class UserListAdapter extends RecyclerView.Adapter {
    private List<String> params;
    private List<String> contents;
    private Context context;

    /**
     * The argument order is contents first, then params.
     */
    public UserListAdapter(List<String> contents, List<String> params) {
        this.contents = contents;
        this.params = params;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        // Captured from the parent because the constructor takes no context.
        context = parent.getContext();
        if (viewType == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.item_top_edit, parent, false);
            holder = new TopHolder(view);
        } else if (viewType == 2) {
            view = LayoutInflater.from(context).inflate(R.layout.item_normal_user, parent, false);
            holder = new NormalHolder(view);
        } else {
            // Only type 3 (position 9) reaches this branch and gets the end layout.
            view = LayoutInflater.from(context).inflate(R.layout.item_message_end, parent, false);
            holder = new MessageEndHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        // The end row (type 3) has no bind branch and is shown as inflated.
        if (itemViewType == 1) {
            TopHolder topHolder = (TopHolder) holder;
            topHolder.mTvTitle.setText(contents.get(position));
        } else if (itemViewType == 2) {
            NormalHolder normalHolder = (NormalHolder) holder;
            normalHolder.mTvContent.setText(contents.get(position));
            // Params are offset by one from contents. For example, position 3 shows
            // contents.get(3) and params.get(2).
            normalHolder.mTvParams.setText(params.get(position - 1));
        }
    }

    @Override
    public int getItemCount() {
        // The count is fixed and does not depend on either list's size.
        return 10;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, position 0 gives type 1, position 9 gives type 3, and position 5 gives type
        // 2.
        return position == 0 ? 1 : position == 9 ? 3 : 2;
    }

    class MessageEndHolder extends RecyclerView.ViewHolder {
        public MessageEndHolder(View itemView) {
            super(itemView);
            // Has no bound fields, so this bind fills nothing.
            ButterKnife.bind(this, itemView);
        }
    }

    class TopHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;

        public TopHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class NormalHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_params)
        TextView mTvParams;
        @BindView(R.id.tv_content)
        TextView mTvContent;

        public NormalHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
