/*
 * Static helpers that fade a view in or out with an ObjectAnimator on View.ALPHA, with an optional
 * listener for the end of the animation.
 */
package me.nereo.multi_image_selector.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class AnimationUtils2 {

    public static void fadeIn(View view, long duration) {
        animateAlpha(true, view, duration, null);
    }
    public static void fadeIn(View view, long duration, Animator.AnimatorListener listener) {
        animateAlpha(true, view, duration, listener);
    }

    public static void fadeOut(View view, long duration, Animator.AnimatorListener listener) {
        animateAlpha(false, view, duration, listener);
    }

    /**
     * Always starts from fully transparent or fully opaque, whatever the current alpha is, so a
     * view caught mid-fade jumps first. Visibility is never changed here; callers handle it, as
     * PreviewManager does in its listeners.
     */
    private static void animateAlpha(boolean showing, View view, long duration, Animator.AnimatorListener animatorListener) {
        float sa = showing ? 0f : 1f;
        float ea = showing ? 1f : 0f;
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, View.ALPHA, sa, ea);
        anim.setDuration(duration);
        if (animatorListener != null) anim.addListener(animatorListener);
        anim.start();
    }


}
