/*
 * Lists comments with the author's avatar, name and text, plus a four-column grid of the comment's
 * images in a nested RecyclerView. Comments only accumulate through addComments, which redraws the
 * whole list. Taps on a grid image come back from that row's ImgAdapter and are forwarded as the
 * comment position plus the image position to one OnCommentImageClickListener.
 */
package com.caldazo.yymw.biz.serve.serve_detail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldazo.yymw.R;
import com.caldazo.yymw.bean.CommentBean;
import com.caldazo.yymw.recycler.GrideItemDecoration;
import com.caldazo.yymw.tool.ImageLoader;
import com.caldazo.yymw.utils.DensityUtils;
import com.caldazo.yymw.widget.CustomGridLayoutManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class EvaluationAdapter2 extends RecyclerView.Adapter {

  private ArrayList<CommentBean> comments = new ArrayList<>();
  private Context context;

  public EvaluationAdapter2(Context context) {
    this.context = context;
  }

  public void addComments(ArrayList<CommentBean> comments) {
    // Appends rather than replaces, so calling this twice with the same page shows those comments
    // twice; the argument must not be null.
    this.comments.addAll(comments);
    notifyDataSetChanged();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    NormalViewHolder holder = new NormalViewHolder(LayoutInflater.from(context).inflate(R.layout.item_evaluation_normal2, parent, false));
    // The spacing decoration is added once per created holder, not per bind, so reused rows do not
    // stack decorations; the 5 dp spacing is converted to pixels for this context.
    holder.mRv.addItemDecoration(new GrideItemDecoration(DensityUtils.dp2px(context, 5.0F)));
    return holder;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
    final CommentBean bean = comments.get(position);
    NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
    if (bean != null) {
      ImageLoader.displayHeadPlain(normalViewHolder.mIvAvatar, bean.getHeader());
      normalViewHolder.mTvName.setText(bean.getUsername());
      normalViewHolder.mTvContent.setText(bean.getContent());

      // Each bind builds a new non-scrolling grid manager and a new ImgAdapter, so images from the
      // row's previous comment are dropped rather than appended to.
      CustomGridLayoutManager gridLayoutManager = new CustomGridLayoutManager(context, 4);
      gridLayoutManager.setScrollEnabled(false);
      normalViewHolder.mRv.setLayoutManager(gridLayoutManager);

      ImgAdapter adapter = new ImgAdapter(context);
      normalViewHolder.mRv.setAdapter(adapter);
      adapter.addImages(bean.getImg());
      adapter.setOnItemClickListener(new ImgAdapter.OnImageClickListener() {
        @Override
        public void onImageClick(View view, int imagePosition) {
          if (itemClickListener != null) {
            // position is the value captured at bind time; for example, tapping the third image of
            // the second comment reports 1 and 2.
            itemClickListener.onCommentImageClick(view, position, imagePosition);
          }
        }
      });
    }
  }

  @Override
  public int getItemCount() {
    return comments != null && comments.size() != 0 ? comments.size() : 0;
  }

  class NormalViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.rv)
    RecyclerView mRv;

    public NormalViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  private OnCommentImageClickListener itemClickListener;

  public void setOnItemClickListener(OnCommentImageClickListener listener) {
    this.itemClickListener = listener;
  }

  public interface OnCommentImageClickListener {
    void onCommentImageClick(View view, int commentPosition, int imagePosition);
  }

}
