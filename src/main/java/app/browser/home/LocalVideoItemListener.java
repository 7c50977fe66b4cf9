/*
 * Handles item gestures in the local video list of AllLocalVideoListFragment, reading items from
 * the fragment's DocumentListAdapter. A long press either turns on selection mode and defers the
 * follow-up to a posted runnable, or toggles the pressed item when selection mode is already on.
 * The more button opens a bottom menu for the item and registers a result listener for the choice
 * made in it. A plain click builds a playlist of every item that has a file path. It then opens
 * PreviewLocalVideoActivity at the clicked entry through the interstitial helper.
 */
package app.browser.home;

import one.browser.video.downloader.web.navigation.R;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.sollevik.feature.browser.ui.activity.PreviewLocalVideoActivity;
import com.welvelix.thvideoplayer.common.UriData;

import ads2.InterstitialAdHelper;
import app.callback2.DispatchAdapter;
import app.callback3.SelectionListener;
import app.dialog.BottomMenuDialogFragment;
import app.dispatch4.TaskDispatcher;
import app.documents.DocumentListAdapter;
import app.file2.TempStore;
import app.lifecycle2.Logger2;
import app.logging.LogHelper;
import app.model.DownloadItem;
import app.ui.listener3.ActionCallback;
import app.ui.listener3.DeferredTabRunnable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class LocalVideoItemListener implements SelectionListener {
    public final AllLocalVideoListFragment fragment;

    public LocalVideoItemListener(AllLocalVideoListFragment allLocalVideoListFragment) {
        this.fragment = allLocalVideoListFragment;
    }

    @Override
    public final boolean isItemSelected(int position) {
        LogHelper.logWithIndex("onItemLongClick : ", position, AllLocalVideoListFragment.LOG);
        final DocumentListAdapter documentListAdapter = fragment.videoAdapter;
        if (!documentListAdapter.selectionMode) {
            fragment.setSelectionMode(true);
            // Posting to a new Handler runs the DeferredTabRunnable after the current message
            // finishes, so the selection mode change is applied first. The Handler binds to the
            // calling thread's looper.
            new Handler().post(new DeferredTabRunnable(this, position, 1));
        } else {
            final DownloadItem item = documentListAdapter.getItem(position);
            fragment.touchListener.toggleSelection(item, fragment.videoAdapter.isItemSelected(position));
        }
        // Returns true in both cases, so the long press is reported as consumed.
        return true;
    }

    @Override
    public final void toggleItem(int position) {
        LogHelper.logWithIndex("onMoreClick : ", position, AllLocalVideoListFragment.LOG);
        final AllLocalVideoListFragment allLocalVideoListFragment = fragment;
        final DocumentListAdapter documentListAdapter = allLocalVideoListFragment.videoAdapter;
        if (documentListAdapter != null) {
            DownloadItem downloadItem = null;
            // A negative or out-of-range position leaves the item null, and the method then does
            // nothing.
            if (position >= 0) {
                if (documentListAdapter.files.size() > position) {
                    downloadItem = documentListAdapter.files.get(position);
                }
            }
            if (downloadItem != null) {
                ArrayList<Integer> arrayList = new ArrayList<>();
                arrayList.add(1);
                arrayList.add(11);
                arrayList.add(5);
                arrayList.add(6);
                arrayList.add(4);
                arrayList.add(7);
                // The bottom sheet receives the six action codes in this order, plus the item's
                // thumbnail URL, path and name.
                BottomMenuDialogFragment bottomMenuDialogFragment = BottomMenuDialogFragment.newInstanceWithFile(arrayList, downloadItem.thumbnailUrl, downloadItem.filePath, downloadItem.fileName);
                bottomMenuDialogFragment.showDialog(allLocalVideoListFragment, "MenuBottomSheetDialogFragment");
                // The "click" result is received on the child fragment manager, with this fragment
                // as lifecycle owner. Setting it again replaces the listener from an earlier menu,
                // so only the latest item is acted on.
                allLocalVideoListFragment.getChildFragmentManager().setFragmentResultListener("click", allLocalVideoListFragment, new ActionCallback(3, allLocalVideoListFragment, downloadItem));
            }
        }
    }

    @Override
    public final void setSelectionMode(boolean enabled) {
        // Only logs the change and updates no state.
        AllLocalVideoListFragment.LOG.debug("onEditModeChanged : " + enabled);
    }

    @Override
    public final void onItemClick(int position) {
        Logger2 logger2 = AllLocalVideoListFragment.LOG;
        LogHelper.logWithIndex("onItemClick : ", position, logger2);
        final AllLocalVideoListFragment allLocalVideoListFragment = fragment;
        final DocumentListAdapter documentListAdapter = allLocalVideoListFragment.videoAdapter;
        DownloadItem downloadItem = null;
        if (documentListAdapter != null) {
            if (position >= 0) {
                if (documentListAdapter.files.size() > position) {
                    downloadItem = documentListAdapter.files.get(position);
                }
            }
            if (downloadItem != null) {
                String str = downloadItem.filePath;
                // A null path and a missing file both show the same failure toast, but only the
                // null case is also logged as an error.
                if (str == null) {
                    logger2.error("open file failed, path is null", null);
                    Toast.makeText(allLocalVideoListFragment.requireContext(), R.string.open_file_failed_hint, 0).show();
                } else if (!DispatchAdapter.fileExists(str)) {
                    Toast.makeText(allLocalVideoListFragment.requireContext(), R.string.open_file_failed_hint, 0).show();
                } else {
                    List<DownloadItem> localVideos = allLocalVideoListFragment.videoAdapter.files;
                    ArrayList arrayList = new ArrayList();
                    int playPosition = position;
                    int index = 0;
                    // Items without a path are left out of the playlist, and each such item before
                    // the clicked position moves playPosition down by one. Example: paths [a,
                    // null, b, c] with position 2 give the playlist [a, b, c] and playPosition 1,
                    // which is b.
                    for (DownloadItem downloadItem2 : localVideos) {
                        if (downloadItem2.filePath == null) {
                            if (index < position) {
                                playPosition--;
                            }
                            index++;
                            continue;
                        }
                        index++;
                        File file = new File(downloadItem2.filePath);
                        arrayList.add(new UriData(Uri.fromFile(file)));
                    }
                    // Checks the index before it goes to the player, and shows the failure toast
                    // when it is out of range.
                    if (playPosition < 0 || arrayList.size() <= playPosition) {
                        Toast.makeText(allLocalVideoListFragment.requireContext(), R.string.open_file_failed_hint, 0).show();
                        return;
                    }
                    FragmentActivity hostActivity = allLocalVideoListFragment.getActivity();
                    Intent intent = new Intent(hostActivity, PreviewLocalVideoActivity.class);
                    // The playlist is passed through TempStore under "url_data_list", and only the
                    // start position travels in the intent.
                    TempStore.getInstance().put(arrayList, "url_data_list");
                    intent.putExtra("key_position", playPosition);
                    TaskDispatcher taskDispatcher = new TaskDispatcher(13, allLocalVideoListFragment, intent);
                    // RunnableAction runs the TaskDispatcher that holds the intent when the
                    // interstitial helper calls onCleanup for the "I_OpenFile" key.
                    InterstitialAdHelper.tryShowInterstitial(allLocalVideoListFragment.requireActivity(), "I_OpenFile", new RunnableAction(taskDispatcher));
                }
            }
        }
    }
}
