// Stand-in for an InMobi SDK internal type (com.inmobi.media, under a shortened name), which no
// reachable registry serves: the telemetry control info that an intent may carry. Nothing of the
// SDK is ever created, so no intent holds one and nothing writes it.
package com.inmobi.media;

import android.os.Parcel;
import android.os.Parcelable;

public class Z5_2 implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
