package com.sollevik.feature.browser.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * Field order in writeToParcel and createFromParcel must stay identical: seven strings in
 * declaration order, then sortOrder. Adding a field means changing both.
 */
public class BottomMenuDataModel implements Parcelable {
    public static final Parcelable.Creator<BottomMenuDataModel> CREATOR = new Parcelable.Creator() {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            // The int constructor does nothing. Fields start at their defaults and are then filled
            // from the parcel.
            BottomMenuDataModel bottomMenuDataModel = new BottomMenuDataModel(0);
            bottomMenuDataModel.title = parcel.readString();
            bottomMenuDataModel.url = parcel.readString();
            bottomMenuDataModel.iconName = parcel.readString();
            bottomMenuDataModel.subtitle = parcel.readString();
            bottomMenuDataModel.actionName = parcel.readString();
            bottomMenuDataModel.shareText = parcel.readString();
            bottomMenuDataModel.packageName = parcel.readString();
            bottomMenuDataModel.sortOrder = parcel.readInt();
            return bottomMenuDataModel;
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int i) {
            return new BottomMenuDataModel[i];
        }
    };

    public String title;
    public String url;

    public String iconName;

    public String subtitle;

    public String actionName;
    public String shareText;

    public String packageName;
    public int sortOrder;

    public BottomMenuDataModel() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel parcel, int i) {
        parcel.writeString(this.title);
        parcel.writeString(this.url);
        parcel.writeString(this.iconName);
        parcel.writeString(this.subtitle);
        parcel.writeString(this.actionName);
        parcel.writeString(this.shareText);
        parcel.writeString(this.packageName);
        parcel.writeInt(this.sortOrder);
    }

    /**
     * Used by CREATOR. The argument is ignored.
     */
    public BottomMenuDataModel(int i) {
    }
}
