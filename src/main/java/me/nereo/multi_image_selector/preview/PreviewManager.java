/*
 * Full-screen image preview laid over the selector activity, built once and then attached by show
 * and detached by hide. Paging updates the counter and the select button, which is tagged with the
 * current ImageItem. Taps on a photo toggle the toolbar and bottom controls, and clicks on those
 * controls are ignored while they are hidden. Selection changes go both into the list passed to
 * show and to the activity's grid adapter, and the commit button returns the activity's
 * resultList.
 */
package me.nereo.multi_image_selector.preview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import me.nereo.multi_image_selector.R;
import me.nereo.multi_image_selector.bean.ImageItem;
import me.nereo.multi_image_selector.utils.AnimationUtils2;

public class PreviewManager implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private MultiImageSelectorActivity activity;
    private View rootView;
    private ViewPager viewPager;
    private TextView countText;
    private TextView selectButton;
    private TextView commitButton;
    private Toolbar toolbar;
    private int imageCount;
    private List<ImageItem> images;
    private List<ImageItem> selectedImages;
    private PhotoPagerAdapter adapter;
    /**
     * Whether the toolbar and bottom bar are meant to be visible. The button handlers check it,
     * because faded-out controls can still receive clicks.
     */
    private boolean controlsVisible = false;
    /**
     * True between show and hide. The fade-out end callback also reads it to tell whether a new
     * show has happened.
     */
    private boolean shown = false;

    public PreviewManager(MultiImageSelectorActivity activity, boolean showSelectMode) {
        this.activity = activity;
        // Inflated without a parent so show can attach it, and hide can detach it, any number of
        // times.
        rootView = activity.getLayoutInflater().inflate(R.layout.mis_image_preview, null, false);
        viewPager = (ViewPager) rootView.findViewById(R.id.preview_viewpager);
        viewPager.addOnPageChangeListener(this);
        adapter = new PhotoPagerAdapter(this);
        viewPager.setAdapter(adapter);
        countText = (TextView) rootView.findViewById(R.id.preview_count);

        selectButton = (TextView) rootView.findViewById(R.id.preview_btn_select);
        commitButton = (TextView) rootView.findViewById(R.id.preview_commit);

        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!controlsVisible) return;
                if (!(v.getTag() instanceof ImageItem)) return;
                if (activity.imageGrid == null) return;
                ImageItem imgItem = (ImageItem) v.getTag();
                // Acts on the page's tagged item. An add is refused with a toast once the selected
                // list has reached maxCount.
                if (selectedImages.contains(imgItem)) {
                    selectedImages.remove(imgItem);

                } else {
                    if (activity.maxCount == selectedImages.size()) {
                        Toast.makeText(activity, R.string.mis_msg_amount_limit, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    selectedImages.add(imgItem);
                }

                updateSelectState(imgItem);
                // The grid is told about the same toggle, so its own selection and cell redraw
                // stay in step with the preview.
                activity.imageGrid.toggleSelection(imgItem);
            }
        });

        if (showSelectMode) {
            updateCommitButton(activity.resultList, activity.maxCount);
            commitButton.setVisibility(View.VISIBLE);
            commitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns the activity's resultList under "select_result" with RESULT_OK when
                    // it holds anything, and RESULT_CANCELED otherwise. The activity finishes in
                    // both cases.
                    if (activity.resultList != null && activity.resultList.size() > 0) {
                        Intent data = new Intent();
                        data.putStringArrayListExtra("select_result", activity.resultList);
                        activity.setResult(Activity.RESULT_OK, data);
                    } else {
                        activity.setResult(Activity.RESULT_CANCELED);
                    }
                    activity.finish();
                }
            });
        } else {
            commitButton.setVisibility(View.GONE);
        }

        toolbar = (Toolbar) rootView.findViewById(R.id.preview_toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!controlsVisible) return;
                activity.onBackPressed();
            }
        });
    }

    /**
     * Does nothing for a null or empty list. Both lists are kept by reference, so the select
     * button changes the caller's selectedItems directly.
     */
    public void show(List<ImageItem> items, List<ImageItem> selectedItems, ImageItem selectItem, int selectedPosition) {
        if (items == null || items.isEmpty()) {
            return;
        }
        images = items;
        selectedImages = selectedItems;
        imageCount = images.size();
        countText.setText(String.format(Locale.getDefault(), "%1$d / %2$d",
                selectedPosition + 1, imageCount));
        adapter.setItems(images);
        viewPager.setCurrentItem(selectedPosition);
        // select state of the current item
        onPageSelected(selectedPosition);

        // A view that already has a parent cannot be added again. This happens if show runs
        // before hide's fade-out has removed it.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        activity.addContentView(rootView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        AnimationUtils2.fadeIn(rootView, 600, null);

        // When controlsVisible is false, as after construction or hide, this toggle fades the
        // controls in.
        onClick(null);

        shown = true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Tags the select button with the page's item, so its click handler acts on what is on
        // screen.
        ImageItem image = images.get(position);
        selectButton.setTag(image);
        updateSelectState(image);
        // The counter is one-based; for example, page index 4 of 12 shows "5/12".
        countText.setText(String.format(Locale.getDefault(), "%1$d/%2$d", position + 1, imageCount));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void updateSelectState(ImageItem imageItem) {
        if (selectedImages.contains(imageItem)) {
            selectButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mis_btn_selected, 0, 0, 0);

        } else {
            selectButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mis_btn_unselected, 0, 0, 0);

        }
    }

    /**
     * onViewTap may be null, as when called from show.
     */
    @Override
    public void onClick(View onViewTap) {
        // The toolbar is set INVISIBLE only after its fade ends, so it stays drawn during the
        // animation. Fading in makes it visible first, so the alpha change can be seen.
        if (controlsVisible) {
            controlsVisible = false;
            AnimationUtils2.fadeOut(toolbar, 400, null);
            AnimationUtils2.fadeOut((View) selectButton.getParent(), 400,
                    new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            toolbar.setVisibility(View.INVISIBLE);
                        }
                    });
        } else {
            controlsVisible = true;
            toolbar.setVisibility(View.VISIBLE);
            AnimationUtils2.fadeIn(toolbar, 400, null);
            AnimationUtils2.fadeIn((View) selectButton.getParent(), 400, null);
        }
    }

    /**
     * Returns false when nothing is shown, so the caller can fall back to its own back handling.
     */
    public boolean hide() {
        if (!shown) {
            return false;
        }
        shown = false;
        controlsVisible = false;
        AnimationUtils2.fadeOut(rootView, 400, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Detaches only if show has not run again during the 400ms fade. Otherwise the
                // newly shown preview would be removed from under the user.
                if (!shown && rootView != null && rootView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) rootView.getParent()).removeView(rootView);
                    controlsVisible = false;
                }
            }
        });
        return true;
    }

    /**
     * Fills the button label from the done text, the selected count and the limit; for example, 3
     * of 9 selected puts 3 and 9 into the format. It is disabled when nothing is selected.
     */
    public void updateCommitButton(ArrayList<String> arrayList, int limit) {
        int selCount = 0;
        if (arrayList != null && arrayList.size() > 0) {
            selCount = arrayList.size();
            commitButton.setEnabled(true);
        } else {
            commitButton.setText(R.string.mis_action_done);
            commitButton.setEnabled(false);
        }
        commitButton.setText(activity.getString(R.string.mis_action_button_string,
                activity.getString(R.string.mis_action_done),
                selCount,
                limit));
    }
}
