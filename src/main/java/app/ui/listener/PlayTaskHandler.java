/*
 * Routes four callbacks to one untyped host, casting it per callback. It opens the playing video
 * in a third-party player, lowers the cast volume, and forwards a U_2.b_2 value to
 * onLoadFromStoreSuccess. It also acts on the result_action extra of an activity result in the
 * acceleration reminder screen.
 */
package app.ui.listener;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.activity.result.ActivityResultCallback;
import app.cast.core.ResultCallback;
import app.cast.CastController;
import app.download.tasks.DownloadManager2;
import app.feature.accelerate.AccelerateManager;
import app.feature.accelerate.AccelerateRemindCallback;
import app.lifecycle2.MainThreadHandler;
import app.player.ui.VideoViewFragment;
import app.video.MediaCursor;

import ads.mediation.AdManager;

import com.sollevik.feature.accelerate.AccelerateRemindActivity;
import com.sollevik.feature.browser.ui.activity.video.DownloadTaskVideoPlayerActivity;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.thvideoplayer.activity.ThVideoViewActivity;

import io.bidmachine.Executable;
import io.bidmachine.U_2;

import one.browser.video.downloader.web.navigation.R;

public final class PlayTaskHandler implements TitleBar.ButtonClickListener, Executable, ActivityResultCallback, ResultCallback {

    public final Object host;

    public PlayTaskHandler(Object host) {
        this.host = host;
    }


    @Override
    public void onClick(@Nullable View view) {

        DownloadTaskVideoPlayerActivity playerActivity = (DownloadTaskVideoPlayerActivity) host;
        playerActivity.stopPlayback();
        MediaCursor castController = playerActivity.getCastController();
        // Without a cast controller, or without a fragment tagged VIDEO_FRAGMENT, the click does
        // nothing beyond stopPlayback.
        if (castController != null) {
            // The Uri comes from the cast controller at the activity's current index.
            Uri uri = castController.getUri(playerActivity.getCurrentIndex());
            // The fragment found under this tag is cast to ThVideoViewActivity.VideoFragment, so a
            // fragment of another type there throws ClassCastException.
            VideoViewFragment fragment = (ThVideoViewActivity.VideoFragment) playerActivity.getSupportFragmentManager().findFragmentByTag("VIDEO_FRAGMENT");
            if (fragment != null) {
                fragment.openWithThirdPartyPlayer(uri);
            }
        }

    }

    @Override
    public void onResult(@NonNull Object o) {
        CastController castController = (CastController) host;
        Float value = (Float) o;
        // Lowers the volume by 0.07, e.g. 0.5 gives 0.43, with the result capped at 1.0.
        castController.setVolume(Math.min(1.0f, value.floatValue() - 0.07f), null);
    }

    @Override
    public void execute(@NonNull Object o) {
        U_2.d_2 loadListener = (U_2.d_2) host;
        U_2.b_2 advertStatus = (U_2.b_2) o;
        // Passes the U_2.b_2 value unchanged to onLoadFromStoreSuccess.
        loadListener.onLoadFromStoreSuccess(advertStatus);
    }

    @Override
    public void onActivityResult(@Nullable Object result) {
        AccelerateRemindActivity activity = (AccelerateRemindActivity) this.host;
        ActivityResult activityResult = (ActivityResult) result;
        int defaultFlag = AccelerateRemindActivity.DEFAULT_FLAG;
        // Only RESULT_OK with data is handled. A cancel, missing data or an unknown action
        // leaves the activity open.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            Intent data = activityResult.getData();
            if (data != null) {
                String str = data.getStringExtra("result_action");
                // has_set_as_default_browser takes the same enable, toast and finish steps as the
                // immediate path in DetailsTaskHandler.onFragmentResult.
                if ("has_set_as_default_browser".equals(str)) {
                    AccelerateManager accelerateManager = AccelerateManager.getInstance();
                    accelerateManager.getClass();
                    DownloadManager2.getInstance(MainThreadHandler.instance).setAccelerateEnabled(true);
                    Toast.makeText(activity, activity.getString(R.string.toast_acceleration_enabled), Toast.LENGTH_LONG).show();
                    activity.finish();
                    return;
                }
                if ("watch_rewarded_video".equals(str)) {
                    // A rewarded ad is shown only if one is ready; otherwise loadAndShowRewardedAd
                    // handles it.
                    if (AdManager.getInstance().isRewardedAdReady()) {
                        AdManager.getInstance().showRewardedAd(activity, "R_Accelerate", new AccelerateRemindCallback(activity));
                        return;
                    }
                    activity.loadAndShowRewardedAd();
                }
            }
        }
    }
}
