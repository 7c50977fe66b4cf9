/*
 * Handles clicks for several unrelated screens, choosing the action by actionId and casting the
 * untyped target to match. The largest branch, id 0, toggles select-all in the file browser. It
 * flips the activity's allSelected flag and updates the icon. It then marks or unmarks every item
 * in whichever browser fragment is showing, writes the count into the title bar and refreshes the
 * bottom bar. Other ids dismiss a link dialog, launch the search-shortcut picker, open an edit
 * dialog for a single selected favorite, build a media item for the current video from the cover
 * view, or hide the vault export tip and record that it was read.
 */
package app.callback;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.download.ui.DocumentsBrowserFragment;
import app.browser.home.ImageOrVideoBrowserFragment;
import app.download.ui.LinkCopiedDialog;
import app.downloads2.FileListAdapter;
import app.documents.ImageVideoAdapter;
import app.history.FavoritesFragment;
import app.lifecycle2.Logger2;
import app.player.ui.CastPlayPresenter;
import app.player.ui.ControlsHandler;
import app.analytics.EventTracker;
import app.scan.ui.EditFavoriteDialog;
import qrscan.result.FavoriteItem;
import app.vault.files.VaultPreferences;
import app.video.BaseVideoPlayManagerImpl;
import app.video.VideoUtils;
import com.sollevik.feature.browser.ui.activity.filemanager.FileBrowserActivity;
import com.sollevik.feature.shortcut.ui.activity.SearchShortcutActivity;
import com.sollevik.feature.shortcut.ui.activity.WebsiteShortcutActivity;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.thvideoplayer.activity.VideoCoverView;
import com.welvelix.thvideoplayer.activity.FullScreenVideoWidgetController;
import com.belnorex.activities.VaultActivity;

import downloadmodel.PendingFile;
import model.FileEntry;
import downloadmodel.ItemSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import one.browser.video.downloader.web.navigation.R;

public final class FileBrowserClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    public FileBrowserClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0: {
                FileBrowserActivity activity = (FileBrowserActivity) target;
                Logger2 logger = FileBrowserActivity.LOG;
                // The fragment is resolved first; if it is neither browser type, no items change,
                // but the flag, icon and title are still updated.
                Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("file_browser");
                // isAll holds the old state: false means this click selects everything, and true
                // means it clears the selection.
                boolean isAll = activity.allSelected;
                activity.allSelected = !isAll;
                if (!isAll) {
                    activity.selectAllIcon.setImageResource(R.drawable.ic_vector_round_selected);
                } else {
                    activity.selectAllIcon.setImageResource(R.drawable.ic_vector_round_unselect_grey_border);
                }
                // Starts at zero, so the clearing path, or an unknown fragment, shows 0 in the
                // title.
                int selectedCount = 0;
                if (activity.allSelected) {
                    if (fragment instanceof ImageOrVideoBrowserFragment) {
                        ImageVideoAdapter adapter = ((ImageOrVideoBrowserFragment) fragment).adapter;
                        ArrayList items = adapter.allItems;
                        int i = 0;
                        int size = items.size();
                        while (i < size) {
                            FileEntry item = (FileEntry) items.get(i++);
                            item.selected = true;
                        }
                        // The adapter is notified once after the whole loop, not once per item.
                        adapter.notifySelectionChanged();
                        // The count is the size of allItems after marking; for example, 12 entries
                        // show 12 in the title.
                        selectedCount = adapter.allItems.size();
                    } else if (fragment instanceof DocumentsBrowserFragment) {
                        FileListAdapter adapter = ((DocumentsBrowserFragment) fragment).adapter;
                        // Document items are grouped, so selecting walks every group and each of
                        // its items, setting pending and counting one by one; groups of 3 and 5
                        // give a count of 8.
                        ArrayList groups = adapter.groups;
                        int i = 0;
                        final int size = groups.size();
                        while (i < size) {
                            ItemSource group = (ItemSource) groups.get(i++);
                            ArrayList items = group.items;
                            int j = 0;
                            int childCount = items.size();
                            while (j < childCount) {
                                PendingFile item = (PendingFile) items.get(j++);
                                item.pending = true;
                                selectedCount++;
                            }
                        }
                        adapter.notifySelectionChanged();
                    }
                    // The count is stored on the activity and formatted into the title through the
                    // selected_files_count string.
                    activity.selectedCount = selectedCount;
                    TitleBar.Configure configure = activity.titleBar.getConfigure();
                    configure.setTitle(TitleBar.TitleMode.View, activity.getString(R.string.selected_files_count, new Object[]{Integer.valueOf(selectedCount)}));
                    configure.apply();
                } else {
                    // Clearing mirrors selecting, but sets the flags back to false and leaves
                    // selectedCount at 0.
                    if (fragment instanceof ImageOrVideoBrowserFragment) {
                        ImageVideoAdapter adapter = ((ImageOrVideoBrowserFragment) fragment).adapter;
                        ArrayList items = adapter.allItems;
                        int i = 0;
                        final int size = items.size();
                        while (i < size) {
                            FileEntry item = (FileEntry) items.get(i++);
                            item.selected = false;
                        }
                        adapter.notifySelectionChanged();
                    } else if (fragment instanceof DocumentsBrowserFragment) {
                        FileListAdapter adapter = ((DocumentsBrowserFragment) fragment).adapter;
                        ArrayList groups = adapter.groups;
                        int i = 0;
                        final int groupCount = groups.size();
                        while (i < groupCount) {
                            ItemSource group = (ItemSource) groups.get(i++);
                            ArrayList items = group.items;
                            int j = 0;
                            int childCount = items.size();
                            while (j < childCount) {
                                PendingFile item = (PendingFile) items.get(j++);
                                item.pending = false;
                            }
                        }
                        adapter.notifySelectionChanged();
                    }
                    activity.selectedCount = selectedCount;
                    TitleBar.Configure configure = activity.titleBar.getConfigure();
                    configure.setTitle(TitleBar.TitleMode.View, activity.getString(R.string.selected_files_count, new Object[]{Integer.valueOf(selectedCount)}));
                    configure.apply();
                }
                // Runs on both paths, after the title is applied, so the bottom bar follows the
                // new selection state.
                activity.updateBottomBarVisibility();
                return;
            }
            case 1: {
                ((LinkCopiedDialog) target).dismiss();
                return;
            }
            case 2: {
                WebsiteShortcutActivity activity = (WebsiteShortcutActivity) target;
                Logger2 logger = WebsiteShortcutActivity.logger;
                Intent intent = new Intent(activity, SearchShortcutActivity.class);
                // The picker starts through the activity's registered result launcher, so its
                // result returns to that launcher's callback rather than to onActivityResult.
                activity.addLauncher.launch(intent);
                return;
            }
            case 3: {
                FavoritesFragment fragment = (FavoritesFragment) target;
                Logger2 logger = FavoritesFragment.log;
                EventTracker firebaseAnalytics = EventTracker.getInstance();
                firebaseAnalytics.trackEvent("CLK_Edit_FavouriteHistory", null);
                HashMap hashMap = fragment.adapter.selectedItems;
                // Editing is offered only when exactly one favorite is selected; with zero or
                // several selected, the click only records the event.
                if (hashMap.size() == 1) {
                    Iterator it = hashMap.values().iterator();
                    if (it.hasNext()) {
                        FavoriteItem favorite = (FavoriteItem) it.next();
                        // A null or empty label falls back to the content type's display name.
                        String label = !TextUtils.isEmpty(favorite.label) ? favorite.label : favorite.contentType.getDisplayName(fragment.context);
                        String content = favorite.content;
                        EditFavoriteDialog dialog = new EditFavoriteDialog();
                        Bundle bundle = new Bundle();
                        // Content and label go into the fragment arguments, which survive the
                        // dialog being re-created.
                        bundle.putString("content", content);
                        bundle.putString("label", label);
                        dialog.setArguments(bundle);
                        dialog.editListener = fragment.emptyViewUpdater;
                        dialog.showSafely(fragment.getActivity(), "EditFavoriteDialogFragment");
                    }
                }
                return;
            }
            case 4: {
                VideoCoverView.Listener listener = ((VideoCoverView) target).listener;
                // Any link in the chain from cover view to player may be missing, and a null
                // listener or controller ends the click with no effect.
                if (listener != null) {
                    // The listener and controller are cast to the concrete types that expose the
                    // outer controller and the presenter, so any other implementation throws
                    // ClassCastException.
                    ControlsHandler controller = ((FullScreenVideoWidgetController.CoverListener) listener).outer.playerListener;
                    if (controller != null) {
                        BaseVideoPlayManagerImpl player = ((CastPlayPresenter.SeekListener) controller).getPresenter();
                        VideoUtils.createMediaItem(player.adapter, player.getCurrentVideoIndex());
                    }
                }
                return;
            }
            default: {
                VaultActivity activity = (VaultActivity) target;
                // The tip is hidden at once, and has_read_ensure_tips is stored as true in vault
                // preferences, so the flag outlives this screen.
                activity.ensureExportTipsView.setVisibility(View.GONE);
                VaultPreferences.prefs.setBoolean(activity, "has_read_ensure_tips", true);
                return;
            }
        }
    }
}
