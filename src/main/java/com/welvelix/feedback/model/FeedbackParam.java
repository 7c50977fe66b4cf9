package com.welvelix.feedback.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a caller hands the feedback screen (intent extra "param"): preset text and types, the
 * rating area, whether content and contact may be left empty, and extra data sent along.
 */
public class FeedbackParam implements Parcelable {

    public static final Creator<FeedbackParam> CREATOR = new Creator<FeedbackParam>() {
        @Override
        public FeedbackParam createFromParcel(Parcel in) {
            return new FeedbackParam(in);
        }

        @Override
        public FeedbackParam[] newArray(int size) {
            return new FeedbackParam[size];
        }
    };

    public String title;
    public String content;
    /** Type keys to preselect, matched case-insensitively (e.g. "Crash"). */
    public String[] feedbackTypes;
    /** Content and contact may be left empty. */
    public boolean optional;
    public boolean showRating;
    public String ratingText;
    public String packname;
    public String extra;
    public Bundle extraBundle;

    public FeedbackParam() {
    }

    protected FeedbackParam(Parcel in) {
        title = in.readString();
        content = in.readString();
        feedbackTypes = in.createStringArray();
        optional = in.readByte() != 0;
        showRating = in.readByte() != 0;
        ratingText = in.readString();
        packname = in.readString();
        extra = in.readString();
        extraBundle = in.readBundle(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeStringArray(feedbackTypes);
        dest.writeByte((byte) (optional ? 1 : 0));
        dest.writeByte((byte) (showRating ? 1 : 0));
        dest.writeString(ratingText);
        dest.writeString(packname);
        dest.writeString(extra);
        dest.writeBundle(extraBundle);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
