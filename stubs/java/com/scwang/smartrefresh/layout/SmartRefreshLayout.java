// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served here): a layout that
// wraps one content view (a RecyclerView, a ScrollView...), shows a refresh header above it when
// the content is pulled down from its top, and calls its OnRefreshListener when released far
// enough or when autoRefresh is called. finishRefresh hides the header again.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;
    private static final float MAX_DRAG_RATE = 2.5f;

    private RefreshHeader header;
    private View content;
    private OnRefreshListener listener;
    private boolean refreshing;
    private int offset;
    private boolean dragging;
    private float downY;
    private final int touchSlop;
    private ValueAnimator animator;

    private final Runnable autoRefreshAction = new Runnable() {
        @Override
        public void run() {
            startRefresh();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private static DefaultRefreshHeaderCreator defaultHeaderCreator;

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        defaultHeaderCreator = creator;
    }

    /**
     * The layout's own srl XML attributes, such as srlDragRate, srlHeaderHeight, srlEnableRefresh
     * and srlPrimaryColor, are not read as SmartRefreshLayout reads them, and the drag rates stay
     * at the fixed constants above.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipToPadding(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children after the first non-header one are still measured and laid out but never move
        // with the pull, unlike SmartRefreshLayout, which throws when given more than three
        // children.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && header == null) {
                header = (RefreshHeader) child;
            } else if (content == null) {
                content = child;
            }
        }
        // With no creator set, this falls back to the MaterialHeader, whereas SmartRefreshLayout
        // 1.x makes a BezierRadarHeader by default.
        if (header == null) {
            setRefreshHeader(defaultHeaderCreator != null
                    ? defaultHeaderCreator.createRefreshHeader(getContext(), this)
                    : new MaterialHeader(getContext()));
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (content == null && (header == null || child != header.getView())
                && !(child instanceof RefreshHeader)) {
            content = child;
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == content) {
            content = null;
        }
    }

    // ---- RefreshLayout ----

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        if (this.header != null) {
            removeView(this.header.getView());
        }
        this.header = header;
        View view = header.getView();
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        addView(view, 0, lp);
        return this;
    }

    @Override
    public boolean autoRefresh(int delayed) {
        if (refreshing) {
            return false;
        }
        removeCallbacks(autoRefreshAction);
        if (delayed > 0) {
            postDelayed(autoRefreshAction, delayed);
        } else {
            post(autoRefreshAction);
        }
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        removeCallbacks(autoRefreshAction);
        if (refreshing) {
            refreshing = false;
            int delay = header == null ? 0 : header.onFinish(this, true);
            if (delay > 0) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!refreshing) {
                            animateTo(0);
                        }
                    }
                }, delay);
            } else {
                animateTo(0);
            }
        } else if (!dragging && offset != 0) {
            animateTo(0);
        }
        return this;
    }

    // ---- refreshing ----

    private void startRefresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        int height = headerHeight();
        if (height > 0) {
            animateTo(height);
        }
        if (header != null) {
            header.onStartAnimator(this, height, (int) (height * MAX_DRAG_RATE));
        }
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    private int headerHeight() {
        return header == null ? 0 : header.getView().getMeasuredHeight();
    }

    private void animateTo(int target) {
        if (animator != null) {
            animator.cancel();
        }
        if (offset == target) {
            animator = null;
            return;
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(250);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Integer) animation.getAnimatedValue(), false);
            }
        });
        animator.start();
    }

    private void moveTo(int newOffset, boolean isDragging) {
        offset = newOffset;
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (header != null) {
            View view = header.getView();
            view.setTranslationY(offset);
            int height = headerHeight();
            header.onMoving(isDragging, height == 0 ? 0 : offset / (float) height, offset, height,
                    (int) (height * MAX_DRAG_RATE));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    // ---- touch ----

    private boolean canStartDrag(float dy) {
        return isEnabled() && !refreshing && header != null && dy > touchSlop
                && (content == null || !content.canScrollVertically(-1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && canStartDrag(ev.getY() - downY)) {
                    dragging = true;
                    downY = ev.getY();
                    if (animator != null) {
                        animator.cancel();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                if (!dragging) {
                    if (canStartDrag(ev.getY() - downY)) {
                        dragging = true;
                        downY = ev.getY();
                    }
                    return true;
                }
                int height = headerHeight();
                // The pull follows the finger at half speed in a straight line up to 2.5 header
                // heights, whereas SmartRefreshLayout eases the pull past the header's height
                // toward that limit with a damping curve.
                float pulled = Math.max(0, ev.getY() - downY) * DRAG_RATE;
                moveTo((int) Math.min(pulled, height * MAX_DRAG_RATE), true);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && offset >= headerHeight() && offset > 0) {
                        startRefresh();
                        animateTo(headerHeight());
                    } else {
                        animateTo(0);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    // ---- layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int contentWidth = 0;
        int contentHeight = 0;
        View headerView = header == null ? null : header.getView();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == headerView) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            contentWidth = Math.max(contentWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            contentHeight = Math.max(contentHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        int width = resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        if (headerView != null && headerView.getVisibility() != GONE) {
            LayoutParams lp = headerView.getLayoutParams();
            int hSpec = lp != null && lp.height > 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            headerView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), hSpec);
            if (headerView.getMeasuredHeight() == 0) {
                int fallback = (int) (60 * getResources().getDisplayMetrics().density);
                headerView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(fallback, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View headerView = header == null ? null : header.getView();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == headerView) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin;
            child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
        }
        if (headerView != null) {
            int height = headerView.getMeasuredHeight();
            headerView.layout(0, top - height, r - l, top);
            if (refreshing && !dragging && (animator == null || !animator.isRunning()) && offset != height) {
                moveTo(height, false);
            }
        }
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children get plain MarginLayoutParams, so layout_srlSpinnerStyle and
        // layout_srlBackgroundColor in a child's XML are ignored, unlike SmartRefreshLayout, whose
        // own LayoutParams read them.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }
}
