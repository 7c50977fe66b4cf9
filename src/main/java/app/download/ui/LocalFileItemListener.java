/*
 * Handles clicks on the local video list. A click opens the preview for the chosen file after an
 * interstitial ad. A long click enters edit mode or starts drag selection. The more action opens a
 * bottom-sheet menu whose result goes to a FileMenuResultListener. Each handler reads the
 * fragment's adapter and returns quietly when it is null or the position is outside its items.
 */
package app.download.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import dravovex.InterstitialAdController;
import app.browser.callback.BrowserMenuListener;
import app.callback2.DispatchAdapter;
import app.dialog2.BottomSheetMenuDialog;
import app.downloads2.DownloadedFilesAdapter;
import app.ui.listener3.DeferredTabRunnable;
import app.logging.DebugLog;
import app.vault.ui.AdCloseCallback;
import app.util.ObjectCache;
import com.sollevik.feature.browser.ui.activity.PreviewLocalVideoActivity;
import com.welvelix.thvideoplayer.common.UriData;
import downloadmodel.DownloadRecord;

import java.io.File;
import java.util.ArrayList;

import one.browser.video.downloader.web.navigation.R;

public final class LocalFileItemListener implements BrowserMenuListener {

    public final AllLocalVideoListTabFragment fragment;

    public LocalFileItemListener(AllLocalVideoListTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEditModeChanged(boolean editMode) {
        DebugLog.logFlag("onEditModeChanged : ", editMode, AllLocalVideoListTabFragment.LOG);
    }

    @Override
    public final void onItemClick(int position) {
        AllLocalVideoListTabFragment fragment = this.fragment;

        AllLocalVideoListTabFragment.LOG.debug("onItemClick : " + position);

        DownloadedFilesAdapter adapter = fragment.adapter;
        if (adapter == null) {
            return;
        }
        DownloadRecord record = null;
        // Guards against stale positions: a negative position or one beyond the items leaves
        // record null and the click is ignored.
        if (position >= 0 && adapter.items.size() > position) {
            record = (DownloadRecord) adapter.items.get(position);
        }
        if (record == null) {
            return;
        }

        // The record's title is treated as the file path here. A null title or a file that no
        // longer exists shows the "deleted" toast instead of opening anything.
        String path = record.title;
        if (path == null) {
            AllLocalVideoListTabFragment.LOG.d("open file failed, path is null", null);
            Toast.makeText(fragment.requireContext(), R.string.local_file_has_been_deleted, Toast.LENGTH_SHORT).show();
            return;
        }

        if (!DispatchAdapter.fileExists(path)) {
            Toast.makeText(fragment.requireContext(), R.string.local_file_has_been_deleted, Toast.LENGTH_SHORT).show();
            return;
        }
        // Builds a file Uri for every item, not just the clicked one, so the preview can page
        // through the whole list starting at position.
        ArrayList<?> items = fragment.adapter.items;
        ArrayList<UriData> options = new ArrayList<>();
        for (Object o : items) {
            DownloadRecord item = (DownloadRecord) o;
            File file = new File(item.title);
            UriData itemUrlData = new UriData(Uri.fromFile(file));
            options.add(itemUrlData);
        }
        // options has one entry per item, so this repeats the earlier bounds check on the same
        // list.
        if (position >= 0 && options.size() > position) {
            FragmentActivity activity = fragment.getActivity();
            Intent intent = new Intent(activity, PreviewLocalVideoActivity.class);
            // The Uri list travels through the shared object cache under "url_data_list"; the
            // intent carries only the position.
            ObjectCache.getInstance().put(options, "url_data_list");
            intent.putExtra("key_position", position);
            com.applovin.impl.mediation.j0_2 action = new com.applovin.impl.mediation.j0_2(1, fragment, intent);
            // The preview starts from the ad's close callback, after the "I_OpenFile" ad.
            InterstitialAdController.getInstance().showAd(
                    fragment.requireActivity(),
                    "I_OpenFile",
                    new AdCloseCallback(action)
            );
        } else {
            Toast.makeText(fragment.requireContext(), R.string.local_file_has_been_deleted, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onItemDelete(int position) {
        AllLocalVideoListTabFragment.LOG.debug("onMoreClick : " + position);
        AllLocalVideoListTabFragment fragment = this.fragment;
        DownloadedFilesAdapter adapter = fragment.adapter;
        if (adapter == null) {
            return;
        }
        DownloadRecord record = null;
        if (position >= 0 && adapter.items.size() > position) {
            record = (DownloadRecord) adapter.items.get(position);
        }
        if (record != null) {
            ArrayList<Integer> actions = new ArrayList<>();
            actions.add(1);
            actions.add(11);
            actions.add(5);
            actions.add(6);
            actions.add(4);
            actions.add(7);
            // The action codes and the record's path, title and local path are passed to the
            // bottom-sheet menu.
            BottomSheetMenuDialog dialog = BottomSheetMenuDialog.newInstanceWithFile(actions, record.path, record.title, record.localPath);
            dialog.showDialog(fragment, "MenuBottomSheetDialogFragment");
            // FragmentManager keeps one listener per request key, so each call replaces the
            // previous "click" listener. The new listener carries this record and lives as long as
            // the fragment's lifecycle.
            fragment.getChildFragmentManager().setFragmentResultListener("click", fragment, new FileMenuResultListener(fragment, record));
        }
    }


    @Override
    public final boolean onItemLongClick(int position) {
        AllLocalVideoListTabFragment.LOG.debug("onItemLongClick : " + position);
        AllLocalVideoListTabFragment fragment = this.fragment;

        DownloadedFilesAdapter adapter = fragment.adapter;
        // In selection mode a long press starts a drag selection from the adapter position, using
        // the item's current selected state.
        if (adapter.inSelectionMode) {
            fragment.swipeTouchListener.startDrag(adapter.toAdapterPosition(position), fragment.adapter.isSelected(position));
            return true;
        } else {
            fragment.setEditMode(true);
            // Posting delays DeferredTabRunnable until after setEditMode has been applied on this
            // looper.
            Handler handler = new Handler();
            // DeferredTabRunnable gets this listener and the position.
            DeferredTabRunnable runnable = new DeferredTabRunnable(this, position, 1);
            handler.post(runnable);
            return true;
        }
    }
}
