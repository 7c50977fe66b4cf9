package app.ui.listeners2;

import android.view.View;

import com.belrovio.networkspeed.ui.activity.PrepareNetworkSpeedTestActivity;
import com.belnorex.fragments.FolderOptionsFragment;

import app.vault3.DownloadDialogs;
import io.bidmachine.media3.exoplayer.analytics.FolderDeleteResultListener;

public final class PrepareActionClickListener implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public PrepareActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {

        // kind 0 closes the prepare screen. Any other kind treats target as a
        // FolderOptionsFragment, asks its parent to confirm the folder's delete, then dismisses it.
        switch (kind) {
            case 0:
                PrepareNetworkSpeedTestActivity activity = (PrepareNetworkSpeedTestActivity) target;
                activity.finish();
                break;
            default:
                FolderOptionsFragment fragment = (FolderOptionsFragment) target;
                DownloadDialogs.showInFragment(fragment.getParentFragment(), new FolderDeleteResultListener(fragment, fragment.getParentFragment()));
                fragment.dismiss();
                break;
        }
    }

}
