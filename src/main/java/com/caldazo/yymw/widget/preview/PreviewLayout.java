/*
 * Runs a full-screen image preview overlay. show() records the thumbnails and the starting index,
 * then posts the pager setup to run later on the UI thread. scheduleEnterAnimation waits for the
 * first global layout to measure the overlay, then animates a helper ImageView from the
 * thumbnail's bounds to full size while the ViewPager stays transparent. Paging keeps
 * currentIndex, thumbRect, the index label and the current PhotoView up to date. Tapping a page
 * runs animateOut, which shrinks the helper back onto the current thumbnail and removes the
 * overlay from the activity's content view. canAnimate blocks a second animation while one is
 * running.
 */
package com.caldazo.yymw.widget.preview;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.caldazo.yymw.R;
import com.caldazo.yymw.base.MPermissionActivity;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.preview.BasePagerAdapter;
import me.nereo.multi_image_selector.preview.RecyclePagerAdapter;

public class PreviewLayout extends FrameLayout implements ViewPager.OnPageChangeListener{

    private ImageView imageView;
    private TextView indexText;
    private TextView saveText;
    private View backgroundView;
    /**
     * The start and end rectangle of the transition. It refers to the current item's own Rect, so
     * computeTransform's in-place changes also alter that ThumbViewInfo's bounds.
     */
    private Rect thumbRect = new Rect();
    /**
     * The overlay's visible area in its own coordinates, filled on the first layout by
     * scheduleEnterAnimation.
     */
    private Rect fullRect = new Rect();
    private HackyViewPager viewPager;
    private int currentIndex;
    /**
     * False while an enter or exit animation is running, and animateIn and animateOut do nothing
     * then.
     */
    private boolean canAnimate = true;
    /**
     * Set to true when the enter animation is set up and to false when the exit animation is set
     * up; read through getIsVisible.
     */
    private boolean visible;
    private List<ThumbViewInfo> thumbInfos = new ArrayList<>();
    private PhotoView photoView;
    private PageSelectListener pageListener;
    private String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * Tells the host which page became current. onPageSelected calls it after the index and label
     * are updated.
     */
    public interface PageSelectListener{
        void onPageSelected2(int position);
    } //页面选择监听

    public PreviewLayout(Context context) {
        this(context, null);
    }

    public PreviewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Pivot 0,0 makes the helper image scale from its top-left corner, so its X and Y track the
     * rectangle's top-left. The save click casts the context, so the host must be an
     * MPermissionActivity.
     */
    public PreviewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.layout_preview, this, true);

        backgroundView = findViewById(R.id.background_view);
        viewPager = (HackyViewPager) findViewById(R.id.view_pager);
        imageView = (ImageView) findViewById(R.id.scalable_image_view);
        indexText = (TextView) findViewById(R.id.tv_index);
        saveText = (TextView) findViewById(R.id.tv_save);
        imageView.setPivotX(0);
        imageView.setPivotY(0);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        saveText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MPermissionActivity)getContext()).onSaveClick();
            }
        });
    }

    public PhotoView getPhotoView() {
        return photoView;
    }

    /**
     * 显示入口
     *
     */
    public void show(final List<ThumbViewInfo> list, int position) {
        // position must also be less than list.size(), because get is called with it.
        if (list == null || list.isEmpty() || position < 0) {
            return;
        }
        thumbInfos = list;
        currentIndex = position;
        // Item bounds must already be set, since the helper image is placed at thumbRect.
        thumbRect = thumbInfos.get(currentIndex).getBounds();
        // The label is 1-based: position 2 of 5 items shows "3/5".
        indexText.setText((currentIndex + 1) + "/" + thumbInfos.size());
        post(new Runnable() {
            @Override
            public void run() {
                PreviewPagerAdapter adapter = new PreviewPagerAdapter();
                viewPager.setAdapter(adapter);
                // setItems runs before setCurrentItem so the target page exists in the adapter.
                adapter.setItems(thumbInfos);
                viewPager.setCurrentItem(currentIndex);
                // The listener is added after setCurrentItem, so the initial page does not trigger
                // onPageSelected.
                viewPager.addOnPageChangeListener(PreviewLayout.this);

                // Puts the helper image on the thumbnail so the enter animation starts from there.
                imageView.setX(thumbRect.left);
                imageView.setY(thumbRect.top);

                Glide.with(getContext()).load(thumbInfos.get(currentIndex).getUrl()).into(imageView);

            }
        });
    }

    /**
     * Call after show so that thumbRect is set when the first layout fires. The listener removes
     * itself after running once.
     */
    public void scheduleEnterAnimation() {
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Figure out where the thumbnail and full size versions are, relative
                // to the screen and each other
                final Point offset = new Point();
                getGlobalVisibleRect(fullRect, offset);
                // offset is this view's top-left on screen, so subtracting it leaves fullRect at
                // 0,0 with the visible size.
                fullRect.offset(-(offset.x), -(offset.y));

                // Scale the image to the right size
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(thumbRect.width(), thumbRect.width() * fullRect.height() / fullRect.width());
                imageView.setLayoutParams(params);

                // Actually start the animation
                animateIn();

                // removeOnGlobalLayoutListener exists only from API 16; earlier versions use the
                // older name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }


    /**
     * Finds the PhotoView among the pager's attached children whose tag equals the new position.
     * If none matches, photoView keeps its previous value.
     */
    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        thumbRect = thumbInfos.get(currentIndex).getBounds();
        indexText.setText((currentIndex + 1) + "/" + thumbInfos.size());
        if(pageListener != null) {
            pageListener.onPageSelected2(position);
        }
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View child = viewPager.getChildAt(i);
            if (child instanceof PhotoView && Integer.valueOf(position).equals(child.getTag(R.id.view_pager))) {
                photoView = (PhotoView) child;
            }
        }
        // Reshapes thumbRect to the overlay's aspect so the exit animation lands on the current
        // item.
        if (thumbRect != null) {
            computeTransform();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Only the helper image is seen during the animation; when it ends, the pager is shown and the
     * helper is hidden.
     */
    private void animateIn() {
        if (canAnimate) {
            visible = true;
            float scaleFactor = computeTransform();

            Glide.with(getContext()).load(thumbInfos.get(currentIndex).getUrl()).into(imageView);

            // Animate scale and translation to go from thumbnail to full size
            AnimatorSet set = new AnimatorSet();
            // The background fades in while the image moves from the thumbnail's top-left to the
            // overlay's. The single-value scale animators run from the current scale of 1 to
            // 1/scaleFactor; with scaleFactor ≈ 0.185 that is about 5.4, which widens 200 px to
            // 1080 px.
            set.playTogether(
                    ObjectAnimator.ofFloat(backgroundView, View.ALPHA, 0, 1),
                    ObjectAnimator.ofFloat(imageView, View.X, thumbRect.left, fullRect.left),
                    ObjectAnimator.ofFloat(imageView, View.Y, thumbRect.top, fullRect.top),
                    ObjectAnimator.ofFloat(imageView, View.SCALE_X, 1 / scaleFactor),
                    ObjectAnimator.ofFloat(imageView, View.SCALE_Y, 1 / scaleFactor)
            );
            set.setDuration(300);
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    canAnimate = false;
                    viewPager.setAlpha(0);
                    imageView.setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    canAnimate = true;
                    viewPager.setAlpha(1); // 动画结束后再显示ViewPager，已经做到平滑过渡
                    imageView.setVisibility(View.INVISIBLE);
                }
            });
            set.start();
        }
    }

    public boolean getIsVisible() {
        return visible;
    }

    /** The url of the picture on screen. */
    public String getCurrentUrl() {
        // Throws if show was never given items, because thumbInfos starts empty.
        return thumbInfos.get(currentIndex).getUrl();
    }

    // 计算缩放比例
    private float computeTransform() {
        // Compares aspect ratios. If the overlay is relatively wider than the thumbnail, the scale
        // comes from the heights and thumbRect is widened equally on both sides; otherwise it
        // comes from the widths and thumbRect is made taller. For a 200x200 thumbnail and a
        // 1080x1920 overlay, 0.5625 < 1, so the scale is 200/1080 ≈ 0.185. The scaled height ≈
        // 355.6 is 155.6 over 200, so top and bottom each move out by about 78, truncated to int.
        float scaleFactor = 1.0f;
        if ((float) fullRect.width() / fullRect.height() > (float) thumbRect.width() / thumbRect.height()) {
            scaleFactor = (float) thumbRect.height() / (float) fullRect.height();
            float danglingWidth = fullRect.width() * scaleFactor - thumbRect.width();
            float halfDanglingWidth = danglingWidth / 2;
            thumbRect.left -= halfDanglingWidth;
            thumbRect.right += halfDanglingWidth;
        } else {
            scaleFactor = (float) thumbRect.width() / (float) fullRect.width();
            float danglingHeight = fullRect.height() * scaleFactor - thumbRect.height();
            float halfDanglingHeight = danglingHeight / 2;
            thumbRect.top -= halfDanglingHeight;
            thumbRect.bottom += halfDanglingHeight;
        }
        return scaleFactor;
    }

    /**
     * Moves the helper image back to thumbRect at scale 1. At the end it removes the overlay from
     * android.R.id.content, so the context must be an Activity.
     */
    public void animateOut() {
        if (canAnimate) {
            visible = false;
            AnimatorSet set = new AnimatorSet();
            set.playTogether(
                    ObjectAnimator.ofFloat(imageView, View.X, thumbRect.left),
                    ObjectAnimator.ofFloat(imageView, View.Y, thumbRect.top),
                    ObjectAnimator.ofFloat(imageView, View.SCALE_X, 1),
                    ObjectAnimator.ofFloat(imageView, View.SCALE_Y, 1)
            );
            set.setDuration(300);
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    canAnimate = false;

                    // Reloads the current page's image so the helper shows the page being closed,
                    // even after paging.
                    Glide.with(getContext()).load(thumbInfos.get(currentIndex).getUrl()).into(imageView);

                    imageView.setVisibility(VISIBLE);
                    viewPager.setAlpha(0); // 已经做到平滑过渡
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    canAnimate = true;
                    FrameLayout parent = (FrameLayout) ((Activity) getContext()).findViewById(android.R.id.content);
                    parent.removeView(PreviewLayout.this);
                }
            });
            set.start();
        }
    }

    public void setPageListener(PageSelectListener listener){
        this.pageListener = listener;
    }

    /**
     * Each page is a PhotoView tagged with its position under R.id.view_pager, and onPageSelected
     * uses that tag to find the current page.
     */
    private class PreviewPagerAdapter extends BasePagerAdapter<ThumbViewInfo, PreviewPagerAdapter.PreviewPhotoHolder>{

        // layout of a page
        @Override
        protected int getLayoutId() {
            return R.layout.item_common_photos;
        }

        // creates the holder of a page
        @NonNull
        @Override
        public PreviewPhotoHolder createItemHolder(ViewGroup collection, View view, int position) {
            return new PreviewPhotoHolder(view);
        }

        // binds a page to its item
        @Override
        public void bindItem(@NonNull PreviewPhotoHolder holder, ThumbViewInfo data, int position) {
            holder.loadImage(data);
            holder.photoView.setTag(R.id.view_pager, position);
            // Sets photoView for the initial page, which never gets an onPageSelected call.
            if (position == currentIndex) {
                photoView = holder.photoView;
            }
        }

        private class PreviewPhotoHolder extends RecyclePagerAdapter.PagerViewHolder<ThumbViewInfo> implements OnClickListener {

            private PhotoView photoView;

            PreviewPhotoHolder(View itemView) {
                super(itemView);
                photoView = (PhotoView) itemView;
                photoView.enable();
                // A tap on any page closes the preview through animateOut.
                photoView.setOnClickListener(this);
            }

            public void loadImage(ThumbViewInfo info){
                Glide.with(PreviewLayout.this.getContext()).load(info.getUrl()).into(photoView);
            }

            @Override
            public void onClick(View v) {
                animateOut();
            }
        }

    }
}
