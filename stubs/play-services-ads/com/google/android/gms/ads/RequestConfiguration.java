/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which no
 * registry here serves: the public API that the app calls, with the SDK's names and signatures.
 * It serves no ads: every load ends in onAdFailedToLoad with a no-fill error.
 */
package com.google.android.gms.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class RequestConfiguration {
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED = -1;
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE = 0;
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE = 1;
    public static final int TAG_FOR_UNDER_AGE_OF_CONSENT_UNSPECIFIED = -1;
    public static final int TAG_FOR_UNDER_AGE_OF_CONSENT_FALSE = 0;
    public static final int TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE = 1;
    public static final String MAX_AD_CONTENT_RATING_UNSPECIFIED = "";
    public static final String MAX_AD_CONTENT_RATING_G = "G";
    public static final String MAX_AD_CONTENT_RATING_PG = "PG";
    public static final String MAX_AD_CONTENT_RATING_T = "T";
    public static final String MAX_AD_CONTENT_RATING_MA = "MA";

    private final int tagForChildDirectedTreatment;
    private final int tagForUnderAgeOfConsent;
    @Nullable
    private final String maxAdContentRating;
    private final List<String> testDeviceIds;

    RequestConfiguration(Builder builder) {
        this.tagForChildDirectedTreatment = builder.tagForChildDirectedTreatment;
        this.tagForUnderAgeOfConsent = builder.tagForUnderAgeOfConsent;
        this.maxAdContentRating = builder.maxAdContentRating;
        this.testDeviceIds = new ArrayList<>(builder.testDeviceIds);
    }

    public int getTagForChildDirectedTreatment() {
        return tagForChildDirectedTreatment;
    }

    public int getTagForUnderAgeOfConsent() {
        return tagForUnderAgeOfConsent;
    }

    @NonNull
    public String getMaxAdContentRating() {
        return maxAdContentRating == null ? "" : maxAdContentRating;
    }

    @NonNull
    public List<String> getTestDeviceIds() {
        return new ArrayList<>(testDeviceIds);
    }

    @NonNull
    public Builder toBuilder() {
        Builder builder = new Builder();
        builder.setTagForChildDirectedTreatment(tagForChildDirectedTreatment);
        builder.setTagForUnderAgeOfConsent(tagForUnderAgeOfConsent);
        builder.setMaxAdContentRating(maxAdContentRating);
        builder.setTestDeviceIds(testDeviceIds);
        return builder;
    }

    public static class Builder {
        int tagForChildDirectedTreatment = TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED;
        int tagForUnderAgeOfConsent = TAG_FOR_UNDER_AGE_OF_CONSENT_UNSPECIFIED;
        String maxAdContentRating;
        final List<String> testDeviceIds = new ArrayList<>();

        @NonNull
        public Builder setTagForChildDirectedTreatment(int tag) {
            // Any int is stored as given, whereas the SDK keeps only the unspecified, false and
            // true values and logs and ignores any other; the under-age tag below differs from the
            // SDK in the same way.
            tagForChildDirectedTreatment = tag;
            return this;
        }

        @NonNull
        public Builder setTagForUnderAgeOfConsent(int tag) {
            tagForUnderAgeOfConsent = tag;
            return this;
        }

        @NonNull
        public Builder setMaxAdContentRating(@Nullable String rating) {
            // Any string is kept here, whereas the SDK accepts only the rating constants above,
            // with empty or null meaning unspecified, and ignores any other value.
            maxAdContentRating = rating;
            return this;
        }

        @NonNull
        public Builder setTestDeviceIds(@Nullable List<String> ids) {
            testDeviceIds.clear();
            if (ids != null) {
                testDeviceIds.addAll(ids);
            }
            return this;
        }

        @NonNull
        public RequestConfiguration build() {
            return new RequestConfiguration(this);
        }
    }
}
