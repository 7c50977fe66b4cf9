/*
 * Click listener that uses one int code to pick both the action and the type its stored target is
 * cast to: opening the quick access manager behind an interstitial ad, saving a QR code with a
 * storage permission check, dismissing a playlist popup, or starting a file rename.
 */
package app.home.feed;

import android.os.Build;
import android.view.View;

import com.welvelix.scanner.qrcode.main.ui.activity.PreviewCodeActivity;
import com.welvelix.thvideoplayer.activity.PlaylistPopupView;
import com.belnorex.activities.VTImageViewerActivity;
import com.belnorex.models.VTFile;

import ads.annotations.PermissionUtil;

import app.analytics.EventTracker;
import app.camera.callbacks.BoundCallback;
import app.download.ui.ShortcutCompletionCallback;
import app.download.ui.WebBrowserTabFragment;
import app.file2.FileUtils;
import app.vault.ui.RenameFileDialog;

import dravovex.InterstitialAdController;

import vault.listener.RenameResultListener;

import java.util.HashMap;

/**
 * Click listener whose action on {@code target} is chosen by {@code kind}.
 */
public final class DispatchClickListener implements View.OnClickListener {

    public final Object target;

    /**
     * Code 0 needs a HomeFeedAdapter, 1 a PreviewCodeActivity, 2 a PlaylistPopupView, and any
     * other value a VTImageViewerActivity; another target type fails with a ClassCastException on
     * click.
     */
    public final int kind;

    public DispatchClickListener(Object param, int code) {
        this.kind = code;
        this.target = param;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                HomeFeedAdapter adapter = (HomeFeedAdapter)target;

                if (adapter.listener != null) {
                    WebBrowserTabFragment fragment = ((WebBrowserTabFragment.HomeListenerImpl) adapter.listener).getTabFragment();
                    // getActivity is checked first because requireActivity below throws once the
                    // fragment is detached; when detached, the click is dropped without tracking.
                    if (fragment.getActivity() != null) {
                        EventTracker eventTracker = EventTracker.getInstance();
                        HashMap<String, Object> eventProperties = new HashMap<>();
                        eventProperties.put("source", "bookmarks quick access");
                        eventTracker.trackEvent("enter_home_func", eventProperties);
                        // The event is tracked before the interstitial is requested; the fragment
                        // goes into ShortcutCompletionCallback for the ad controller to call back
                        // with.
                        InterstitialAdController.getInstance().showAd(fragment.requireActivity(), "I_EnterQuickAccessManager", new ShortcutCompletionCallback(fragment));
                    }
                }
                break;

            case 1:

                PreviewCodeActivity activity = (PreviewCodeActivity)target;

                EventTracker.getInstance().trackEvent("CLK_Download_CreateResult", null);
                // From Android 11 (API R) on, the code is saved with no permission step; below
                // that, WRITE_EXTERNAL_STORAGE is requested first unless already granted, and
                // BoundCallback gets the activity for the result.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    activity.saveQrCode();
                } else {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && !PermissionUtil.hasPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        activity.loadingHelper.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new BoundCallback(activity), true, false);
                    } else {
                        activity.saveQrCode();
                    }
                }
                break;

            case 2:
                PlaylistPopupView playlistPopupView = (PlaylistPopupView)target;
                playlistPopupView.dismiss();

                break;

            default:
                // Any code other than 0, 1 or 2 ends here, so for example code 7 also opens the
                // rename flow.
                VTImageViewerActivity vTImageViewerActivity = (VTImageViewerActivity)target;
                VTImageViewerActivity.ImageAdapter mAdapter = vTImageViewerActivity.adapter;

                if (mAdapter != null) {

                    // The item at the viewer's current position is the one renamed; its name is
                    // taken now so the result listener knows which file the dialog's answer is
                    // for.
                    VTFile file = mAdapter.items.get(vTImageViewerActivity.currentPosition);
                    String fileName = file.name;

                    // The dialog is prefilled with the file path without its extension.
                    vTImageViewerActivity.showDialogFragment(RenameFileDialog.newInstance(FileUtils.removeExtension(file.path)), "RenameFileDialogFragment");
                    // The listener is registered under "request_key" with the activity as
                    // lifecycle owner, so the result is tied to that activity's lifecycle.
                    vTImageViewerActivity.getSupportFragmentManager().setFragmentResultListener("request_key", vTImageViewerActivity, new RenameResultListener(vTImageViewerActivity, fileName));

                }

                break;

        }
    }
}
