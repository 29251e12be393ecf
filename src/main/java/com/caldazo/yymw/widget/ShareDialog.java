/*
 * Builds the whole sheet in code when it is constructed. buildContent lays out the title, a row of
 * targets made by addTarget, a divider and the cancel row. The constructor then turns the window
 * into a full-width panel pinned to the bottom. Each target keeps its channel but reads
 * shareContent only when it is clicked. So setShareContent between two shows changes what is
 * shared without rebuilding any views. If the content is null, a target just closes the sheet.
 */
package com.caldazo.yymw.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldazo.yymw.R;
import com.caldazo.yymw.third.third_share.ShareContent;
import com.caldazo.yymw.third.third_share.ShareDispatcher;

/**
 * The share sheet: a panel at the bottom of the screen with the share targets (微信, 朋友圈, QQ,
 * QQ空间, 复制链接) and a cancel row. Choosing a target closes the sheet and hands the current
 * content to {@link ShareDispatcher} with the host activity, which QQ needs. One dialog can be
 * shown again with new content.
 */
public class ShareDialog extends Dialog {

    private final Activity activity;
    private ShareContent shareContent;

    public ShareDialog(Activity activity, ShareContent shareContent) {
        super(activity);
        this.activity = activity;
        this.shareContent = shareContent;
        // Window features must be requested before setContentView adds content, so this call has
        // to come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(buildContent());
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            // The transparent background replaces the theme's dialog frame, so only the white root
            // panel shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            // The width and height are set on the window's attributes and then applied through
            // setAttributes, which makes the panel span the screen and fit its content.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    public void setShareContent(ShareContent shareContent) {
        this.shareContent = shareContent;
    }

    private View buildContent() {
        float density = activity.getResources().getDisplayMetrics().density;
        // One 15dp padding is shared by the title and the space under the targets. At density 3 it
        // is 45 pixels.
        int pad = (int) (15 * density);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(activity);
        title.setText("分享到");
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        title.setTextColor(ContextCompat.getColor(activity, R.color.textColor_1a1a1a));
        title.setPadding(pad, pad, pad, pad);
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout targets = new LinearLayout(activity);
        targets.setOrientation(LinearLayout.HORIZONTAL);
        targets.setPadding(0, 0, 0, pad);
        // Each call adds a target with its label, a one-character mark on a disc of the given ARGB
        // colour, and the channel its click dispatches. The order of these calls is the order on
        // screen.
        addTarget(targets, "微信", "微", 0xFF1AAD19, ShareDispatcher.ShareChannel.SHARE_2_WECHAT);
        addTarget(targets, "朋友圈", "圈", 0xFF4CC35C, ShareDispatcher.ShareChannel.SHARE_2_FRIENDS);
        addTarget(targets, "QQ", "Q", 0xFF12B7F5, ShareDispatcher.ShareChannel.SHARE_2_QQ);
        addTarget(targets, "QQ空间", "空", 0xFFFFC200, ShareDispatcher.ShareChannel.SHARE_2_QQ_ZONE);
        addTarget(targets, "复制链接", "链", 0xFF999999, ShareDispatcher.ShareChannel.SHARE_COPY);
        root.addView(targets, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(activity);
        line.setBackgroundColor(ContextCompat.getColor(activity, R.color.line_e6e6e6));
        // The divider is half a dp tall but never less than one pixel. At density 1 the cast gives
        // 0, so it becomes 1. At density 3 it is (int) 1.5, which is 1.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) (0.5f * density))));

        TextView cancel = new TextView(activity);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        cancel.setTextColor(ContextCompat.getColor(activity, R.color.textColor_1a1a1a));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the sheet. Nothing is dispatched.
                dismiss();
            }
        });
        root.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));
        return root;
    }

    private void addTarget(LinearLayout parent, String label, String mark, int color,
                           final ShareDispatcher.ShareChannel channel) {
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout item = new LinearLayout(activity);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);

        // The icon is a square, so the oval background drawn on it is a circle. At density 2 it is
        // 88 by 88 pixels.
        int iconSize = (int) (44 * density);
        TextView icon = new TextView(activity);
        icon.setText(mark);
        icon.setGravity(Gravity.CENTER);
        icon.setTextColor(Color.WHITE);
        icon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        GradientDrawable disc = new GradientDrawable();
        disc.setShape(GradientDrawable.OVAL);
        disc.setColor(color);
        icon.setBackground(disc);
        item.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));

        TextView text = new TextView(activity);
        text.setText(label);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        text.setTextColor(ContextCompat.getColor(activity, R.color.textColor_999999));
        text.setPadding(0, (int) (6 * density), 0, 0);
        item.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes before the dispatch. The dispatch then uses the content current
                // at click time and the host activity held since construction.
                dismiss();
                if (shareContent != null) {
                    ShareDispatcher.dispatchShare(activity, shareContent, channel);
                }
            }
        });
        // Width 0 with weight 1 gives every target an equal share of the row's width.
        parent.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    }
}
