/*
 * Holds a name and a CastProtocol and can be passed through a Parcel. Only name is written and
 * read, so an unparceled copy always has a null castProtocol. CREATOR builds each copy with the
 * int constructor, which does the same as the no-argument one.
 */
package com.welvelix.thvideoplayer.activity.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.cast.protocol.CastProtocol;

public class TvData implements Parcelable {
    public String name;
    public CastProtocol castProtocol;

    public static final Creator<TvData> CREATOR = new Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            TvData tvData = new TvData(0);
            tvData.name = parcel.readString();
            return tvData;
        }

        @Override
        public final Object[] newArray(int size) {
            return new TvData[size];
        }
    };

    public TvData() {
    }

    public TvData(int i) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        parcel.writeString(this.name);
    }
}
