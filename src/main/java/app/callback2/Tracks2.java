/*
 * Holds an immutable list of track groups, each pairing a TrackGroup with per-track support codes
 * and selection flags. The group constructor checks that both arrays match the group length and
 * copies them, so the caller's later edits do not reach the group. isTypeSelected scans the groups
 * for one of the wanted type that has a selected track. equals and hashCode use the same stored
 * fields, so equal contents give equal hashes.
 */
package app.callback2;

import static app.common.Assertions.checkArgument;

import androidx.annotation.Nullable;

import com.google.common.collect.ImmutableList;

import java.util.Arrays;

import io.bidmachine.media3.common.TrackGroup;

/**
 * A collection of tracks.
 */
public final class Tracks2 implements Bundleable {

    public static final class Group2 implements Bundleable {

        /**
         * Base-36 keys "0", "1", "3" and "4" for the group, support, adaptive and selected fields;
         * 2 has no key here.
         */
        public static final String FIELD_GROUP = Integer.toString(0, 36);
        public static final String FIELD_SUPPORT = Integer.toString(1, 36);
        public static final String FIELD_ADAPTIVE = Integer.toString(3, 36);
        public static final String FIELD_SELECTED = Integer.toString(4, 36);

        /** The number of tracks in the group. */
        public final int length;
        /** The track group. */
        public final TrackGroup mediaTrackGroup;
        /**
         * True only when adaptation was requested and the group holds at least two tracks, so a
         * one-track group is never adaptive.
         */
        public final boolean adaptiveSupported;
        /**
         * Per-track support codes, index-aligned with the tracks of mediaTrackGroup and with
         * trackSelected.
         */
        public final int[] trackSupport;
        public final boolean[] trackSelected;

        /** Returns the type of the tracks in the group. */
        public final int getType (){
            return mediaTrackGroup.type;
        }

        public Group2(TrackGroup mediaTrackGroup, boolean tracksAreAdaptive, int[] trackSupport, boolean[] trackSelected) {
            this.length = mediaTrackGroup.length;
            // Both arrays must have exactly one entry per track; the check runs before any field
            // other than length is set.
            checkArgument(length == trackSupport.length && length == trackSelected.length);
            this.mediaTrackGroup = mediaTrackGroup;
            this.adaptiveSupported = tracksAreAdaptive && length > 1;
            // Cloning keeps the group's arrays fixed even if the caller later edits the arrays it
            // passed in.
            this.trackSupport = trackSupport.clone();
            this.trackSelected = trackSelected.clone();
        }

        /** Returns whether at least one track in the group is selected. */
        public final boolean hasSelectedTrack() {
            // A group with no tracks has no flags, so the loop never runs and the result is false.
            for (boolean trackSelected : trackSelected) {
                if (trackSelected) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            Tracks2.Group2 other = (Tracks2.Group2) o;
            // length is not compared on its own because it is taken from the track group.
            return adaptiveSupported == other.adaptiveSupported
                    && mediaTrackGroup.equals(other.mediaTrackGroup)
                    && java.util.Arrays.equals(trackSupport, other.trackSupport)
                    && java.util.Arrays.equals(trackSelected, other.trackSelected);
        }

        @Override
        public int hashCode() {
            int hashCode = mediaTrackGroup.hashCode();
            // Each field is folded in with multiplier 31, using the same fields as equals.
            hashCode = 31 * hashCode + (adaptiveSupported ? 1 : 0);
            hashCode = 31 * hashCode + java.util.Arrays.hashCode(trackSupport);
            hashCode = 31 * hashCode + java.util.Arrays.hashCode(trackSelected);
            return hashCode;
        }
    }

    /**
     * A shared instance with no groups, on which isTypeSelected returns false for every type.
     */
    public static final Tracks2 EMPTY;

    static {
        EMPTY = new Tracks2(ImmutableList.of());
        Integer.toString(0, 36);
    }

    public final ImmutableList<Tracks2.Group2> groups;

    public Tracks2(ImmutableList<Group2> groups) {
        this.groups = ImmutableList.copyOf(groups);
    }

    /** Returns whether a track of the given type is selected. */
    public final boolean isTypeSelected(int trackType) {
        for (int i = 0; i < groups.size(); i++) {
            Group2 group = groups.get(i);
            // A group of the wanted type with nothing selected is passed over, and so is a
            // selected group of another type.
            if (group.hasSelectedTrack() && group.getType() == trackType) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the groups of tracks.
     */
    public final ImmutableList<Tracks2.Group2> getGroups() {
        return groups;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Tracks2 other = (Tracks2) o;
        // List equality is order-sensitive, so the same groups in a different order make two
        // instances unequal.
        return groups.equals(other.groups);
    }

    @Override
    public int hashCode() {
        return groups.hashCode();
    }
}
