package com.welvelix.thvideoplayer.common;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of the player's playlist: the video's uri and what the player shows for it. It travels
 * in intents ("url_data", "url_data_list") and fragment arguments, so it is Parcelable.
 */
public class UriData implements Parcelable {

    public static final Creator<UriData> CREATOR = new Creator<UriData>() {
        @Override
        public UriData createFromParcel(Parcel in) {
            return new UriData(in);
        }

        @Override
        public UriData[] newArray(int size) {
            return new UriData[size];
        }
    };

    public Uri uri;
    /** The name shown for the video; empty means the file name of the uri. */
    public String name;
    public String description;
    public String subtitle;
    public String coverUrl;
    public String quality;
    public Bundle extras;

    public UriData() {
    }

    public UriData(Uri uri) {
        this.uri = uri;
    }

    protected UriData(Parcel in) {
        uri = in.readParcelable(Uri.class.getClassLoader());
        name = in.readString();
        description = in.readString();
        subtitle = in.readString();
        coverUrl = in.readString();
        quality = in.readString();
        extras = in.readBundle(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(subtitle);
        dest.writeString(coverUrl);
        dest.writeString(quality);
        dest.writeBundle(extras);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
