/*
 * Also provides the package-private helpers card, messageView and setCard that CommonDialog builds
 * on, so changing them restyles both dialogs. build() stacks a vertical card: title, optional
 * message, a hairline, then a horizontal row where the buttons share the width by weight. Builder
 * fields are read only inside build(), so setters called afterwards do not change a dialog already
 * built.
 */
package com.caldazo.yymw.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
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
 * A centred message or confirm dialog: a title, an optional message, and one or two buttons
 * (cancel on the left, confirm on the right in the theme colour). A button click calls its
 * listener with BUTTON_POSITIVE or BUTTON_NEGATIVE; the listener decides whether to dismiss.
 * Built through {@link Builder}; the caller sizes the window and shows it.
 */
public class ConfirmDialog extends Dialog {

    private ConfirmDialog(Context context) {
        super(context);
        // Drops the default title bar; it must come before setCard sets the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Makes the dialog with its content in place; it is not shown yet.
         */
        public ConfirmDialog build() {
            final ConfirmDialog dialog = new ConfirmDialog(context);
            float density = context.getResources().getDisplayMetrics().density;
            // 20 dp in pixels, truncated: 40 at density 2.
            int pad = (int) (20 * density);

            LinearLayout root = card(context);

            TextView titleView = new TextView(context);
            titleView.setGravity(Gravity.CENTER);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setTextColor(ContextCompat.getColor(context, R.color.textColor_1a1a1a));
            titleView.setText(title);
            // A full pad below the title when no message follows, half a pad when one does; at
            // density 2 that is 40 or 20 px.
            titleView.setPadding(pad, pad, pad, TextUtils.isEmpty(message) ? pad : pad / 2);
            // The title view is always added; when empty it is GONE and takes no space.
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            if (!TextUtils.isEmpty(message)) {
                TextView messageView = messageView(context, message);
                // With no title the message takes the top pad itself; otherwise the title's half
                // pad is the gap.
                messageView.setPadding(pad, TextUtils.isEmpty(title) ? pad : 0, pad, pad);
                root.addView(messageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            View line = new View(context);
            line.setBackgroundColor(ContextCompat.getColor(context, R.color.line_e6e6e6));
            // Half a dp but never under 1 px, since at density 1 the 0.5 truncates to 0.
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) (0.5f * density))));

            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            int buttonHeight = (int) (45 * density);
            // The negative button and its divider are added first, so cancel sits on the left; a
            // lone button fills the row.
            if (negativeText != null) {
                buttons.addView(makeButton(dialog, negativeText, ContextCompat.getColor(context, R.color.textColor_999999),
                        negativeListener, DialogInterface.BUTTON_NEGATIVE), new LinearLayout.LayoutParams(0, buttonHeight, 1f));
                View divider = new View(context);
                divider.setBackgroundColor(ContextCompat.getColor(context, R.color.line_e6e6e6));
                buttons.addView(divider, new LinearLayout.LayoutParams(Math.max(1, (int) (0.5f * density)), buttonHeight));
            }
            // A null text leaves this button out; with both texts null the row is empty while the
            // line above still shows.
            if (positiveText != null) {
                buttons.addView(makeButton(dialog, positiveText, ContextCompat.getColor(context, R.color.themeColor),
                        positiveListener, DialogInterface.BUTTON_POSITIVE), new LinearLayout.LayoutParams(0, buttonHeight, 1f));
            }
            root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            setCard(dialog, root);
            return dialog;
        }

        /**
         * Every button of this dialog follows this click rule, so positive and negative differ
         * only in text, colour, listener and which code.
         */
        private TextView makeButton(final ConfirmDialog dialog, String text, int color,
                                    final DialogInterface.OnClickListener listener, final int which) {
            TextView button = new TextView(context);
            button.setGravity(Gravity.CENTER);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            button.setTextColor(color);
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            return button;
        }
    }

    /** The white rounded card the app's dialogs show their content on. */
    static LinearLayout card(Context context) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        root.setBackground(bg);
        return root;
    }

    /**
     * Centred 14 sp grey text with no padding; each caller sets the padding that fits its layout.
     */
    static TextView messageView(Context context, String message) {
        TextView messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setTextColor(ContextCompat.getColor(context, R.color.textColor_999999));
        messageView.setText(message);
        return messageView;
    }

    /** Shows the card as the dialog's whole window. */
    static void setCard(Dialog dialog, View card) {
        // The transparent window background removes the default dialog frame, so only the card's
        // rounded corners show; getWindow() may return null, hence the check.
        dialog.setContentView(card);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
