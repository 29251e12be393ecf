/*
 * Shows a list of image paths as full-screen, swipeable pages, with a "current/total" counter and
 * a save button. The constructor wires the ViewPager to a PhotoPagerAdapter that gets this dialog
 * as its click listener, so a tap on a photo lands in onClick and dismisses the dialog. showPhotos
 * must run before any page-selected callback, because onPageSelected reads the paths list it
 * stores. Page events are forwarded to the listeners added through addOnPageChangeListener.
 * currentPath follows the selected page and is what savePhoto passes to the ImageSaver, which is
 * created on the first save click.
 */
package com.caldazo.yymw.dialog.photo;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldazo.yymw.R;
import com.caldazo.yymw.base.MPermissionActivity;
import com.caldazo.yymw.manager.ImageSaver;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.nereo.multi_image_selector.utils.AnimationUtils2;

public class PhotoDialog extends Dialog implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private Context context;
    private ViewPager viewPager;
    private List<ViewPager.OnPageChangeListener> pageListeners;
    /**
     * The adapter hands this dialog to every page holder as its click listener, so photo taps
     * reach onClick and fall into the dismissing default branch.
     */
    private final PhotoPagerAdapter adapter = new PhotoPagerAdapter(this);
    /**
     * Stays null until the save button is pressed for the first time, and savePhoto does nothing
     * while it is null.
     */
    private ImageSaver saver;
    private View bottomBar;
    private TextView countView;

    /**
     * Set from paths.size() in showPhotos and used as the denominator of the counter, so it is
     * only valid after showPhotos has run.
     */
    private int totalCount;

    private String currentPath;
    private List<String> paths;

    public PhotoDialog(@NonNull Context context) {
        // On API 21 and later the fullscreen transparent style is used; older versions get the
        // bottom transparent style.
        super(context, Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? R.style.BottomTransparentFullscreenDialogStyle :
                R.style.BottomTransparentDialogStyle);
        this.context = context;
        setContentView(R.layout.dialog_photo);
        getWindow().setGravity(Gravity.CENTER);
        // The window is stretched to MATCH_PARENT in both directions so the pager fills the screen
        // regardless of the style's own size.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        viewPager = (ViewPager) findViewById(R.id.dp_viewpager);
        viewPager.setPageMargin(context.getResources().getDimensionPixelOffset(R.dimen.photo_viewpager_margin));
        // The dialog listens to its own pager so it can update the counter and currentPath and
        // then relay each event to pageListeners.
        viewPager.addOnPageChangeListener(PhotoDialog.this);
        viewPager.setAdapter(adapter);
        countView = (TextView) findViewById(R.id.dt_tv_count);

        // The save button shares onClick with the photo pages; its id is the only one that does
        // not dismiss.
        findViewById(R.id.dt_btn_save).setOnClickListener(PhotoDialog.this);
        bottomBar = findViewById(R.id.dt_rlyt_bottom);
    }

    /**
     * Returns without showing anything for a null or empty list. The dialog keeps the caller's
     * list object itself and reads from it on later page changes.
     */
    public void showPhotos(List<String> paths, String nowPath) {
        if (paths == null || paths.isEmpty()) {
            return;
        }

        this.paths = paths;

        this.currentPath = nowPath;
        // If nowPath is not in the list, indexOf gives -1 and the counter below reads "0/n". For
        // nowPath at index 2 of 5 paths, the counter reads "3/5".
        int index = paths.indexOf(nowPath);

        totalCount = paths.size();

        adapter.setItems(paths);

        // This runs after setItems so the adapter already has the pages. The counter is written
        // directly on the next line rather than being left to onPageSelected, so it is correct
        // even when no selection callback fires.
        viewPager.setCurrentItem(index);

        countView.setText(String.format(Locale.getDefault(), "%1$d/%2$d", (index + 1), totalCount));

        // The bottom bar fades in over 1000 ms each time the photos are shown.
        AnimationUtils2.fadeIn(bottomBar, 1000L);

        super.show();
    }

    @Override
    public void onClick(View v) {
        // Only the save button's id saves. Every other view wired to this listener, which is every
        // photo page, dismisses the dialog.
        switch (v.getId()) {
            case R.id.dt_btn_save:
                if (saver == null) {
                    // The dialog's Context is cast here, so the save button throws
                    // ClassCastException unless the dialog was built with an MPermissionActivity.
                    saver = new ImageSaver((MPermissionActivity)context);
                }
                saver.requestSave();
                break;
            default:
                dismiss();
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageListeners != null) {
            for (ViewPager.OnPageChangeListener l : pageListeners) {
                l.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // position is zero-based, so the first of four pages shows "1/4".
        countView.setText(String.format(Locale.getDefault(), "%1$d/%2$d", (position + 1), totalCount));

        // Keeps currentPath on the visible page so savePhoto saves what the user is looking at.
        // This needs the paths list set by showPhotos.
        currentPath = paths.get(position);

        if (pageListeners != null) {
            for (ViewPager.OnPageChangeListener l : pageListeners){
                l.onPageSelected(position);
            }
        }

        // The adapter is fetched from the pager and type-checked, so an adapter of another type
        // would skip the rebind step.
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter instanceof PhotoPagerAdapter) {
            ((PhotoPagerAdapter) adapter).rebindPosition(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageListeners != null) {
            for (ViewPager.OnPageChangeListener l : pageListeners){
                l.onPageScrollStateChanged(state);
            }
        }
    }

    /**
     * Does nothing until the save button has created the saver. Otherwise it saves currentPath,
     * which tracks the selected page.
     */
    public void savePhoto() {
        if (saver != null) {
            saver.saveImage(currentPath, false);
        }
    }

    /**
     * The list is created on first use. Duplicates are not filtered, so a listener added twice
     * receives each event twice.
     */
    public void addOnPageChangeListener(@NonNull ViewPager.OnPageChangeListener l) {
        if (pageListeners == null) {
            pageListeners = new ArrayList<>();
        }
        pageListeners.add(l);
    }

    /**
     * Removes one occurrence of the listener. Nothing happens if no listener was ever added.
     */
    public void removeOnPageChangeListener(@NonNull ViewPager.OnPageChangeListener l) {
        if (pageListeners != null) {
            pageListeners.remove(l);
        }
    }
}
