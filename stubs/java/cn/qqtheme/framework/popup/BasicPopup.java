// Stand-in for AndroidPicker 1.5.x (cn.qqtheme.framework, not served here): a dialog that sits at
// the bottom of the screen and shows the view made by makeContentView() inside its root layout.
package cn.qqtheme.framework.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public abstract class BasicPopup<V extends View> implements DialogInterface.OnDismissListener {

    protected final Activity activity;
    private final Dialog dialog;
    private final FrameLayout rootLayout;
    private boolean prepared;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private DialogInterface.OnDismissListener dismissListener;

    public BasicPopup(Activity activity) {
        this.activity = activity;
        rootLayout = new FrameLayout(activity);
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(this);
        dialog.setContentView(rootLayout);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.getDecorView().setPadding(0, 0, 0, 0);
        }
    }

    /** The popup's content, made once on the first show(). */
    protected abstract V makeContentView();

    public void setAnimationStyle(int animRes) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(animRes);
        }
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    /** Height of the content in pixels (default: as tall as it needs). */
    public void setHeight(int height) {
        this.height = height;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (dismissListener != null) {
            dismissListener.onDismiss(dialogInterface);
        }
    }

    /** The root layout; after show() its first child is the content view. */
    public ViewGroup getRootLayout() {
        return rootLayout;
    }

    public void show() {
        if (!prepared) {
            rootLayout.addView(makeContentView(), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height));
            prepared = true;
        }
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
