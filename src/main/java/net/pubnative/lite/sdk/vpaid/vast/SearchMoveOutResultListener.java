package net.pubnative.lite.sdk.vpaid.vast;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentResultListener;

import com.belnorex.activities.VTSearchActivity;
import com.belnorex.models.VTFile;

import java.util.Collections;

/**
 * Holder of the program's own code, built as {@code new SearchMoveOutResultListener(activity, file)}: the answer of the
 * move-out-of-vault dialog opened from one search result's options, posted under "request_key". A
 * confirmed answer moves that file out of the vault through the search screen's presenter.
 */
public final class SearchMoveOutResultListener implements FragmentResultListener {
    public final VTSearchActivity activity;
    public final VTFile file;

    public SearchMoveOutResultListener(VTSearchActivity activity, VTFile file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        if (result.getBoolean("bundle_key_confirmed", false)) {
            activity.presenterDelegate.getPresenter().showFiles(Collections.singletonList(file.path));
        }
    }
}
