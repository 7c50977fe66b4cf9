package results;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentResultListener;

import com.sollevik.feature.browser.ui.activity.DetectActivity;

/**
 * Hears the "request_key_end" result of the image and video select dialog that DetectActivity
 * shows, and closes the detect screen once that dialog has ended.
 */
public final class DownloadSelectEndListener implements FragmentResultListener {
    public final DetectActivity activity;

    public DownloadSelectEndListener(DetectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        activity.finish();
    }
}
