package app.playback;

import android.os.Bundle;

/**
 * What the player screen loads a playlist from: the intent extras it was opened with, the extra
 * bundle of the playlist, and the index to start at (below 0 means the first item).
 */
public class PlaybackArguments {
    public Bundle intentExtras;
    public Bundle extras;
    public int index = -1;
}
