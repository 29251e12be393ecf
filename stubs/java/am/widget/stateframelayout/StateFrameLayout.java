// Stand-in for StateFrameLayout 2.x (am.widget:stateframelayout, not served here): a FrameLayout
// whose own children are the normal content, with loading, error and empty states shown over it.
// It reads no custom attributes (the package's R.java is not used).
package am.widget.stateframelayout;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Each state call goes through show, which records the state and builds the loading, error or
 * empty view the first time it is needed, adding it as a full-size GONE child. show then makes
 * only the current state's view visible; outside the normal state the other children become
 * INVISIBLE rather than GONE. An Animatable loading drawable is started in the loading state and
 * stopped in any other.
 */
public class StateFrameLayout extends FrameLayout {

    private static final int STATE_NORMAL = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_ERROR = 2;
    private static final int STATE_EMPTY = 3;

    /** Told when the error view is clicked, usually to retry. */
    public interface OnStateClickListener {
        void onErrorClick(StateFrameLayout layout);
    }

    private int state = STATE_NORMAL;
    private View loadingView;
    private View errorView;
    private View emptyView;
    private Drawable loadingDrawable;
    private OnStateClickListener listener;

    public StateFrameLayout(Context context) {
        super(context);
    }

    public StateFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnStateClickListener(OnStateClickListener listener) {
        this.listener = listener;
    }

    /** The drawable shown while loading (started if it is Animatable); null goes back to a spinner. */
    public void setLoadingDrawable(Drawable drawable) {
        loadingDrawable = drawable;
        replaceStateView(loadingView, null);
        loadingView = null;
        if (state == STATE_LOADING) {
            show(STATE_LOADING);
        }
    }

    public void setEmptyView(View view) {
        replaceStateView(emptyView, view);
        emptyView = view;
        show(state);
    }

    public void normal() {
        show(STATE_NORMAL);
    }

    public void loading() {
        show(STATE_LOADING);
    }

    public void error() {
        show(STATE_ERROR);
    }

    public void empty() {
        show(STATE_EMPTY);
    }

    private void replaceStateView(View old, View view) {
        if (old != null && old != view) {
            removeView(old);
        }
        if (view != null && view.getParent() != this) {
            if (view.getParent() != null) {
                ((android.view.ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            view.setVisibility(GONE);
        }
    }

    private void attachErrorClick(View view) {
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onErrorClick(StateFrameLayout.this);
                }
            }
        });
    }

    private boolean isStateView(View child) {
        return child == loadingView || child == errorView || child == emptyView;
    }

    private void show(int newState) {
        state = newState;
        View shown = null;
        if (newState == STATE_LOADING) {
            if (loadingView == null) {
                loadingView = makeLoadingView();
                replaceStateView(null, loadingView);
            }
            shown = loadingView;
        } else if (newState == STATE_ERROR) {
            if (errorView == null) {
                errorView = makeText("加载失败，点击重试");
                replaceStateView(null, errorView);
                attachErrorClick(errorView);
            }
            shown = errorView;
        } else if (newState == STATE_EMPTY) {
            if (emptyView == null) {
                emptyView = makeText("暂无数据");
                replaceStateView(null, emptyView);
            }
            shown = emptyView;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isStateView(child)) {
                child.setVisibility(child == shown ? VISIBLE : GONE);
            } else {
                child.setVisibility(newState == STATE_NORMAL ? VISIBLE : INVISIBLE);
            }
        }
        if (loadingDrawable instanceof Animatable) {
            if (newState == STATE_LOADING) {
                ((Animatable) loadingDrawable).start();
            } else {
                ((Animatable) loadingDrawable).stop();
            }
        }
    }

    private View makeLoadingView() {
        FrameLayout holder = new FrameLayout(getContext());
        View indicator;
        if (loadingDrawable != null) {
            ImageView image = new ImageView(getContext());
            image.setImageDrawable(loadingDrawable);
            indicator = image;
        } else {
            indicator = new ProgressBar(getContext());
        }
        holder.addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return holder;
    }

    private View makeText(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(0xFF999999);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }
}
