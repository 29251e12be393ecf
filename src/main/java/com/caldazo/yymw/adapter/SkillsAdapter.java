/*
 * Shows a flat list of SkillsBean entries, one item_my_skills row each with the skill name and its
 * get-time text. A null list yields zero rows. Holders get their two text views through
 * ButterKnife.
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
import com.caldazo.yymw.bean.SkillsBean;

import java.util.ArrayList;

public class SkillsAdapter extends RecyclerView.Adapter {
    private ArrayList<SkillsBean> skills;
    private Context context;

    public SkillsAdapter(Context context, ArrayList<SkillsBean> skills) {
        this.context = context;
        // Kept by reference. RecyclerView only shows changes to the list after the caller notifies
        // the adapter.
        this.skills = skills;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_skills, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder skillsHolder = (MyViewHolder) holder;
        // The position maps straight to the list index because there is no header row.
        SkillsBean skillsBean = skills.get(position);
        skillsHolder.mTvGetTime.setText(skillsBean.getGet_time());
        skillsHolder.mTvName.setText(skillsBean.getName());

    }

    @Override
    public int getItemCount() {
        return skills != null ? skills.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_getTime)
        TextView mTvGetTime;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills mTvName and mTvGetTime through the generated binding, before onBindViewHolder
            // uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
