/*
 * Handles four unrelated clicks, chosen by kind. Kind 0 is the grant button of ScanJunkActivity's
 * access dialog. It starts a request for access to Android/data, using one of two paths depending
 * on the Android version. The dialog is dismissed on both paths. Kind 1 dismisses the update
 * fragment. Kind 2 toggles the select-all state of a VideoSelectBar and reports it. Any other kind
 * reloads the bookmarks of BookmarkActivity's current folderId.
 */
package app.listeners3;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.belrovio.mireria.ui.activity.ScanJunkActivity;
import com.sollevik.feature.bookmark.ui.activity.BookmarkActivity;
import com.sollevik.feature.browser.ui.view.VideoSelectBar;
import com.welvelix.common.appupdate.FlexibleUpdateByGpDialogActivity;
import com.welvelix.common.permissionguide.activity.DataDocumentGuideDialogActivity;
import com.welvelix.common.ui.mvp.view.PresentableBaseActivity;

import app.bootstrap2.AvailabilityChecker;

import ads.mediation.AdManager;

import app.dragselect.ScrollStateListener;

import bookmarkcontract.BookmarkMvpPresenter;

import androidx.documentfile.provider.DocumentFile;

import one.browser.video.downloader.web.navigation.R;

public final class ScanStorageClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ScanStorageClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ScanJunkActivity.UsageAccessDialog usageAccessDialog = (ScanJunkActivity.UsageAccessDialog) target;
                ScanJunkActivity scanJunkActivity = (ScanJunkActivity) usageAccessDialog.getActivity();
                if (scanJunkActivity != null) {
                    // From API 31 the request goes through AvailabilityChecker and sets
                    // pendingConfirm. Older versions ask for the tree through the document
                    // picker.
                    if (Build.VERSION.SDK_INT >= 31) {
                        AvailabilityChecker.scheduleDelayedTask(scanJunkActivity);
                        // The pendingConfirm flag is left for the activity to act on once it
                        // regains focus.
                        scanJunkActivity.pendingConfirm = true;
                    } else {
                        // Ask for access to the Android/data tree through the document picker.
                        DocumentFile desktop = DocumentFile.fromTreeUri(scanJunkActivity, Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata"));
                        Intent obb = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                        // The persistable flag lets the app keep the granted tree after a restart,
                        // once it takes the permission. The prefix flag extends the grant to every
                        // document under the tree.
                        obb.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
                        // INITIAL_URI is only honoured from API 26. Older versions open the picker
                        // at its default location.
                        if (Build.VERSION.SDK_INT >= 26) {
                            obb.putExtra("android.provider.extra.INITIAL_URI", desktop.getUri());
                        }
                        try {
                            // Request code 102 is how the activity tells this picker's result
                            // apart in onActivityResult.
                            scanJunkActivity.startActivityForResult(obb, 102);
                            AdManager.getInstance().getClass();
                            AdManager.skipNextAppOpenAd();
                            // The guide starts after the picker and with NEW_TASK, so it is
                            // launched on top of the picker.
                            Intent guideIntent = new Intent(scanJunkActivity, DataDocumentGuideDialogActivity.class);
                            guideIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            scanJunkActivity.startActivity(guideIntent);
                        } catch (ActivityNotFoundException e) {
                            ScanJunkActivity.LOG.error(null, e);
                        }
                    }
                    // This runs on both version paths, so the dialog never stays open after a
                    // grant click.
                    usageAccessDialog.dismissSafely(scanJunkActivity);
                    break;
                }
                break;
            case 1:
                FlexibleUpdateByGpDialogActivity.UpdateByGpDialogFragment updateByGpDialogFragment = (FlexibleUpdateByGpDialogActivity.UpdateByGpDialogFragment) target;
                updateByGpDialogFragment.dismiss();
                break;
            case 2:
                VideoSelectBar videoSelectBar = (VideoSelectBar) target;
                // The icon tracks the new state: it shows expanded when all are selected and not
                // expanded otherwise.
                if (videoSelectBar.allSelected) {
                    videoSelectBar.iconView.setImageResource(R.drawable.ic_vector_not_expanded);
                    videoSelectBar.allSelected = false;
                } else {
                    videoSelectBar.iconView.setImageResource(R.drawable.ic_vector_expanded);
                    videoSelectBar.allSelected = true;
                }
                ScrollStateListener listener = videoSelectBar.clickCallback;
                // With no callback set, the click only changes the icon and the flag.
                if (listener != null) {
                    listener.onEnabledChanged(videoSelectBar.allSelected);
                    break;
                }
                break;
            default:
                // The target must be a BookmarkActivity whose presenter is a BookmarkMvpPresenter.
                // Otherwise one of the casts fails.
                PresentableBaseActivity presentableBaseActivity = (BookmarkActivity) target;
                ((BookmarkMvpPresenter) presentableBaseActivity.presenterDelegate.getPresenter()).loadBookmarks(((BookmarkActivity) target).folderId);
                break;
        }
    }
}
