/*
 * Builds a three-column image grid in code, fills it from a MediaStore query run on a worker
 * thread, and keeps the adapter's selection in step with the host activity's resultList of paths.
 * Each load records the generation counter, and onDestroyView bumps it so a result posted after
 * its view is gone is dropped. Taps arrive in onItemClick: the camera tile starts a capture into
 * an app-owned file shared through FileProvider, whose path is kept in saved state, and
 * onActivityResult hands a non-empty photo to the host. toggleSelection changes the adapter and
 * resultList together and refuses to pass maxCount.
 */
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.adapter.ImageGridAdapter2;
import me.nereo.multi_image_selector.bean.ImageItem;

/**
 * The image grid of MultiImageSelectorActivity. It lists the device's images (MediaStore, newest
 * first) in ImageGridAdapter2, with an optional camera tile first. In single mode a tap returns
 * the image; in multi mode the checkmark toggles the selection and a tap opens the preview. The
 * selection itself lives in the activity's resultList.
 */
public class MultiImageSelectorFragment extends Fragment implements ImageGridAdapter2.OnItemClickListener {

    static final String ARG_SHOW_CAMERA = "show_camera";
    static final String ARG_SINGLE = "single";
    /**
     * Key for the pending capture file's absolute path, so a result that arrives after the
     * fragment is recreated can still find the photo.
     */
    private static final String STATE_CAMERA_FILE = "camera_file";
    private static final int REQUEST_CAMERA = 100;
    private static final int COLUMNS = 3;

    /**
     * Load results are posted here because the adapter and views may only be touched on the UI
     * thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private ImageGridAdapter2 adapter;
    private TextView emptyView;
    private boolean single;
    /**
     * Non-null only while a capture is outstanding; onActivityResult clears it before acting, so a
     * repeated or stray result is ignored.
     */
    private File cameraFile;
    /** Bumped when the view goes, so a late load result is dropped. */
    private int generation;

    static MultiImageSelectorFragment newInstance(boolean showCamera, boolean single) {
        MultiImageSelectorFragment fragment = new MultiImageSelectorFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_SHOW_CAMERA, showCamera);
        args.putBoolean(ARG_SINGLE, single);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the capture target when the fragment was recreated while the camera app was
        // open; without it onActivityResult would see null and drop the photo.
        if (savedInstanceState != null && savedInstanceState.getString(STATE_CAMERA_FILE) != null) {
            cameraFile = new File(savedInstanceState.getString(STATE_CAMERA_FILE));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // A fragment made without newInstance has no arguments; the empty Bundle makes the
        // defaults apply: multi mode with the camera tile shown.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        single = args.getBoolean(ARG_SINGLE, false);
        Context context = inflater.getContext();

        FrameLayout root = new FrameLayout(context);
        RecyclerView grid = new RecyclerView(context);
        grid.setLayoutManager(new GridLayoutManager(context, COLUMNS));
        adapter = new ImageGridAdapter2(this, args.getBoolean(ARG_SHOW_CAMERA, true), COLUMNS);
        adapter.setShowCheckmark(!single);
        adapter.setOnItemClickListener(this);
        grid.setAdapter(adapter);
        root.addView(grid, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        emptyView = new TextView(context);
        emptyView.setGravity(Gravity.CENTER);
        // Hidden until a load finishes with no images.
        emptyView.setVisibility(View.GONE);
        root.addView(emptyView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, so coming back from the back stack queries again and picks
        // up new images.
        loadImages();
    }

    @Override
    public void onDestroyView() {
        // Invalidates any load still running; its posted callback no longer matches and skips
        // showImages, which would otherwise write into the old view's adapter and empty view.
        generation++;
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString(STATE_CAMERA_FILE, cameraFile.getAbsolutePath());
        }
    }

    /** Queries MediaStore on a worker thread and shows the result on the main thread. */
    private void loadImages() {
        final ContentResolver resolver = requireContext().getContentResolver();
        // E.g. a load starts at 0, the view is destroyed (1), and a new view loads at 1: only the
        // second result reaches showImages.
        final int loadGeneration = generation;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<ImageItem> images = new ArrayList<>();
                String error = null;
                try {
                    queryImages(resolver, images);
                } catch (SecurityException e) {
                    error = "没有读取图片的权限";
                } catch (RuntimeException e) {
                    error = "读取图片失败";
                }
                // Copied into a final local so the posted Runnable can capture it.
                final String message = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loadGeneration == generation && adapter != null) {
                            showImages(images, message);
                        }
                    }
                });
            }
        }, "image-selector-load").start();
    }

    private static void queryImages(ContentResolver resolver, List<ImageItem> out) {
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED};
        // Rows of size 0 are excluded and the newest come first, which is the order the grid
        // shows.
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Images.Media.SIZE + ">0", null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor yields an empty list with no error, so the empty view shows the generic
        // text.
        if (cursor == null) {
            return;
        }
        try {
            int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            while (cursor.moveToNext()) {
                String path = cursor.getString(dataColumn);
                // Items are matched by path, so empty paths are skipped rather than added as
                // entries that would all compare equal.
                if (!TextUtils.isEmpty(path)) {
                    out.add(new ImageItem(path));
                }
            }
        } finally {
            // Closes the cursor even when getColumnIndexOrThrow throws; the exception still
            // reaches the catch in loadImages.
            cursor.close();
        }
    }

    private void showImages(List<ImageItem> images, String error) {
        adapter.setImages(images);
        MultiImageSelectorActivity host = host();
        // Items are new objects after each load, so earlier choices are marked again by matching
        // paths.
        if (host != null && !host.resultList.isEmpty()) {
            adapter.restoreSelection(host.resultList);
        }
        if (images.isEmpty()) {
            // A load error takes precedence over the plain no-images text.
            emptyView.setText(error != null ? error : "没有找到图片");
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Selects or unselects one image (the grid's checkmark and the preview's select button call
     * this). Selecting past the activity's maxCount is refused with a toast.
     */
    public void toggleSelection(ImageItem item) {
        MultiImageSelectorActivity host = host();
        if (host == null || item == null || adapter == null) {
            return;
        }
        // The adapter's state decides the direction. E.g. maxCount 9 with 9 paths chosen:
        // selecting a tenth shows a toast and returns, while unselecting one still goes through.
        boolean selected = adapter.getSelectedImages().contains(item);
        if (!selected && host.resultList.size() >= host.maxCount) {
            Toast.makeText(host, "最多只能选择 " + host.maxCount + " 张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        adapter.toggleSelection(item);
        if (selected) {
            host.resultList.remove(item.path);
        } else if (!host.resultList.contains(item.path)) {
            host.resultList.add(item.path);
        }
        host.onSelectionChanged();
    }

    @Override
    public void onItemClick(ImageItem item, int position) {
        MultiImageSelectorActivity host = host();
        if (host == null) {
            return;
        }
        // The camera tile is the only cell without an item.
        if (item == null) {
            // only the camera tile has no image
            if (adapter.isShowCamera() && position == 0) {
                openCamera();
            }
            return;
        }
        if (single) {
            ArrayList<String> result = new ArrayList<>();
            result.add(item.path);
            host.finishWithResult(result);
        } else {
            List<ImageItem> images = adapter.getImages();
            // indexOf gives -1 when the item is not in the list, which is clamped to 0.
            host.showPreview(images, adapter.getSelectedImages(), item, Math.max(0, images.indexOf(item)));
        }
    }

    private void openCamera() {
        Context context = requireContext();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Checked before a file is made, so nothing is left behind when no camera app exists.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            Toast.makeText(context, "没有可用的相机", Toast.LENGTH_SHORT).show();
            return;
        }
        // getExternalFilesDir returns null when external storage is unavailable; the fallback uses
        // internal storage.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "Pictures");
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Toast.makeText(context, "无法保存照片", Toast.LENGTH_SHORT).show();
            return;
        }
        cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            // FileProvider throws IllegalArgumentException when the file lies outside the paths
            // configured for this authority, which is handled below.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", cameraFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // The camera app needs write access to store the photo at this URI.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (IllegalArgumentException | ActivityNotFoundException e) {
            // Cleared so a later result is not taken for a capture that never started.
            cameraFile = null;
            Toast.makeText(context, "无法打开相机", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAMERA) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        File file = cameraFile;
        // Cleared first so each capture is handled at most once.
        cameraFile = null;
        if (file == null) {
            return;
        }
        MultiImageSelectorActivity host = host();
        // A camera may report success without writing, hence the length check. On cancel, an
        // existing zero-length file is deleted, while a non-empty file with a failed result is
        // kept.
        if (resultCode == Activity.RESULT_OK && file.length() > 0 && host != null) {
            // Asks the media scanner to index the photo so later MediaStore queries list it.
            host.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            host.onCameraShot(file.getAbsolutePath());
        } else if (file.exists() && file.length() == 0) {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        }
    }

    private MultiImageSelectorActivity host() {
        Activity activity = getActivity();
        // Null when detached or hosted by another activity; every caller then does nothing.
        return activity instanceof MultiImageSelectorActivity ? (MultiImageSelectorActivity) activity : null;
    }
}
