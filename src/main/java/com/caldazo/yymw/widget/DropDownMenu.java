/*
 * Builds a tab strip, a thin divider and a content area in code, then on setDropDownMenu fills the
 * content area with three stacked layers: the page content, a dimming mask and a frame holding
 * every menu view. Tapping a tab goes to switchMenu, which shows that tab's menu and hides the
 * others; closeMenu hides the frame and mask again. currentTabPosition is the shared state that
 * says which menu is open (-1 for none), and lastTabPosition remembers the last opened tab so a
 * choice can relabel it after closing. setDropDownMenu must run before tabs exist or clicks do
 * anything.
 */
package com.caldazo.yymw.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldazo.yymw.R;

import java.util.List;

/**
 * A row of filter tabs over the page content. Tapping a tab drops its menu view down over the
 * content, with a dimmed mask below it; tapping the tab again, the mask, or another tab closes it
 * (or switches). The app's own copy of the dongjunkun DropDownMenu, built in code.
 * <p>
 * Two screens use it with two sets of names for the same things: setupMenu / setDropDownMenu,
 * setTabTitle / setTabTextAt, isMenuOpen / isShowing.
 */
public class DropDownMenu extends LinearLayout {

    /**
     * Told when a menu opens and when it closes.
     */
    public interface OnDropDownListener {
        /**
         * Called from closeMenu only, and only when a menu was actually open.
         */
        void onMenuClosed();

        /**
         * Called only when opening from the closed state; moving straight from one tab's menu to
         * another does not call it again.
         */
        void onMenuOpened();
    }

    private final LinearLayout tabMenuView;
    private final FrameLayout containerView;
    /**
     * Null until setDropDownMenu runs; switchMenu checks this before doing anything.
     */
    private FrameLayout popupMenuViews;
    private View maskView;
    private OnDropDownListener listener;
    /**
     * Index of the tab whose menu is open, or -1 when every menu is closed; isShowing and
     * closeMenu both rely on -1 meaning closed.
     */
    private int currentTabPosition = -1;
    /**
     * Kept after closeMenu, unlike currentTabPosition, so setTabText can still find the tab the
     * user last opened.
     */
    private int lastTabPosition = 0;
    private final int textSelectedColor;
    private final int textUnselectedColor;
    /**
     * ARGB color with partial alpha, so the page content stays visible behind the mask.
     */
    private final int maskColor = 0x88888888;
    /**
     * Pixels per dp, used to turn every dp size below into pixels; for example 44 dp at density 3
     * gives a 132 px tab strip.
     */
    private final float density;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropDownMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        density = context.getResources().getDisplayMetrics().density;
        textSelectedColor = ContextCompat.getColor(context, R.color.themeColor);
        textUnselectedColor = ContextCompat.getColor(context, R.color.textColor_1a1a1a);

        tabMenuView = new LinearLayout(context);
        tabMenuView.setOrientation(HORIZONTAL);
        tabMenuView.setBackgroundColor(Color.WHITE);
        addView(tabMenuView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density)));

        View underLine = new View(context);
        underLine.setBackgroundColor(ContextCompat.getColor(context, R.color.line_e6e6e6));
        // Half a dp rounds down to 0 px on density 1 screens, so Math.max keeps the divider at
        // least 1 px tall.
        addView(underLine, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) (0.5f * density))));

        containerView = new FrameLayout(context);
        // Height 0 with weight 1 makes the container take all height left below the tabs and
        // divider.
        addView(containerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
    }

    /**
     * Builds the tabs and their menus. menuViews.get(i) drops down under tabTexts.get(i);
     * extraViews are kept in the drop-down area, hidden, tied to no tab. With fixedHeight the
     * drop-down area is 60% of the screen height and each menu fills it; otherwise each menu
     * takes its own height.
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> menuViews, List<View> extraViews,
                                View contentView, boolean fixedHeight) {
        // menuViews.get(i) is shown for tab i by index, so the two lists must line up one to one.
        if (tabTexts == null || menuViews == null || tabTexts.size() != menuViews.size()) {
            throw new IllegalArgumentException("tabTexts.size() should be equal menuViews.size()");
        }
        tabMenuView.removeAllViews();
        containerView.removeAllViews();
        // Rebuilding starts from the closed state with the first tab as the last one used.
        currentTabPosition = -1;
        lastTabPosition = 0;
        for (int i = 0; i < tabTexts.size(); i++) {
            addTab(tabTexts.get(i), i);
        }

        // A view with a parent cannot be added to another ViewGroup, so the content is first
        // detached from wherever it was.
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        containerView.addView(contentView, 0, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        maskView = new View(getContext());
        maskView.setBackgroundColor(maskColor);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        maskView.setVisibility(GONE);
        // Child order in the container sets drawing order: content at 0, mask at 1 above it, menus
        // at 2 on top.
        containerView.addView(maskView, 1, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        popupMenuViews = new FrameLayout(getContext());
        popupMenuViews.setVisibility(GONE);
        // With fixedHeight, for example a 1920 px tall screen gives a 1152 px drop-down area.
        int popupHeight = fixedHeight
                ? (int) (getResources().getDisplayMetrics().heightPixels * 0.6f)
                : ViewGroup.LayoutParams.WRAP_CONTENT;
        containerView.addView(popupMenuViews, 2, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, popupHeight));
        int childHeight = fixedHeight ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        // Menu views are added first so popupMenuViews child i is tab i's menu; extra views come
        // after, beyond any tab index, so switchMenu never makes them visible.
        for (View view : menuViews) {
            addPopupView(view, childHeight);
        }
        if (extraViews != null) {
            for (View view : extraViews) {
                addPopupView(view, childHeight);
            }
        }
    }

    /**
     * The same as {@link #setDropDownMenu}.
     */
    public void setupMenu(List<String> tabTexts, List<View> menuViews, List<View> extraViews,
                          View contentView, boolean fixedHeight) {
        setDropDownMenu(tabTexts, menuViews, extraViews, contentView, fixedHeight);
    }

    private void addPopupView(View view, int height) {
        // Detached first for the same reason as the content view; each view starts hidden until
        // its tab is chosen.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view.setVisibility(GONE);
        popupMenuViews.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    private void addTab(String text, final int index) {
        final TextView tab = new TextView(getContext());
        tab.setSingleLine();
        tab.setEllipsize(TextUtils.TruncateAt.END);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setTextColor(textUnselectedColor);
        tab.setText(text);
        tab.setCompoundDrawablePadding((int) (4 * density));
        setArrow(tab, false);
        tab.setPadding((int) (5 * density), 0, (int) (5 * density), 0);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchMenu(index);
            }
        });
        // Width 0 with weight 1 gives every tab an equal share of the strip's width.
        tabMenuView.addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
    }

    /**
     * A new arrow is built on each change: up and in the selected color when open, down and gray
     * when closed.
     */
    private void setArrow(TextView tab, boolean open) {
        ArrowDrawable arrow = new ArrowDrawable((int) (8 * density), (int) (5 * density),
                open ? textSelectedColor : 0xFF999999, open);
        tab.setCompoundDrawables(null, null, arrow, null);
    }

    /**
     * Returns null for an index outside the tabs, which lets setTabTextAt and closeMenu ignore bad
     * indexes.
     */
    private TextView tabAt(int index) {
        if (index < 0 || index >= tabMenuView.getChildCount()) {
            return null;
        }
        return (TextView) tabMenuView.getChildAt(index);
    }

    /**
     * Opens the menu of the tab at index, or closes it when it is the open one.
     */
    private void switchMenu(int index) {
        if (popupMenuViews == null) {
            return;
        }
        if (index == currentTabPosition) {
            closeMenu();
            return;
        }
        // Read before currentTabPosition changes; it decides whether the frame and mask need to
        // appear or are already showing.
        boolean wasOpen = currentTabPosition != -1;
        for (int i = 0; i < tabMenuView.getChildCount(); i++) {
            TextView tab = tabAt(i);
            boolean selected = i == index;
            tab.setTextColor(selected ? textSelectedColor : textUnselectedColor);
            setArrow(tab, selected);
            // Uses the same index as the tab, relying on menus being added in tab order.
            popupMenuViews.getChildAt(i).setVisibility(selected ? VISIBLE : GONE);
        }
        currentTabPosition = index;
        lastTabPosition = index;
        // When another tab's menu was already open, only the tab colors and the visible child
        // change; no animation runs and the listener is not told.
        if (!wasOpen) {
            popupMenuViews.setVisibility(VISIBLE);
            popupMenuViews.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_in));
            maskView.setVisibility(VISIBLE);
            maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_in));
            if (listener != null) {
                listener.onMenuOpened();
            }
        }
    }

    /**
     * Closes the open menu, if any.
     */
    public void closeMenu() {
        // Nothing to close; the listener is not called when no menu is open.
        if (currentTabPosition == -1) {
            return;
        }
        TextView tab = tabAt(currentTabPosition);
        if (tab != null) {
            tab.setTextColor(textUnselectedColor);
            setArrow(tab, false);
        }
        // Reset before the listener runs, so isShowing already returns false inside onMenuClosed.
        currentTabPosition = -1;
        popupMenuViews.setVisibility(GONE);
        popupMenuViews.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_out));
        maskView.setVisibility(GONE);
        maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_out));
        if (listener != null) {
            listener.onMenuClosed();
        }
    }

    /**
     * Whether a menu is open.
     */
    public boolean isShowing() {
        return currentTabPosition != -1;
    }

    public boolean isMenuOpen() {
        return isShowing();
    }

    /**
     * Sets the text of the tab last opened (the one whose menu the choice came from).
     */
    public void setTabText(String text) {
        // Uses lastTabPosition rather than currentTabPosition, so it still works after the menu
        // has closed; before any tab has opened it targets tab 0.
        setTabTextAt(lastTabPosition, text);
    }

    /**
     * Sets the text of the tab at index (0 is the first tab).
     */
    public void setTabTextAt(int index, String text) {
        TextView tab = tabAt(index);
        if (tab != null) {
            tab.setText(text);
        }
    }

    public void setTabTitle(int index, String text) {
        setTabTextAt(index, text);
    }

    /**
     * Despite the name, this sets the listener for menu opening and closing.
     */
    public void setOnItemClickListener(OnDropDownListener listener) {
        this.listener = listener;
    }

    /**
     * The small triangle on the right of a tab: down when closed, up when open.
     */
    private static class ArrowDrawable extends Drawable {
        private final int width;
        private final int height;
        private final boolean up;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        /**
         * Bounds are set here because setCompoundDrawables places a drawable by its existing
         * bounds.
         */
        ArrowDrawable(int width, int height, int color, boolean up) {
            this.width = width;
            this.height = height;
            this.up = up;
            paint.setColor(color);
            setBounds(0, 0, width, height);
        }

        @Override
        public void draw(Canvas canvas) {
            // Draws a filled triangle inside the bounds; for a 24 by 15 px arrow pointing down the
            // points are (0,0), (24,0) and the apex (12,15), and pointing up the base moves to the
            // bottom with the apex at the top center.
            Path path = new Path();
            float l = getBounds().left;
            float t = getBounds().top;
            if (up) {
                path.moveTo(l, t + height);
                path.lineTo(l + width, t + height);
                path.lineTo(l + width / 2f, t);
            } else {
                path.moveTo(l, t);
                path.lineTo(l + width, t);
                path.lineTo(l + width / 2f, t + height);
            }
            path.close();
            canvas.drawPath(path, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return width;
        }

        @Override
        public int getIntrinsicHeight() {
            return height;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Translucent because the area around the triangle is transparent and its edges are
            // anti-aliased.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
