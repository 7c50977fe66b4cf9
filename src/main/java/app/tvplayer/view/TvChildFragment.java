/*
 * Pauses the parent video fragment when this child dialog attaches and resumes it when the child
 * detaches; both hooks are final, and any other parent, or none, is left alone.
 */
package app.tvplayer.view;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.welvelix.common.ui.dialog.ThemedDialogBuilder;
import app.player.ui.VideoViewFragment;

public class TvChildFragment extends ThemedDialogBuilder {

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Fragment fragment = getParentFragment();
        if (fragment instanceof VideoViewFragment) {
            ((VideoViewFragment) fragment).pauseVideo();
        }
    }

    @Override
    public final void onDetach() {
        // The parent is looked up before super.onDetach runs.
        Fragment fragment = getParentFragment();
        if (fragment instanceof VideoViewFragment) {
            ((VideoViewFragment) fragment).resumeVideo();
        }
        super.onDetach();
    }
}
