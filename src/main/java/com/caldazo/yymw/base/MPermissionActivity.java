package com.caldazo.yymw.base;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;

import com.caldazo.yymw.permission.PermissionRequester;
import com.caldazo.yymw.permission.annotation.PermissionAllGranted;
import com.caldazo.yymw.permission.annotation.PermissionDenied;
import com.caldazo.yymw.utils.FileUtils;
import com.caldazo.yymw.utils.ToastUtils2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * Runtime permissions for screens, through permission/PermissionRequester: requestPermission asks
 * for what is missing and ends in requestPermissionGrantedCustom or requestPermissionDenied. Three
 * flows are built on it: saving an image (checkPermission, then saveShownImage saves it), the app
 * update (requestUpdate, then onUpdateNow) and picking one image (pickImage, then
 * uploadAuthImages with the path of its copy in the app's cache).
 */
public abstract class MPermissionActivity extends SimpleLoadingActivity {
    private static final int RC_SAVE_IMAGE = 301;
    private static final int RC_UPDATE = 302;
    private static final int RC_PICK_IMAGE = 303;
    private static final int REQUEST_IMAGE = 304;
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private boolean cropPicked;
    private int cropWidth;
    private int cropHeight;
    private AlertDialog permissionDialog;

    public void requestPermission(int requestCode, String[] permissions) {
        for (String permission : permissions) {
            if (permission.contains("LOCATION") && !hasPermissions(new String[]{permission})) {
                onLocationPermissionPending();
                break;
            }
        }
        PermissionRequester.requestPermissions(this, requestCode, permissions);
    }

    public boolean hasPermissions(String[] permissions) {
        return PermissionRequester.hasPermissions(this, permissions);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionRequester.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionAllGranted
    public void onPermissionsGranted(int requestCode) {
        if (requestCode == RC_SAVE_IMAGE) {
            saveShownImage();
        } else if (requestCode == RC_UPDATE) {
            onUpdateNow();
        } else if (requestCode == RC_PICK_IMAGE) {
            startActivityForResult(new Intent(this, MultiImageSelectorActivity.class)
                    .putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_SINGLE)
                    .putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, false), REQUEST_IMAGE);
        } else {
            requestPermissionGrantedCustom(requestCode);
        }
    }

    @PermissionDenied
    public void onPermissionsDenied(int requestCode) {
        requestPermissionDenied(requestCode);
    }

    /**
     * A location permission of the request is still missing while the request runs.
     */
    protected void onLocationPermissionPending() {
    }

    protected void requestPermissionGrantedCustom(int requestCode) {
    }

    protected void requestPermissionDenied(int requestCode) {
    }

    /**
     * Asks for storage, then saves the image through saveShownImage.
     */
    public void checkPermission() {
        requestPermission(RC_SAVE_IMAGE, STORAGE);
    }

    /**
     * The photo preview's save button: asks for storage, then saves through saveShownImage.
     */
    public void onSaveClick() {
        checkPermission();
    }

    /**
     * Saves the image being shown; screens with a photo banner override it.
     */
    protected void saveShownImage() {
    }

    /**
     * Asks for storage, then starts the update through onUpdateNow.
     */
    protected void requestUpdate() {
        requestPermission(RC_UPDATE, STORAGE);
    }

    protected void onUpdateNow() {
    }

    /**
     * Opens the image selector for one image; a copy of it in the app's cache (scaled to width x
     * height when crop is asked) comes to uploadAuthImages, so the picked file itself stays.
     */
    protected void pickImage(boolean crop, int width, int height) {
        cropPicked = crop;
        cropWidth = width;
        cropHeight = height;
        requestPermission(RC_PICK_IMAGE, STORAGE);
    }

    protected void uploadAuthImages(String path, boolean shouldCrop) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK && data != null) {
            ArrayList<String> paths = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
            if (paths != null && !paths.isEmpty()) {
                try {
                    uploadAuthImages(copyToCache(paths.get(0)), cropPicked);
                } catch (IOException e) {
                    ToastUtils2.showToast(e.getMessage());
                }
            }
        }
    }

    private String copyToCache(String path) throws IOException {
        File copy = FileUtils.createTempFile();
        Bitmap bitmap = cropPicked && cropWidth > 0 && cropHeight > 0 ? BitmapFactory.decodeFile(path) : null;
        try (InputStream in = new FileInputStream(path); OutputStream out = new FileOutputStream(copy)) {
            if (bitmap != null) {
                Bitmap.createScaledBitmap(bitmap, cropWidth, cropHeight, true).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
        }
        return copy.getPath();
    }

    public AlertDialog getPermissionDialog() {
        if (permissionDialog == null) {
            permissionDialog = new AlertDialog.Builder(this)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create();
        }
        return permissionDialog;
    }

    public void showPermissionDialog(AlertDialog dialog, String message) {
        if (!isFinishing()) {
            dialog.setMessage(message);
            dialog.show();
        }
    }

    /**
     * For example 定位 with 可以为您推荐附近房源 gives 开启定位权限，可以为您推荐附近房源.
     */
    public String buildPermissionMessage(String title, String reason) {
        return "开启" + title + "权限，" + reason;
    }
}
