/*
 * RecyclerView adapter that inflates item_evaluation_normal for each row and binds ButterKnife
 * fields on every holder. addItems appends strings and refreshes the whole list. The row count
 * does not follow the list's size: it is 2 whenever any item is stored and 0 otherwise.
 * onBindViewHolder writes nothing into the rows, so every row shows the layout's defaults.
 */
package com.caldazo.yymw.biz.mine.clean;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.caldazo.yymw.R;

import java.util.ArrayList;

public class EvaluationAdapter extends RecyclerView.Adapter {
  private Context context;

  private ArrayList<String> items = new ArrayList<>();
  private OnItemClickListener itemClickListener;

  public interface OnItemClickListener {
  }

  public EvaluationAdapter(Context context) {
    super();
    this.context = context;
  }

  public void addItems(ArrayList<String> results) {
    // Appends rather than replaces, so repeated calls accumulate items. A null list throws from
    // addAll.
    items.addAll(results);
    notifyDataSetChanged();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View item = LayoutInflater.from(context).inflate(R.layout.item_evaluation_normal, parent, false);
    return new EvaluationViewHolder(item);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

  }

  @Override
  public int getItemCount() {
    // For example, three items give 2 rows, one item gives 2 rows, and none gives 0.
    return items != null && items.size() != 0 ? 2 : 0;
  }

  public void setOnItemClickListener(OnItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  class EvaluationViewHolder extends RecyclerView.ViewHolder {

    public EvaluationViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
