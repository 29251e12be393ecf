/*
 * Lists education history as a header row, then rows for EduExpBean entries, then an optional
 * "show all" row. getItemCount and getItemViewType choose the rows from the showAll flag and the
 * list size. With showAll every bean is shown. Otherwise at most two beans are shown, and a
 * show-all row follows when there are more than two. Binding reads bean i at position i+1 because
 * the header holds position 0. Header and footer taps are passed on to the edit and end listeners
 * when those are set.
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
import com.caldazo.yymw.bean.EduExpBean;

import java.util.ArrayList;

public class EduExpAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<EduExpBean> items;
    /**
     * Fixed at construction, and read by both getItemCount and getItemViewType.
     */
    private boolean showAll;
    private OnEndListener endListener;
    private OnEditListener editListener;

    public EduExpAdapter(Context context, ArrayList<EduExpBean> items, boolean showAll) {
        this.context = context;
        this.items = items;
        this.showAll = showAll;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        // The types come from getItemViewType. Only type 3, the show-all row, reaches the last
        // branch.
        if (viewType == 1) {//title和编辑
            view = LayoutInflater.from(context).inflate(R.layout.item_top_edit, parent, false);
            holder = new TopHolder(view);
        } else if (viewType == 2) {//正常的教育经历
            view = LayoutInflater.from(context).inflate(R.layout.item_normal_exp2, parent, false);
            holder = new NormalHolder(view);
        } else {//显示全部
            view = LayoutInflater.from(context).inflate(R.layout.item_show_all, parent, false);
            holder = new ShowAllHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == 1) {//title和编辑
            final TopHolder topHolder = (TopHolder) holder;
            topHolder.mTvTitle.setText(context.getString(R.string.edu_exp));
            // The listener is recreated on every bind. With no edit listener set, a tap does
            // nothing.
            topHolder.mTvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editListener != null) {
                        editListener.onEdit();
                    }
                }
            });
        } else if (type == 2) {//正常的教育经历
            NormalHolder normalHolder = (NormalHolder) holder;
            // position - 1 turns an adapter position into a bean index because row 0 is the
            // header. For example, position 2 shows items.get(1) as "begin--end".
            normalHolder.mTvTime.setText(items.get(position - 1).getBegin() + "--" + items.get(position - 1).getEnd());
            normalHolder.mTvCompany.setText(items.get(position - 1).getSchool_name());
            normalHolder.mTvWork.setText(items.get(position - 1).getMajor() + "·" + items.get(position - 1).getEducation());
        } else {
            ShowAllHolder showAllHolder = (ShowAllHolder) holder;
            // The whole footer row is clickable, not a single child view.
            showAllHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (endListener != null) {
                        endListener.onEnd();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // A null list yields zero rows, so not even the header is shown.
        if (items != null) {
            if (showAll) {
                count = items.size() + 1;
                System.out.println("info2===data" + items.size());
            } else {
                // Collapsed example: 5 beans give 4 rows (header, two beans, show-all), while 2
                // beans give 3 rows with no show-all row.
                if (items.size() > 2) {
                    count = 4;
                } else {
                    count = items.size() + 1;
                }
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header, type 1, in every mode.
        int type = 1;
        if (showAll) {
            if (position != 0) {
                type = 2;
            }
        } else {
            if (items.size() > 2) {
                if (position != 0) {
                    // In collapsed mode with more than two beans, the last position (3, since the
                    // count is 4) is the show-all row of type 3, and positions 1 and 2 are beans.
                    type = position == getItemCount() - 1 ? 3 : 2;
                }
            } else {
                if (position != 0) {
                    type = 2;
                }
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
            // ButterKnife.bind fills the annotated fields through the matching _ViewBinding class,
            // so they are set before any bind reads them.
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
            // Has no bound fields. Its click listener is attached to itemView in onBindViewHolder.
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnEndListener(OnEndListener endListener) {
        this.endListener = endListener;
    }

    public void setOnEditListener(OnEditListener editListener) {
        this.editListener = editListener;
    }

    public interface OnEndListener {
        /**
         * Fired by a tap on the show-all row.
         */
        void onEnd();
    }

    public interface OnEditListener {
        /**
         * Fired by a tap on the header's edit text.
         */
        void onEdit();
    }
}
