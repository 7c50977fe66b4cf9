/*
 * Links a dialog's lifetime to playback: when attached under a VideoViewFragment it pauses that
 * fragment's video, and on detach it resumes it. A parent of any other type, or no parent, is left
 * alone.
 */
package app.player.ui;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

/**
 * Base dialog fragment that pauses its parent VideoViewFragment while
 * attached and resumes it on detach.
 */

public class ParentNotifyingDialogFragment extends ThemedDialogBuilder {
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        Fragment parentFragment = getParentFragment();
        // Subclasses such as DetectCastDevicesFragment and DetectCastFailedFragment inherit this,
        // so showing them as children of the video fragment stops playback.
        if (parentFragment instanceof VideoViewFragment ) {
            VideoViewFragment parent = (VideoViewFragment) parentFragment;
            parent.pauseVideo();
        }
    }

    @Override
    public void onDetach() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof VideoViewFragment ) {
            VideoViewFragment parent = (VideoViewFragment) parentFragment;
            parent.resumeVideo();
        }
        super.onDetach();
    }
}
