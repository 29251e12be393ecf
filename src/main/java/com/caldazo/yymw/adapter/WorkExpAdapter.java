/*
 * Feeds a RecyclerView with a list of work-experience entries under a header row. getItemCount and
 * getItemViewType together decide the layout: type 1 is the header with an edit button, type 2 a
 * normal entry, and type 3 a show-all footer. onCreateViewHolder inflates the layout for the type
 * and onBindViewHolder fills it, reading entries at position minus one because the header takes
 * position 0. Clicks on the edit button and on the footer go to listeners set through the two
 * setters. Those listeners can be set at any time, since the null check happens at click time.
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
import com.caldazo.yymw.bean.WorkExpBean;

import java.util.ArrayList;

public class WorkExpAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private ArrayList<WorkExpBean> mData;
    private EndListener mEndListener;
    private EditListener mEditListener;
    /**
     * True shows every entry; false shows at most two entries followed by the show-all footer.
     */
    private boolean mHasTopItem;

    public WorkExpAdapter(Context context, ArrayList<WorkExpBean> data, boolean hasTopItem) {
        mContext = context;
        mData = data;
        mHasTopItem = hasTopItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any type other than 1 or 2 gets the footer layout, so type 3 lands here.
        if (viewType == 1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_top_edit, parent, false);
            holder = new TopHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_normal_exp2, parent, false);
            holder = new NormalHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_show_all, parent, false);
            holder = new ShowAllHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == 1) {
            TopHolder topHolder = (TopHolder) holder;
            topHolder.mTvTitle.setText(mContext.getString(R.string.work_exp));
            topHolder.mTvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mEditListener != null) {
                        mEditListener.onEdit();
                    }
                }
            });
        } else if (type == 2) {
            NormalHolder normalHolder = (NormalHolder) holder;
            // Position 1 maps to mData.get(0); the time shows as begin and end joined by two
            // dashes.
            normalHolder.mTvTime.setText(mData.get(position - 1).getBegin() + "--" + mData.get(position - 1).getEnd());
            normalHolder.mTvCompany.setText(mData.get(position - 1).getCompany_name());
            normalHolder.mTvWork.setText(mData.get(position - 1).getPosition_name());
        } else {
            ShowAllHolder normalHolder = (ShowAllHolder) holder;
            normalHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mEndListener != null) {
                        mEndListener.onEnd();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows at all, not even the header. Without the full list, five
        // entries give 4 rows (header, two entries, footer), one entry gives 2 and none gives 1.
        int count = 0;
        if (mData != null) {
            if (mHasTopItem) {
                System.out.println("info2===data" + mData.size());
                count = mData.size() + 1;
            } else {
                count = mData.size() >= 2 ? 4 : mData.size() + 1;
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        if (mHasTopItem) {
            type = position != 0 ? 2 : 1;
        } else {
            // With three entries and no full list the count is 4, so position 0 is the header, 1
            // and 2 are entries and 3 is the footer. With one entry the last position is an entry,
            // because the size check fails.
            if (position == 0) {
                type = 1;
            } else if (position != getItemCount() - 1 || mData.size() < 2) {
                type = 2;
            } else {
                type = 3;
            }
        }
        return type;
    }

    class TopHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_edit)
        TextView mTvEdit;

        public TopHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class NormalHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_company)
        TextView mTvCompany;
        @BindView(R.id.tv_work)
        TextView mTvWork;

        public NormalHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ShowAllHolder extends RecyclerView.ViewHolder {

        public ShowAllHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface EndListener {
        void onEnd();
    }

    public interface EditListener {
        void onEdit();
    }

    public void setOnEndListener(EndListener endListener) {
        this.mEndListener = endListener;
    }

    public void setOnEditListener(EditListener editListener) {
        this.mEditListener = editListener;
    }
}
