/*
 * Builds every view in code and borrows ConfirmDialog's card, message view and window setup, so
 * both dialogs look alike. build() stacks title, message and button on the card in that order,
 * leaving out the empty ones. The builder keeps the button it made, which is how
 * setPositiveButtonText reaches an open dialog; that reference always points to the button of the
 * latest build().
 */
package com.caldazo.yymw.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldazo.yymw.R;

/**
 * A centred notice with a title, a message and one wide button in the theme colour, as shown
 * after a password or phone number change. The builder keeps the button, so its text can change
 * while the dialog is open (a countdown: "立即前往(5)").
 */
public class CommonDialog extends Dialog {

    private CommonDialog(Context context) {
        super(context);
        // Removes the default title bar; this must happen before content is set, which build()
        // does later through setCard.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class CommonDialogBuilder {
        private final Context context;
        private String title;
        private String message;
        private String positiveText;
        private DialogInterface.OnClickListener positiveListener;
        /**
         * Null until build() runs.
         */
        private TextView positiveButton;

        public CommonDialogBuilder(Context context) {
            this.context = context;
        }

        public CommonDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public CommonDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public CommonDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        /**
         * Changes the button text, also on a dialog already built.
         */
        public CommonDialogBuilder setPositiveButtonText(String text) {
            this.positiveText = text;
            // Before build() only the stored text changes, and build() uses it.
            if (positiveButton != null) {
                positiveButton.setText(text);
            }
            return this;
        }

        public CommonDialog build() {
            final CommonDialog dialog = new CommonDialog(context);
            float density = context.getResources().getDisplayMetrics().density;
            // 20 dp in pixels, truncated: 60 at density 3.
            int pad = (int) (20 * density);

            LinearLayout root = ConfirmDialog.card(context);
            // Unlike ConfirmDialog, the padding is on the card, so every child sits inside it.
            root.setPadding(pad, pad, pad, pad);

            if (!TextUtils.isEmpty(title)) {
                TextView titleView = new TextView(context);
                titleView.setGravity(Gravity.CENTER);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                titleView.setTextColor(ContextCompat.getColor(context, R.color.textColor_1a1a1a));
                titleView.setText(title);
                root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            if (!TextUtils.isEmpty(message)) {
                TextView messageView = ConfirmDialog.messageView(context, message);
                // Half a pad above the message parts it from the title; it applies even when no
                // title is shown.
                messageView.setPadding(0, pad / 2, 0, 0);
                root.addView(messageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // A null text means no button; an empty string still makes one.
            if (positiveText != null) {
                positiveButton = new TextView(context);
                positiveButton.setGravity(Gravity.CENTER);
                positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                positiveButton.setTextColor(Color.WHITE);
                positiveButton.setText(positiveText);
                GradientDrawable buttonBg = new GradientDrawable();
                buttonBg.setColor(ContextCompat.getColor(context, R.color.themeColor));
                // A radius of 22 dp, half the 44 dp height, makes both ends fully round.
                buttonBg.setCornerRadius(22 * density);
                positiveButton.setBackground(buttonBg);
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a listener a click only dismisses; a listener that wants the
                        // dialog closed must dismiss it itself.
                        if (positiveListener != null) {
                            positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density));
                lp.topMargin = pad;
                root.addView(positiveButton, lp);
            }

            // The dialog comes back unshown; the caller shows it.
            ConfirmDialog.setCard(dialog, root);
            return dialog;
        }
    }
}
