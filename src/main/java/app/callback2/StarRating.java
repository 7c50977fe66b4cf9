/*
 * Holds a star rating as a positive star count plus a value from 0 to that count, or -1 for
 * unrated, both checked at construction. The static block sets the bundle field keys to the
 * base-36 strings of 1 and 2 and creates a shared creator; equality and hashing use only maxStars
 * and rating.
 */
package app.callback2;

import androidx.annotation.Nullable;

import java.util.Arrays;

import app.common.Assertions;
import io.bidmachine.media3.common.util.Util;

/** Rating expressed as the number of stars. */
public final class StarRating extends BundleFieldKeys {

    public static final String FIELD_MAX_STARS;
    public static final String FIELD_RATING;

    public static final FormatHelper CREATOR;

    /** The maximum number of stars. */
    public final int maxStars;

    /** The star rating, from 0 to {@link #maxStars} inclusive, or unrated if -1. */
    public final float rating;

    static {
        int apiLevel = Util.SDK_INT;
        FIELD_MAX_STARS = Integer.toString(1, 36);
        FIELD_RATING = Integer.toString(2, 36);
        CREATOR = new FormatHelper(1);
    }

    /**
     * Marks the rating as unrated with -1, a value the two-argument form cannot produce because it
     * rejects anything below 0.
     */
    public StarRating(int maxStars) {
        Assertions.checkArgument(maxStars > 0, "maxStars must be a positive integer");
        this.maxStars = maxStars;
        this.rating = -1.0F;
    }

    public StarRating(int maxStars, float rating) {
        Assertions.checkArgument(maxStars > 0, "maxStars must be a positive integer");
        // Both ends are inclusive: with 5 stars, 0 and 5.0 pass, while 5.5 and -1 fail; NaN fails
        // too, since every comparison with it is false.
        Assertions.checkArgument(rating >= 0 && rating <= maxStars, "starRating is out of range [0, maxStars]");
        this.maxStars = maxStars;
        this.rating = rating;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof StarRating)) {
            return false;
        }
        StarRating other = (StarRating) obj;
        // Plain float comparison, so two unrated ratings with the same maxStars are equal.
        return maxStars == other.maxStars && rating == other.rating;
    }

    @Override
    public int hashCode() {
        // Boxes both fields so equal ratings give equal hashes.
        return Arrays.hashCode(new Object[] {maxStars, rating});
    }
}
