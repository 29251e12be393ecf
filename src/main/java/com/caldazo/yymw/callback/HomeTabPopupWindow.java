/*
 * Drop-down tab picker with up to four tabs, a white rounded background with an arrow, and a
 * dimmed host window while it is open. Callers fill the tabs with setItems or setTabType, which
 * sets itemCount, then call show, which centres the popup under the anchor using that count. Each
 * tab carries its item and index as view tags, and a click dismisses the popup and reports both to
 * the OnItemClickListener. The dismiss listener undims the window however the popup closes.
 */
package com.caldazo.yymw.callback;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.caldazo.yymw.R;
import com.caldazo.yymw.utils.DensityUtils;
import com.caldazo.yymw.utils.ResourceUtils;
import com.caldazo.yymw.widget.drawable.RoundedColorDrawable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeTabPopupWindow extends BasePopupWindow implements View.OnClickListener {

    private static int lineWidth = 3;

    private static int marginLarge = 20;
    private static int marginSmall = 10;

    private TextView tab1View;
    private TextView tab2View;
    private TextView tab3View;
    private TextView tab4View;
    private List<TextView> tabViews;

    private int arrowWidth;
    private int arrowHeight;
    private int radius;

    private RoundedColorDrawable background;
    private int itemCount;
    private OnItemClickListener onItemClickListener;

    public HomeTabPopupWindow(Context context) {
        super(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The dismiss listener covers both dismiss() and closing by an outside touch, so the
        // window alpha is restored in every case.
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                animateBackground(false);
            }
        });
    }

    @Override
    protected int getAnimationStyle() {
        // For PopupWindow, -1 selects the platform's default animation, while the base class's 0
        // means none.
        return -1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_home_page_tab2;
    }

    @Override
    protected void initView(View contentView) {
        // Sizes are dp scaled by display density, e.g. at density 2.0 the arrow is 52x26 px and
        // the corner radius 20 px.
        arrowWidth = (int) (26 * context.getResources().getDisplayMetrics().density);
        arrowHeight = (int) (13 * context.getResources().getDisplayMetrics().density);
        radius = (int) (10 * context.getResources().getDisplayMetrics().density);
        int bgColor = ContextCompat.getColor(contentView.getContext(), R.color.white);
        background = new RoundedColorDrawable(bgColor,
                arrowWidth, arrowHeight, 0f, 0,
                Gravity.CENTER,
                radius);
        contentView.setBackgroundDrawable(background);
        tab1View = (TextView) contentView.findViewById(R.id.btn_tab1);
        tab1View.setOnClickListener(this);
        tab2View = (TextView) contentView.findViewById(R.id.btn_tab2);
        tab2View.setOnClickListener(this);
        tab3View = (TextView) contentView.findViewById(R.id.btn_tab3);
        tab3View.setOnClickListener(this);
        tab4View = (TextView) contentView.findViewById(R.id.btn_tab4);
        tab4View.setOnClickListener(this);

        // Order here is the index used by setItems, so item i always lands on tab i+1.
        tabViews = new ArrayList<>();
        tabViews.add(tab1View);
        tabViews.add(tab2View);
        tabViews.add(tab3View);
        tabViews.add(tab4View);
    }

    public void setArrowX(int arrowX) {
        background.setArrowX(arrowX);
    }

    /**
     * Non-zero positions are moved left by half the arrow width plus the corner radius, e.g. at
     * density 2.0 a position of 200 becomes 200 - 26 - 20 = 154; 0 is passed through as is.
     */
    public void setArrowPosition(int arrowPosition) {
        if (arrowPosition == 0) {
            background.setArrowPosition(0);
        } else {
            background.setArrowPosition(arrowPosition - arrowWidth / 2 - radius);
        }
    }

    @Override
    public void show(View anchor) {
        // Width is estimated as 75 per visible tab through DensityUtils.dp2px, and the popup is
        // shifted left by half the excess over the anchor width to centre it, e.g. 4 tabs at
        // density 2.0 give 600 px, against a 200 px anchor the offset is -200.
        int totalWidth = DensityUtils.dp2px(context, 75 * itemCount);
        int xDiff = totalWidth - anchor.getWidth();
        popupWindow.showAsDropDown(anchor, -xDiff / 2, 0);
        animateBackground(true);
    }

    @Override
    public void onClick(View v) {
        // Dismissed first, so the popup closes even when no item is reported; a tab that never got
        // items has no tags and its click stops here.
        dismiss();
        if (onItemClickListener != null && v.getTag() != null
                && v.getTag(v.getId()) instanceof Integer) {
            onItemClickListener.onItemClick(v.getTag(), (Integer) v.getTag(v.getId()));
        }
    }

    public <T> void setItems(List<T> items) {
        // Only tabs 3 and 4 are hidden on reset, so at least two tabs stay visible; a null list
        // leaves tabs 1 and 2 with their old text and itemCount 0.
        itemCount = 0;
        tab3View.setVisibility(View.GONE);
        tab4View.setVisibility(View.GONE);
        if (items != null) {
            // At most four items fit, since tabViews.get throws IndexOutOfBoundsException past
            // index 3.
            for (int i = 0; i < items.size(); i++) {
                tabViews.get(i).setVisibility(View.VISIBLE);
                itemCount++;
                T item = items.get(i);
                // The plain tag holds the item and the tag keyed by the view's own id holds its
                // index, which is what onClick reads back.
                tabViews.get(i).setTag(item);
                tabViews.get(i).setTag(tabViews.get(i).getId(), i);
                tabViews.get(i).setText(item.toString());
            }
        }
    }

    /**
     * 设置tab类型
     *
     * @param type 1为整租/合租/写字楼/商铺四个tab，2为新房二手房tab，3为金融服务三个tab
     */
    public void setTabType(int type) {
        // Types other than 1, 2 or 3 change nothing; icons are set after setItems so they go on
        // tabs that are visible.
        switch (type) {
            case 1:
                setItems("整租", "合租", "写字楼", "商铺");
                tab1View.setCompoundDrawablesWithIntrinsicBounds(null, ResourceUtils.getDrawable(R.drawable.icon_zhengzu), null, null);
                tab2View.setCompoundDrawablesWithIntrinsicBounds(null, ResourceUtils.getDrawable(R.drawable.icon_hezu), null, null);
                tab3View.setCompoundDrawablesWithIntrinsicBounds(null, ResourceUtils.getDrawable(R.drawable.icon_building), null, null);
                tab4View.setCompoundDrawablesWithIntrinsicBounds(null, ResourceUtils.getDrawable(R.drawable.icon_shop), null, null);
                break;
            case 2:
                setItems("新房", "二手房");
                tab1View.setCompoundDrawablesWithIntrinsicBounds(null, ResourceUtils.getDrawable(R.drawable.icon_new), null, null);
                tab2View.setCompoundDrawablesWithIntrinsicBounds(null, ResourceUtils.getDrawable(R.drawable.icon_old), null, null);
                break;
            case 3:
                setItems("贷款服务", "信用卡申请", "人保车险");
                tab1View.setCompoundDrawablesWithIntrinsicBounds(null, ResourceUtils.getDrawable(R.drawable.icon_loan), null, null);
                tab2View.setCompoundDrawablesWithIntrinsicBounds(null, ResourceUtils.getDrawable(R.drawable.icon_card), null, null);
                tab3View.setCompoundDrawablesWithIntrinsicBounds(null, ResourceUtils.getDrawable(R.drawable.icon_insurance), null, null);
                break;
        }
    }

    @SafeVarargs
    public final <T> void setItems(T... items) {
        // Arrays.asList wraps the array, giving the list overload a fixed-size view.
        setItems(Arrays.asList(items));
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void animateBackground(final boolean show) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // The constructor's context must be an Activity, otherwise this cast throws
            // ClassCastException.
            final Window window = ((Activity) context).getWindow();
            final WindowManager.LayoutParams params = window.getAttributes();
            ValueAnimator va;
            if (show) {
                // Dims the host window from full alpha to 0.4 on show and back to 1 on dismiss
                // over 400 ms, writing the same params object back to the window on each frame.
                va = ValueAnimator.ofFloat(1f, 0.4f);
            } else {
                va = ValueAnimator.ofFloat(0.4f, 1f);
            }
            va.setDuration(400);
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @TargetApi(11)
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    params.alpha = value;
                    window.setAttributes(params);
                }
            });
            va.start();
        }
    }

    /**
     * item is the object stored as the tab's tag and position its index in the list passed to
     * setItems.
     */
    public interface OnItemClickListener {
        void onItemClick(Object item, int position);
    }

}
