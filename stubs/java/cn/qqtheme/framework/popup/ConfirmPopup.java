// Stand-in for AndroidPicker 1.5.x (cn.qqtheme.framework, not served here): a bottom popup with a
// top bar (cancel button, submit button), a line under it, and the view of makeCenterView().
package cn.qqtheme.framework.popup;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.util.ConvertUtils;

public abstract class ConfirmPopup<V extends View> extends BasicPopup<View> {

    protected int topHeight = 40;
    protected int topPadding;
    protected int topBackgroundColor = 0xffffffff;
    protected int topLineColor = 0xffdddddd;
    protected int topLineHeight = 1;
    protected CharSequence cancelText = "取消";
    protected CharSequence submitText = "确定";
    protected int cancelTextColor = 0xff33b5e5;
    protected int submitTextColor = 0xff33b5e5;
    protected int cancelTextSize = 0;
    protected int submitTextSize = 0;
    protected int backgroundColor = 0xffffffff;

    public ConfirmPopup(Activity activity) {
        super(activity);
        topPadding = ConvertUtils.toPx(activity, 15);
    }

    /** The view under the top bar. */
    protected abstract V makeCenterView();

    /** The submit button was pressed; the popup is already dismissed. */
    protected void onSubmit() {
    }

    /** The cancel button was pressed; the popup is already dismissed. */
    protected void onCancel() {
    }

    /** Height of the top bar in dp. */
    public void setTopHeight(int topHeight) {
        this.topHeight = topHeight;
    }

    /** Left and right padding of the top bar in pixels. */
    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public void setTopBackgroundColor(int color) {
        this.topBackgroundColor = color;
    }

    public void setTopLineColor(int color) {
        this.topLineColor = color;
    }

    /** Height of the line under the top bar in pixels. */
    public void setTopLineHeight(int height) {
        this.topLineHeight = height;
    }

    public void setCancelText(CharSequence text) {
        this.cancelText = text;
    }

    public void setSubmitText(CharSequence text) {
        this.submitText = text;
    }

    public void setCancelTextColor(int color) {
        this.cancelTextColor = color;
    }

    public void setSubmitTextColor(int color) {
        this.submitTextColor = color;
    }

    /** In sp. */
    public void setCancelTextSize(int size) {
        this.cancelTextSize = size;
    }

    /** In sp. */
    public void setSubmitTextSize(int size) {
        this.submitTextSize = size;
    }

    @Override
    protected final View makeContentView() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(backgroundColor);

        LinearLayout top = new LinearLayout(activity);
        top.setOrientation(LinearLayout.HORIZONTAL);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.setBackgroundColor(topBackgroundColor);
        top.setPadding(topPadding, 0, topPadding, 0);
        TextView cancel = makeButton(cancelText, cancelTextColor, cancelTextSize);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onCancel();
            }
        });
        TextView submit = makeButton(submitText, submitTextColor, submitTextSize);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onSubmit();
            }
        });
        top.addView(cancel, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        top.addView(new View(activity), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        top.addView(submit, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        root.addView(top, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ConvertUtils.toPx(activity, topHeight)));

        View line = new View(activity);
        line.setBackgroundColor(topLineColor);
        root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, topLineHeight));

        root.addView(makeCenterView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return root;
    }

    private TextView makeButton(CharSequence text, int color, int sizeSp) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp > 0 ? sizeSp : 16);
        int pad = ConvertUtils.toPx(activity, 8);
        view.setPadding(pad, 0, pad, 0);
        return view;
    }
}
