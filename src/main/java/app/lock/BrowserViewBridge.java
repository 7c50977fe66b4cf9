/*
 * Adapts one untyped target object to the RenameListener and ScrollStateListener callbacks. Each
 * handler casts target to the type it works on: MediaSelectFragment for visibility, sorting,
 * filtering and select-all, or ImageSelectBarSpinnerListener for spinner events. An instance
 * therefore serves only the handlers that match the object it was built with. getInstance keeps
 * one shared bridge whose target is a FingerprintAuthenticator.
 */
package app.lock;

import downloadmodel.DownloadRecord;

import android.content.Context;
import android.view.View;

import app.browser.videolist.MediaSelectFragment;
import app.browser.videolist.SelectAllStateUpdater;
import app.ui.DownloadImageAdapter;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import app.lifecycle2.Logger2;

import com.sollevik.feature.browser.ui.view.ImageSelectBar;
import com.sollevik.feature.browser.ui.view.ImageSelectBarSpinnerListener;

import fingerprint.FingerprintAuthenticator;

import java.util.List;

import app.dragselect.ScrollStateListener;
import app.listener.RenameListener;

public final class BrowserViewBridge implements RenameListener, ScrollStateListener {
    public static BrowserViewBridge instance;
    /**
     * Declared as Object so that a single class can serve several unrelated owners. A handler
     * whose cast does not match the stored object throws ClassCastException.
     */
    public Object target;

    public BrowserViewBridge() {
    }

    public BrowserViewBridge(Object obj) {
        this.target = obj;
    }

    /**
     * The bridge is built lazily inside a double null check under the class lock. Only the first
     * caller's context is used, reduced to its application context and wrapped by
     * FingerprintManagerCompat. Later calls return the same bridge whatever context they pass.
     */
    public static BrowserViewBridge getInstance(Context context) {
        if (instance == null) {
            synchronized (BrowserViewBridge.class) {
                if (instance == null) {
                    BrowserViewBridge b = new BrowserViewBridge();
                    FingerprintAuthenticator authenticator = new FingerprintAuthenticator();
                    authenticator.ready = false;
                    authenticator.context = FingerprintManagerCompat.from(context.getApplicationContext());
                    b.target = authenticator;
                    instance = b;
                }
            }
        }
        return instance;
    }

    @Override
    public void onEnabledChanged(boolean z) {
        // GONE removes the list from layout entirely, rather than leaving an empty gap as
        // INVISIBLE would.
        MediaSelectFragment fragment = (MediaSelectFragment) this.target;
        if (z) {
            fragment.mediaRecyclerView.setVisibility(View.VISIBLE);
        } else {
            fragment.mediaRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onOptionSelected(int i, String str) {
        // The sort index is stored on the bar and the spinner icons are reset first, so the
        // callback below reads the new sortType. Example: picking option 1 sets sortType to 1 and
        // then calls clickCallBack.onPositionChanged(1). No callback is made when clickCallBack is
        // null.
        ImageSelectBarSpinnerListener imageSelectBarSpinnerListener = (ImageSelectBarSpinnerListener) this.target;
        ImageSelectBar imageSelectBar = imageSelectBarSpinnerListener.imageSelectBar;
        imageSelectBar.sortType = i;
        imageSelectBar.spinnerLayout.resetSpinnerIcons();
        imageSelectBar = imageSelectBarSpinnerListener.imageSelectBar;
        ScrollStateListener videoSelectListener = imageSelectBar.clickCallBack;
        if (videoSelectListener != null) {
            videoSelectListener.onPositionChanged(imageSelectBar.sortType);
        }
    }

    @Override
    public void onPositionChanged(int i) {
        MediaSelectFragment downloadSelectDialogFragment = (MediaSelectFragment) this.target;
        // Only 0 and 1 change sortType. Any other value keeps the previous order type, but the
        // list is still re-sorted below.
        if (i != 0) {
            if (i == 1) {
                downloadSelectDialogFragment.sortType = 1;
            }
        } else {
            downloadSelectDialogFragment.sortType = 0;
        }
        Logger2 logger2 = MediaSelectFragment.LOGGER;
        downloadSelectDialogFragment.sortMediaList();
    }

    @Override
    public void onStop(int i) {
        MediaSelectFragment downloadSelectDialogFragment = (MediaSelectFragment) this.target;
        // Only 10, 11 and 12 are stored as the size filter. Other codes leave sizeFilter as it
        // was, but the reset below still runs.
        switch (i) {
            case 10:
                downloadSelectDialogFragment.sizeFilter = 10;
                break;
            case 11:
                downloadSelectDialogFragment.sizeFilter = 11;
                break;
            case 12:
                downloadSelectDialogFragment.sizeFilter = 12;
                break;
        }
        // The reset runs only when the grid adapter exists. It empties the current items, zeroes
        // the count text and then asks the view provider to reload with the current sizeFilter and
        // referrerUrl. Example: stop(11) clears the grid, shows "0/0"-style counts, and calls
        // showToggle(11, referrerUrl, true).
        DownloadImageAdapter downloadImageAdapter = downloadSelectDialogFragment.imageGridAdapter;
        if (downloadImageAdapter != null) {
            List<DownloadRecord> list = downloadImageAdapter.items;
            if (list != null) {
                list.clear();
                downloadImageAdapter.notifyDataSetChanged();
            }
            downloadSelectDialogFragment.imageSelectBar.updateCountText(0, 0);
            downloadSelectDialogFragment.viewProvider.get().showToggle(downloadSelectDialogFragment.sizeFilter, downloadSelectDialogFragment.referrerUrl, true);
            downloadSelectDialogFragment.updateSelection();
        }
    }

    @Override
    public void onPopupDismissed() {
        ((ImageSelectBarSpinnerListener) this.target).imageSelectBar.spinnerLayout.resetSpinnerIcons();
    }

    @Override
    public void onActiveChanged(boolean z) {
        MediaSelectFragment downloadSelectDialogFragment = (MediaSelectFragment) this.target;
        // true sets paused on every item and false clears it on every item. In both branches,
        // notifyItemChanged with SELECTION_PAYLOAD goes out only for items whose flag actually
        // flips. The select-all listener runs once after the loop.
        int i = 0;
        if (z) {
            DownloadImageAdapter downloadImageAdapter = downloadSelectDialogFragment.imageGridAdapter;
            if (downloadImageAdapter.items != null) {
                int i2;
                for (i2 = 0; i2 < downloadImageAdapter.items.size(); i2++) {
                    DownloadRecord downloadItem = downloadImageAdapter.items.get(i2);
                    if (!downloadItem.paused) {
                        downloadItem.paused = true;
                        // The payload lets bound views apply a partial update for the selection
                        // change instead of a full rebind.
                        downloadImageAdapter.notifyItemChanged(i2, DownloadImageAdapter.SELECTION_PAYLOAD);
                    }
                }
                SelectAllStateUpdater listener = downloadImageAdapter.listener;
                if (listener != null) {
                    listener.updateSelectAllState();
                }
            }
            // This runs even when items is null, and it rebinds the whole grid after the per-item
            // notifications.
            downloadImageAdapter.notifyDataSetChanged();
        } else {
            DownloadImageAdapter downloadImageAdapter2 = downloadSelectDialogFragment.imageGridAdapter;
            if (downloadImageAdapter2.items != null) {
                while (i < downloadImageAdapter2.items.size()) {
                    DownloadRecord downloadItem2 = downloadImageAdapter2.items.get(i);
                    if (downloadItem2.paused) {
                        downloadItem2.paused = false;
                        downloadImageAdapter2.notifyItemChanged(i, DownloadImageAdapter.SELECTION_PAYLOAD);
                    }
                    i++;
                }
                SelectAllStateUpdater listener2 = downloadImageAdapter2.listener;
                if (listener2 != null) {
                    listener2.updateSelectAllState();
                }
            }
            downloadImageAdapter2.notifyDataSetChanged();
        }
        Logger2 logger2 = MediaSelectFragment.LOGGER;
        // updateSelection runs after the flags change, whichever way they went.
        downloadSelectDialogFragment.updateSelection();
    }
}
