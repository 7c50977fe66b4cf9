/*
 * Holds an owner and a payload whose types depend on the entry point. As a grid click listener,
 * the owner is a WebsiteShortcutListAdapter and the payload is the ShortcutWebsiteGridAdapter
 * holding the clicked cell. As a fragment-result listener, kind 0 handles a click option for a
 * DownloadingListFragment task, and any other kind handles the rename dialog result for
 * VTSearchActivity, with the file path as payload.
 */
package app.download.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentResultListener;

import app.lifecycle2.Logger2;
import com.downloader.db.model.DownloadTaskData;
import com.sollevik.feature.browser.ui.activity.DownloadManagerActivity;
import com.sollevik.feature.shortcut.ui.activity.WebsiteShortcutActivity;
import com.sollevik.feature.shortcut.ui.adapter.WebsiteShortcutListAdapter;
import com.sollevik.feature.shortcut.ui.adapter.ShortcutWebsiteGridAdapter;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;
import com.belnorex.activities.VTSearchActivity;

import io.bidmachine.media3.exoplayer.e0_2;
import one.browser.video.downloader.web.navigation.R;
import shortcutmodel.ShortcutItem;
import app.dialog2.RenameFileDialog;

public final class ResultDispatcher implements FragmentResultListener, ShortcutWebsiteGridAdapter.GridItemClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public ResultDispatcher(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.payload = obj2;
    }

    @Override
    public void onItemClick(int position, ShortcutItem shortcut) {
        WebsiteShortcutListAdapter websiteShortcutListAdapter = (WebsiteShortcutListAdapter) this.owner;
        ShortcutWebsiteGridAdapter websiteShortcutsTabGridAdapter = (ShortcutWebsiteGridAdapter) this.payload;
        Logger2 log = WebsiteShortcutListAdapter.logger;
        log.debug("click add icon in gird");
        // The adapter's click listener must be an e0_2 whose target is a WebsiteShortcutActivity.
        // With no listener nothing is added, but the cell is still refreshed.
        e0_2 listener = (e0_2) websiteShortcutListAdapter.itemClickListener;
        if (listener != null) {
            WebsiteShortcutActivity activity = (WebsiteShortcutActivity) listener.target;
            Logger2 activityLog = WebsiteShortcutActivity.logger;
            // A shortcut already marked saved only produces a toast. Otherwise its url, title and
            // icon resource are copied into a new ShortcutItem, which is handed to the presenter.
            if (shortcut.saved) {
                Toast.makeText(activity, activity.getString(R.string.shortcut_already_exists), Toast.LENGTH_SHORT).show();
            } else {
                ShortcutItem info = new ShortcutItem();
                info.url = shortcut.url;
                info.title = shortcut.title;
                info.iconRes = shortcut.iconRes;
                activity.presenterDelegate.getPresenter().addWebsiteShortcut(info);
            }
        }
        log.debug("notifyItem in gird");
        // The clicked cell is rebound on every path, the toast path included.
        websiteShortcutsTabGridAdapter.notifyItemChanged(position);
    }

    @Override
    public void onFragmentResult(String str, Bundle bundle) {
        int kindValue = this.kind;
        Object payloadValue = this.payload;
        Object ownerValue = this.owner;
        switch (kindValue) {
            case 0: {
                DownloadingListFragment fragment = (DownloadingListFragment) ownerValue;
                DownloadTaskData data = (DownloadTaskData) payloadValue;
                Logger2 log = DownloadingListFragment.logger;
                // Only the "click" request is handled. Option 6 removes this one task by id, 8
                // passes the task to the fragment, and 9 opens it, but only under
                // DownloadManagerActivity. Other ids are ignored.
                if (str.equals("click")) {
                    int optionId = bundle.getInt("click_option_id");
                    if (optionId != 6) {
                        if (optionId != 8) {
                            if (optionId == 9 && fragment.getActivity() instanceof DownloadManagerActivity) {
                                ((DownloadManagerActivity) fragment.getActivity()).finishWithUrl(data.webUrl);
                            }
                        } else {
                            fragment.previewImage(data);
                        }
                    } else {
                        // removeSelected takes an array, so the single task id is wrapped in a
                        // one-element array.
                        long[] ids = {data.id};
                        fragment.presenterDelegate.getPresenter().removeSelected(ids);
                    }
                }
                return;
            }
            default: {
                VTSearchActivity activity = (VTSearchActivity) ownerValue;
                String filePath = (String) payloadValue;
                Logger2 log = VTSearchActivity.LOG;
                // A missing request_code defaults to the empty string. That matches neither branch
                // and leaves the dialog open.
                String result = bundle.getString("request_code", "");
                if (result.equals("result_positive")) {
                    String newName = bundle.getString("args_file_name");
                    // An empty or null new name skips the rename, but the dialog is still
                    // dismissed.
                    if (!TextUtils.isEmpty(newName)) {
                        activity.presenterDelegate.getPresenter().showRename(filePath, newName);
                    }
                    // The tag must match the one the rename dialog was shown under. If no fragment
                    // is found under it, nothing is dismissed.
                    ThemedDialogBuilder dialog = (RenameFileDialog) activity.getSupportFragmentManager()
                            .findFragmentByTag("RenameFileDialogFragment");
                    if (dialog != null) {
                        dialog.dismissSafely(activity);
                    }
                } else if (result.equals("result_negative")) {
                    ThemedDialogBuilder dialog = (RenameFileDialog) activity.getSupportFragmentManager()
                            .findFragmentByTag("RenameFileDialogFragment");
                    if (dialog != null) {
                        dialog.dismissSafely(activity);
                    }
                }
                return;
            }
        }
    }
}
