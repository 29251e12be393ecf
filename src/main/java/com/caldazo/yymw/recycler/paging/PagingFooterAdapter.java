/*
 * Wraps an adapter with a paging footer that shows a spinner with a load-more message, a last-page
 * message, or no text. The constructor switches the footer on and installs a listener that caches
 * the footer's icon and text views when it is inflated. Window attach and detach then read the
 * state stored by setPageState to set the text and start or stop the spinner.
 */
package com.caldazo.yymw.recycler.paging;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldazo.yymw.R;

/**
 * 添加分页的状态footerView的Adapter。
 */

public class PagingFooterAdapter extends FooterAdapter {
    /**
     * Set together with isEmpty only in setPageState; both are read when the footer next attaches
     * to the window.
     */
    private boolean hasData = false;
    private boolean isEmpty;
    private ImageView loadingIcon;
    private TextView messageView;

    public PagingFooterAdapter(@NonNull RecyclerView.Adapter adapter) {
        super(adapter);

        setLoadingFooter(true);
        setFooterListener(new FooterListener() {
            @Override
            public void onFooterCreated(View footer) {
                loadingIcon = (ImageView) footer.findViewById(R.id.iv_loading);
                messageView = (TextView) footer.findViewById(R.id.tv_msg);

                com.scwang.smartrefresh.layout.internal.ProgressDrawable loadingDrawable = new com.scwang.smartrefresh.layout.internal.ProgressDrawable();
                loadingDrawable.setColor(0xff666666);
                loadingIcon.setImageDrawable(loadingDrawable);
                // The icon starts hidden; onViewAttachedToWindow reveals and animates it.
                loadingIcon.setVisibility(View.GONE);
            }

            @Override
            public void onFooterBound(View footer) {

            }
        });
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (isFooterPosition(holder.getItemViewType())) {
            stopLoadingAnimation();
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (isFooterPosition(holder.getItemViewType())) {
            if (hasData) {
                if (isEmpty) {
                    messageView.setText(null);
                } else {
                    messageView.setText(R.string.last_page_footer);
                    stopLoadingAnimation();
                }
            } else {
                messageView.setText(R.string.load_more_msg);

                // Skips if no footer has been inflated yet or the spinner is already showing, so
                // an attach does not restart a running animation.
                if (null == loadingIcon || loadingIcon.getVisibility() == View.VISIBLE) {
                    return;
                }

                loadingIcon.setVisibility(View.VISIBLE);
                Drawable drawable = loadingIcon.getDrawable();
                if (drawable instanceof Animatable) {
                    ((Animatable) drawable).start();
                } else {
                    // Fallback for drawables that cannot animate themselves: 360 * 100 degrees
                    // over 100 * 1000 ms is 100 turns at one per second.
                    loadingIcon.animate().rotation(360 * 100).setDuration(100 * 1000);
                }
            }
        }
    }

    private void stopLoadingAnimation() {
        if (null == loadingIcon || loadingIcon.getVisibility() != View.VISIBLE) {
            return;
        }

        Drawable drawable = loadingIcon.getDrawable();
        if (drawable instanceof Animatable) {
            if (((Animatable) drawable).isRunning()) {
                ((Animatable) drawable).stop();
            }
        } else {
            // A zero-length animation back to 0 degrees replaces the long rotation.
            loadingIcon.animate().rotation(0).setDuration(0);
        }
        loadingIcon.setVisibility(View.GONE);
    }

    public void setPageState(int page, boolean hasData) {
        this.hasData = hasData;
        // Only page 1 with hasData true counts as empty; setPageState(1, true) stores the state
        // and returns without notifying, while setPageState(3, true) also asks the last row to
        // refresh.
        this.isEmpty = page == 1 && hasData;

        if (isEmpty) {
            //空数据不需要更新。
            return;
        }

        if (hasData) {
            notifyItemChanged(getItemCount() - 1);//强制更新。
        }
    }

    public void setLoadingFooter(boolean load) {
        if (load) {
            setFooterLayoutId(R.layout.item_loading_footer);
        } else {
            setFooterLayoutId(0);//关闭footer。
        }
    }
}
