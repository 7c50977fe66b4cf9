/*
 * Holds seven nullable strings and one int height, and flattens them into an Android Parcel so an
 * instance can be passed between components. CREATOR rebuilds an instance by reading the values
 * back in the exact order writeToParcel writes them.
 */
package com.sollevik.feature.browser.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * Field order in writeToParcel and createFromParcel must stay identical: seven strings in
 * declaration order, then height. Adding a field means changing both.
 */
public class BottomMenuDataModel implements Parcelable {
    public static final Parcelable.Creator<BottomMenuDataModel> CREATOR = new Parcelable.Creator() {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            // The int constructor sets nothing, so every field is null or 0 until it is read
            // below.
            BottomMenuDataModel bottomMenuDataModel = new BottomMenuDataModel(0);
            bottomMenuDataModel.uri = parcel.readString();
            bottomMenuDataModel.path = parcel.readString();
            bottomMenuDataModel.iconName = parcel.readString();
            bottomMenuDataModel.thumbnailUri = parcel.readString();
            bottomMenuDataModel.fileName = parcel.readString();
            bottomMenuDataModel.mimeType = parcel.readString();
            bottomMenuDataModel.duration = parcel.readString();
            // Height is read last to match writeToParcel, where it follows all seven strings;
            // reading it earlier would shift every value.
            bottomMenuDataModel.height = parcel.readInt();
            return bottomMenuDataModel;
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int i) {
            // Returns an array of length i with every slot null.
            return new BottomMenuDataModel[i];
        }
    };

    public String uri;
    public String path;

    public String iconName;

    public String thumbnailUri;

    public String fileName;
    public String mimeType;

    public String duration;
    public int height;

    public BottomMenuDataModel() {
    }

    @Override
    public final int describeContents() {
        // Returns 0 because the parcel holds only strings and an int, with no file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel parcel, int i) {
        // writeString accepts null, so any field may be unset and comes back as null.
        parcel.writeString(this.uri);
        parcel.writeString(this.path);
        parcel.writeString(this.iconName);
        parcel.writeString(this.thumbnailUri);
        parcel.writeString(this.fileName);
        parcel.writeString(this.mimeType);
        parcel.writeString(this.duration);
        // The flags argument i is not used.
        parcel.writeInt(this.height);
    }

    /**
     * The int argument is ignored, so this behaves like the no-argument constructor.
     */
    public BottomMenuDataModel(int i) {
    }
}
