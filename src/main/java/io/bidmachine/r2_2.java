/*
 * Combines a lazy lookup keyed by a string, a buffer percentage callback for a video play manager,
 * and a title bar button handler whose branch is picked by the mode field. The target field is
 * cast per callback, so each instance must be built with the type its role expects.
 */
package io.bidmachine;

import android.os.Bundle;
import android.view.View;

import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.thvideoplayer.activity.FullScreenVideoWidgetController;
import com.belnorex.activities.FolderViewerActivity;

import io.bidmachine.utils.lazy.LazyValue;

import app.player.ui.CastPlayPresenter;
import app.player.ui.ControlsHandler;
import app.vault.ui.DisplayModeDialog;
import app.video.BaseVideoPlayManagerImpl;
import app.video.PlayerListener;

import app.util.DisplayModes;

public final class r2_2 implements LazyValue, TitleBar.ButtonClickListener, PlayerListener.ValueCallback2 {

    /**
     * Only 1 has its own branch in onClick; every other value takes the display mode path.
     */
    public final int a;
    public final Object b;

    public r2_2(Object target, int mode) {
        this.a = mode;
        this.b = target;
    }

    @Override
    public Object get() {
        return NetworkRegistry.b_2.b((String) b);
    }

    @Override
    public void onResult(Object value, boolean success) {

        BaseVideoPlayManagerImpl baseVideoPlayManagerImpl = (BaseVideoPlayManagerImpl) b;
        Integer num = (Integer) value;
        // Late results for a destroyed manager and failed reads are dropped. The Integer cast runs
        // first, so a wrong value type still throws.
        if (baseVideoPlayManagerImpl.isDestroyed || !success) {
            return;
        }
        baseVideoPlayManagerImpl.onBufferPercentChanged(num);
    }

    @Override
    public void onClick(View view) {
        // Mode 1 (the cast button) starts cast device detection on the play manager when a player
        // callback is set. Any other mode opens the display mode sheet for the folder viewer.
        switch (a) {
            case 1: {
                ControlsHandler callback = ((FullScreenVideoWidgetController) this.b).playerListener;
                if (callback != null) {
                    ((CastPlayPresenter.SeekListener) callback).presenter.startDetection();
                }
                return;
            }
            default: {
                FolderViewerActivity activity = (FolderViewerActivity) this.b;
                // The dialog receives the current display mode as an int argument under
                // display_mode_value.
                int displayModeValue = DisplayModes.toValue(activity.displayMode);
                DisplayModeDialog dialog = new DisplayModeDialog();
                Bundle bundle = new Bundle();
                bundle.putInt("display_mode_value", displayModeValue);
                dialog.setArguments(bundle);
                activity.showDialogFragment(dialog, "DisplayModeBottomSheetFragment");
                return;
            }
        }
    }
}
