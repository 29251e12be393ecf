package me.nereo.multi_image_selector.bean;

import android.text.TextUtils;

/**
 * One image of the device, known by its file path. Two items are equal when their paths are, so
 * selection lists can find an item again after a reload.
 */
public class ImageItem {

    public String path;

    public ImageItem(String path) {
        this.path = path;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ImageItem)) return false;
        return TextUtils.equals(path, ((ImageItem) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }

    @Override
    public String toString() {
        return "ImageItem{" + path + "}";
    }
}
