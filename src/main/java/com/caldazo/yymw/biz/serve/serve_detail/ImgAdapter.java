/*
 * Displays a list of image address strings, each in an item_img row, and reports a tapped row's
 * position to one OnImageClickListener. Strings accumulate through addImages, which redraws the
 * whole list; nothing removes them.
 */
package com.caldazo.yymw.biz.serve.serve_detail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldazo.yymw.R;
import com.caldazo.yymw.tool.ImageLoader;

import java.util.ArrayList;

public class ImgAdapter extends RecyclerView.Adapter {

  private ArrayList<String> images = new ArrayList<>();
  private Context context;

  public ImgAdapter(Context context) {
    this.context = context;
  }

  public void addImages(ArrayList<String> images) {
    // Appends to the existing strings; the argument must not be null, and null entries are allowed
    // because binding skips them.
    this.images.addAll(images);
    notifyDataSetChanged();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    NormalViewHolder holder = new NormalViewHolder(LayoutInflater.from(context).inflate(R.layout.item_img, parent, false));
    return holder;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
    NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
    String str = images.get(position);

    // A null entry leaves the recycled ImageView showing whatever it displayed before, yet its row
    // still gets a click listener.
    if (str != null) {
      ImageLoader.displayOther(normalViewHolder.mIv, str);
    }
    normalViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (itemClickListener != null) {
          // Reports the position fixed when the row was bound; the listener is read at tap time,
          // so setting it later still works.
          itemClickListener.onImageClick(v, position);
        }
      }
    });
  }

  @Override
  public int getItemCount() {
    return images != null && images.size() != 0 ? images.size() : 0;
  }

  class NormalViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv)
    ImageView mIv;

    public NormalViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  private OnImageClickListener itemClickListener;

  public void setOnItemClickListener(OnImageClickListener listener) {
    this.itemClickListener = listener;
  }

  public interface OnImageClickListener {
    void onImageClick(View view, int position);
  }
}
