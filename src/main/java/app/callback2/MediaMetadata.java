/*
 * Holds a media item's metadata as 33 nullable values, each named by a FIELD_ Bundle key made from
 * a fixed field number in base 36. A caller fills the public fields of a Builder and passes it to
 * the constructor, which copies each field across once. The constructor checks nothing: null means
 * unknown, and values are kept exactly as the builder held them.
 */
package app.callback2;

import android.net.Uri;
import android.os.Bundle;

/**
 * The metadata of a media item (titles, artwork, ratings, numbers and dates), as the player stores
 * it in a Bundle under the FIELD_ keys and rebuilds it from one through a Builder
 * (FormatHelper.fromBundle, kind 0). Every value may be null when unknown.
 */
public final class MediaMetadata implements Bundleable {

    /**
     * The Bundle keys are the field numbers in base 36, so 10 gives "a". Changing a key stops
     * bundles written with the old key from being read back.
     */
    public static final String FIELD_TITLE = Integer.toString(0, 36);
    /**
     * Field numbers 1 to 6 give the one-digit keys "1" to "6". Number 7 has no key in this class,
     * so the user rating jumps to "8".
     */
    public static final String FIELD_ARTIST = Integer.toString(1, 36);
    public static final String FIELD_ALBUM_TITLE = Integer.toString(2, 36);
    public static final String FIELD_ALBUM_ARTIST = Integer.toString(3, 36);
    public static final String FIELD_DISPLAY_TITLE = Integer.toString(4, 36);
    public static final String FIELD_SUBTITLE = Integer.toString(5, 36);
    public static final String FIELD_DESCRIPTION = Integer.toString(6, 36);
    public static final String FIELD_USER_RATING = Integer.toString(8, 36);
    public static final String FIELD_OVERALL_RATING = Integer.toString(9, 36);
    /**
     * From field 10 on, the keys are letters: artwork data "a", artwork uri "b", track number "c",
     * and so on.
     */
    public static final String FIELD_ARTWORK_DATA = Integer.toString(10, 36);
    public static final String FIELD_ARTWORK_URI = Integer.toString(11, 36);
    public static final String FIELD_TRACK_NUMBER = Integer.toString(12, 36);
    public static final String FIELD_TOTAL_TRACK_COUNT = Integer.toString(13, 36);
    public static final String FIELD_FOLDER_TYPE = Integer.toString(14, 36);
    public static final String FIELD_IS_PLAYABLE = Integer.toString(15, 36);
    public static final String FIELD_RECORDING_YEAR = Integer.toString(16, 36);
    public static final String FIELD_RECORDING_MONTH = Integer.toString(17, 36);
    public static final String FIELD_RECORDING_DAY = Integer.toString(18, 36);
    public static final String FIELD_RELEASE_YEAR = Integer.toString(19, 36);
    public static final String FIELD_RELEASE_MONTH = Integer.toString(20, 36);
    public static final String FIELD_RELEASE_DAY = Integer.toString(21, 36);
    public static final String FIELD_WRITER = Integer.toString(22, 36);
    public static final String FIELD_COMPOSER = Integer.toString(23, 36);
    public static final String FIELD_CONDUCTOR = Integer.toString(24, 36);
    /**
     * Disc number 25 gives "p" and total disc count 26 gives "q".
     */
    public static final String FIELD_DISC_NUMBER = Integer.toString(25, 36);
    public static final String FIELD_TOTAL_DISC_COUNT = Integer.toString(26, 36);
    public static final String FIELD_GENRE = Integer.toString(27, 36);
    public static final String FIELD_COMPILATION = Integer.toString(28, 36);
    public static final String FIELD_ARTWORK_DATA_TYPE = Integer.toString(29, 36);
    public static final String FIELD_STATION = Integer.toString(30, 36);
    public static final String FIELD_MEDIA_TYPE = Integer.toString(31, 36);
    /**
     * Field 32 gives "w", the last one-character key here; the numbers 33 to 999 have no key in
     * this class.
     */
    public static final String FIELD_IS_BROWSABLE = Integer.toString(32, 36);
    /**
     * 1000 in base 36 is 27 × 36 + 28, which gives the two-character key "rs", well away from
     * every other key.
     */
    public static final String FIELD_EXTRAS = Integer.toString(1000, 36);

    public final CharSequence title;
    public final CharSequence artist;
    public final CharSequence albumTitle;
    public final CharSequence albumArtist;
    public final CharSequence displayTitle;
    public final CharSequence subtitle;
    public final CharSequence description;
    /**
     * Both ratings are typed as BundleFieldKeys, so any subclass, such as FlagRating, can be held
     * here.
     */
    public final BundleFieldKeys userRating;
    public final BundleFieldKeys overallRating;
    public final byte[] artworkData;
    public final Integer artworkDataType;
    public final Uri artworkUri;
    public final Integer trackNumber;
    public final Integer totalTrackCount;
    public final Integer folderType;
    /**
     * Boolean rather than boolean, so null (not known) stays distinct from false.
     */
    public final Boolean isBrowsable;
    public final Boolean isPlayable;
    /**
     * The year, month and day are separate values with no range check, so a year with a null month
     * and day is kept as is, and so is a month of 13.
     */
    public final Integer recordingYear;
    public final Integer recordingMonth;
    public final Integer recordingDay;
    public final Integer releaseYear;
    public final Integer releaseMonth;
    public final Integer releaseDay;
    public final CharSequence writer;
    public final CharSequence composer;
    public final CharSequence conductor;
    public final Integer discNumber;
    public final Integer totalDiscCount;
    public final CharSequence genre;
    public final CharSequence compilation;
    public final CharSequence station;
    public final Integer mediaType;
    /**
     * The same Bundle the builder held, so a later change to its entries also shows up through
     * this instance.
     */
    public final Bundle extras;

    /** Takes the builder's values as they are; the builder's arrays and bundles are not copied. */
    public MediaMetadata(Builder builder) {
        // Each builder field is read once, with no validation. Reassigning a builder field
        // afterwards does not change this instance, so one builder can be filled again and used to
        // build another.
        this.title = builder.title;
        this.artist = builder.artist;
        this.albumTitle = builder.albumTitle;
        this.albumArtist = builder.albumArtist;
        this.displayTitle = builder.displayTitle;
        this.subtitle = builder.subtitle;
        this.description = builder.description;
        this.userRating = builder.userRating;
        this.overallRating = builder.overallRating;
        this.artworkData = builder.artworkData;
        this.artworkDataType = builder.artworkDataType;
        this.artworkUri = builder.artworkUri;
        this.trackNumber = builder.trackNumber;
        this.totalTrackCount = builder.totalTrackCount;
        this.folderType = builder.folderType;
        this.isBrowsable = builder.isBrowsable;
        this.isPlayable = builder.isPlayable;
        this.recordingYear = builder.recordingYear;
        this.recordingMonth = builder.recordingMonth;
        this.recordingDay = builder.recordingDay;
        this.releaseYear = builder.releaseYear;
        this.releaseMonth = builder.releaseMonth;
        this.releaseDay = builder.releaseDay;
        this.writer = builder.writer;
        this.composer = builder.composer;
        this.conductor = builder.conductor;
        this.discNumber = builder.discNumber;
        this.totalDiscCount = builder.totalDiscCount;
        this.genre = builder.genre;
        this.compilation = builder.compilation;
        this.station = builder.station;
        this.mediaType = builder.mediaType;
        this.extras = builder.extras;
    }

    /** Collects the values one by one; every value starts unset (null). */
    public static final class Builder {
        /**
         * There are no setters: a caller assigns these fields directly, and any field it leaves
         * alone stays null in the built metadata.
         */
        public CharSequence title;
        public CharSequence artist;
        public CharSequence albumTitle;
        public CharSequence albumArtist;
        public CharSequence displayTitle;
        public CharSequence subtitle;
        public CharSequence description;
        public BundleFieldKeys userRating;
        public BundleFieldKeys overallRating;
        public byte[] artworkData;
        public Integer artworkDataType;
        public Uri artworkUri;
        public Integer trackNumber;
        public Integer totalTrackCount;
        public Integer folderType;
        public Boolean isBrowsable;
        public Boolean isPlayable;
        public Integer recordingYear;
        public Integer recordingMonth;
        public Integer recordingDay;
        public Integer releaseYear;
        public Integer releaseMonth;
        public Integer releaseDay;
        public CharSequence writer;
        public CharSequence composer;
        public CharSequence conductor;
        public Integer discNumber;
        public Integer totalDiscCount;
        public CharSequence genre;
        public CharSequence compilation;
        public CharSequence station;
        public Integer mediaType;
        public Bundle extras;
    }
}
