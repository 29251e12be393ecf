/*
 * Holds one preview image's URL, its index and the on-screen Rect the preview animation starts
 * from. It implements Parcelable so it can be passed in a Bundle or Intent.
 */
package com.caldazo.yymw.widget.preview;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

public class ThumbViewInfo implements Parcelable {
    private String url;
    private int index;
    /**
     * Null until setBounds is called. PreviewLayout reads it as the start and end of the animation
     * and may change it in place.
     */
    private Rect bounds; // 绝对位置，图片放大镜显示时开始缩放的位置

    public ThumbViewInfo(String url, int index) {
        this.url = url;
        this.index = index;
    }

    public String getUrl() {
        return url;
    }

    public Rect getBounds() {
        return bounds;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeInt(this.index);
        // The write order (url, index, bounds) must match the read order in the Parcel
        // constructor.
        dest.writeParcelable(this.bounds, flags);
    }

    private ThumbViewInfo(Parcel in) {
        this.url = in.readString();
        this.index = in.readInt();
        // Rect's class loader lets the nested Parcelable be rebuilt; null bounds come back as
        // null.
        this.bounds = in.readParcelable(Rect.class.getClassLoader());
    }

    public static final Parcelable.Creator<ThumbViewInfo> CREATOR = new Parcelable.Creator<ThumbViewInfo>() {
        @Override
        public ThumbViewInfo createFromParcel(Parcel source) {
            return new ThumbViewInfo(source);
        }

        @Override
        public ThumbViewInfo[] newArray(int size) {
            return new ThumbViewInfo[size];
        }
    };
}
