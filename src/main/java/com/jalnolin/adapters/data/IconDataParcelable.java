package com.jalnolin.adapters.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A list item's icon: type 1 loads the picture at path (showing loadingImage meanwhile), any other
 * type shows the drawable image.
 */
public class IconDataParcelable implements Parcelable {
    public static final int IMAGE_RES = 0;
    public static final int IMAGE_FROMFILE = 1;

    public final int type;
    public final String path;
    public final int image;
    public final int loadingImage;
    /** Whether the icon's picture loaded; set by the load callback. */
    public boolean loadResult;

    public IconDataParcelable(int type, int image) {
        this(type, null, image, image);
    }

    public IconDataParcelable(int type, String path, int image, int loadingImage) {
        this.type = type;
        this.path = path;
        this.image = image;
        this.loadingImage = loadingImage;
    }

    public static final Creator<IconDataParcelable> CREATOR = new Creator<IconDataParcelable>() {
        @Override
        public IconDataParcelable createFromParcel(Parcel in) {
            return new IconDataParcelable(in.readInt(), in.readString(), in.readInt(), in.readInt());
        }

        @Override
        public IconDataParcelable[] newArray(int size) {
            return new IconDataParcelable[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(path);
        dest.writeInt(image);
        dest.writeInt(loadingImage);
    }
}
