// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A type of its embedded media player, with only what the program's holders use; nothing plays.
package io.bidmachine.media3.exoplayer.trackselection;

import android.os.Bundle;

import java.util.List;

public class DefaultTrackSelector {
    /** The order of two format values; nothing plays, so all rank the same. */
    public static int c(Integer first, Integer second) {
        return 0;
    }

    public static final class SelectionOverride {
        public Bundle toBundle() {
            return new Bundle();
        }

        public static SelectionOverride fromBundle(Bundle bundle) {
            return new SelectionOverride();
        }
    }

    /** Orders lists of candidate tracks (app.ui.support.SelectionComparator); with nothing to select, every two lists rank equal. */
    public static final class b_2 {
        public static int compareSelections(List first, List second) {
            return 0;
        }
    }

    /** Orders lists of candidate tracks; with nothing to select, every two lists rank equal. */
    public static final class c_2 {
        public static int compareSelections(List first, List second) {
            return 0;
        }
    }

    /** Orders lists of candidate tracks; with nothing to select, every two lists rank equal. */
    public static final class f_2 {
        public static int compareSelections(List first, List second) {
            return 0;
        }
    }

    /** A candidate track and its orderings; with nothing to select, every two rank equal. */
    public static final class g_2 {
        public static int compareSelections(List first, List second) {
            return 0;
        }

        public static int a(g_2 first, g_2 second) {
            return 0;
        }

        public static int b(g_2 first, g_2 second) {
            return 0;
        }
    }

    /** The selector's parameters; nothing plays, so none are built. */
    public static class Parameters {
        /** The viewport that video tracks are fitted to; Integer.MAX_VALUE: no limit. */
        public int viewportWidth = Integer.MAX_VALUE;
        public int viewportHeight = Integer.MAX_VALUE;
        public boolean viewportOrientationMayChange = true;
    }

    /** One video track of a renderer and whether it may be selected (app.callback.CallbackAdapter2); nothing plays, so none is built. */
    public static final class VideoTrackInfo {
        public final int rendererIndex;
        public final io.bidmachine.media3.common.TrackGroup trackGroup;
        public final int trackIndex;
        public final Parameters parameters;
        public final int formatSupport;
        public final int mixedMimeTypeSupport;
        public final boolean isWithinMaxConstraints;

        public VideoTrackInfo(int rendererIndex, io.bidmachine.media3.common.TrackGroup trackGroup, int trackIndex, Parameters parameters, int formatSupport, int mixedMimeTypeSupport, boolean isWithinMaxConstraints) {
            this.rendererIndex = rendererIndex;
            this.trackGroup = trackGroup;
            this.trackIndex = trackIndex;
            this.parameters = parameters;
            this.formatSupport = formatSupport;
            this.mixedMimeTypeSupport = mixedMimeTypeSupport;
            this.isWithinMaxConstraints = isWithinMaxConstraints;
        }
    }

    /** The track information of one renderer, under the names that app.ads.MultiCallback gives them. */
    public static class TrackInfo {
        public interface Factory {
            List create(int rendererIndex, io.bidmachine.media3.common.TrackGroup group, int[] formatSupport);
        }
    }

    public static List a(Parameters parameters, String language, int rendererIndex, io.bidmachine.media3.common.TrackGroup group, int[] formatSupport) {
        return new java.util.ArrayList();
    }

    /** The candidate tracks of one renderer for these parameters; nothing plays, so there are none. */
    public static List b(Parameters parameters, int rendererIndex, io.bidmachine.media3.common.TrackGroup group, int[] formatSupport) {
        return new java.util.ArrayList();
    }
}
