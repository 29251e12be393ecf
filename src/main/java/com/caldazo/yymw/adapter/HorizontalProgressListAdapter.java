/*
 * Draws a horizontal step indicator, with one node_item row per Node numbered from 1 and lines
 * joining each node to its neighbours. bindHolder hides the left line on the first node and the
 * right and middle lines on the last node. It then colours the step image, the lines and the name
 * according to nodeStatus. The context field is refreshed from the holder's view on every bind and
 * is used only for colour lookups.
 */
package com.caldazo.yymw.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldazo.yymw.R;
import com.caldazo.yymw.bean.Node;

import java.util.List;

public class HorizontalProgressListAdapter extends RecyclerView.Adapter {
    /**
     * Set in bindHolder rather than in the constructor.
     */
    private Context context;
    private List<Node> nodes;

    public HorizontalProgressListAdapter(List<Node> nodes) {
        this.nodes = nodes;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((NodeHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createHolder(parent, viewType);
    }

    public NodeHolder createHolder(ViewGroup parent, int viewType){
        // Inflates with the parent's context because the adapter is built without one.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.node_item, parent, false);
        return  new NodeHolder(view);
    }

    @Override
    public int getItemCount() {
        return nodes == null ? 0 : nodes.size();
    }

    public void bindHolder(NodeHolder holder, int position){

        Node node = nodes.get(position);
        // Must run before the colour lookups below, since nothing else assigns context.
        context = holder.itemView.getContext();

        // The step label is one-based: position 0 shows "1".
        holder.stepText.setText(String.valueOf(position+1));

        if(position == 0){
            // INVISIBLE keeps the line's space in the layout, so every node keeps the same width
            // and the row stays aligned.
            holder.leftLine.setVisibility(View.INVISIBLE);
        } else {
            holder.leftLine.setVisibility(View.VISIBLE);
        }

        // With 3 nodes, position 2 hides its right and middle lines while positions 0 and 1 keep
        // them.
        if(position == nodes.size() - 1){
            holder.rightLine.setVisibility(View.INVISIBLE);
            holder.middleLine.setVisibility(View.INVISIBLE);
        } else {
            holder.rightLine.setVisibility(View.VISIBLE);
            holder.middleLine.setVisibility(View.VISIBLE);
        }

        // Status 0 uses the filled image, a red right line and an orange name. The left and middle
        // lines keep whatever background they already had.
        if(node.nodeStatus == 0) {
            holder.image.setBackgroundResource(R.drawable.bg_progress_s);
            holder.rightLine.setBackgroundResource(R.color.red);
            holder.nodeNameText.setTextColor(context.getResources().getColor(R.color.bg_orange));
        }
        else if(node.nodeStatus == 1) {
            holder.image.setBackgroundResource(R.drawable.bg_progress_s);
            holder.rightLine.setBackgroundResource(R.color.grey);
            holder.middleLine.setBackgroundResource(R.color.grey);
            holder.nodeNameText.setTextColor(context.getResources().getColor(R.color.bg_orange));
        }
        else if(node.nodeStatus == -1){
            holder.image.setBackgroundResource(R.drawable.bg_progress_n);
            holder.nodeNameText.setTextColor(context.getResources().getColor(R.color.grey));
            holder.leftLine.setBackgroundResource(R.color.grey);
            holder.rightLine.setBackgroundResource(R.color.grey);
            holder.middleLine.setBackgroundResource(R.color.grey);
        }
        holder.nodeNameText.setText(node.nodeName);
    }


    class NodeHolder extends RecyclerView.ViewHolder
    {
        /**
         * The lines are TextViews used as coloured bars through their background resource.
         */
        public TextView leftLine;
        public TextView middleLine;
        public TextView rightLine;
        public ImageView image;
        public TextView nodeNameText;
        public TextView stepText;

        public NodeHolder(View view) {
            super(view);

            leftLine = (TextView)view.findViewById(R.id.left_line);
            rightLine = (TextView)view.findViewById(R.id.right_line);
            middleLine = (TextView)view.findViewById(R.id.middle_line);
            nodeNameText = (TextView)view.findViewById(R.id.nodeName);
            image = (ImageView) view.findViewById(R.id.image);
            stepText = (TextView)view.findViewById(R.id.tv_step);


        }
    }
}
