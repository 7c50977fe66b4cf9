package results;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentResultListener;

import com.downloader.db.model.DownloadTaskData;

import app.download.ui.DownloadedListFragment;

/**
 * Holder of the program's own code, built as {@code new FragmentResultDispatcher(kind, target, data)}:
 * onFragmentResult switches on kind (written from its callers).
 * Kind 4: app.ads.DispatchListener registers it for the delete dialog of one downloaded task
 * (option 6 of the task's menu); a confirmed delete removes that task, as the batch delete does.
 */
public final class FragmentResultDispatcher implements FragmentResultListener {
    public final int kind;
    public final Object target;
    public final Object data;

    public FragmentResultDispatcher(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle bundle) {
        switch (kind) {
            case 4: {
                DownloadedListFragment fragment = (DownloadedListFragment) target;
                // A missing key reads as false, so only an explicit confirmation deletes.
                if (bundle.getBoolean("bundle_key_delete_confirmed", false)) {
                    fragment.presenterHolder.get().removeItems(new long[]{((DownloadTaskData) data).id});
                }
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind: " + kind);
        }
    }
}
