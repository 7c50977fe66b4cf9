package app.lock;

import app.download.model.DownloadItem;

import android.content.Context;

import app.download.ui.DownloadImageAdapter;
import app.download.ui2.DownloadSelectDialogFragment;
import app.download.ui2.SelectAllStateUpdater;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import app.lifecycle2.Logger2;

import com.sollevik.feature.browser.ui.view.ImageSelectBar;
import com.sollevik.feature.browser.ui.view.ImageSelectBarSpinnerListener;

import fingerprint.FingerprintAuthenticator;

import java.util.List;

import app.callback.RenameListener;
import dragselect.VideoSelectListener;

public final class BrowserViewBridge implements RenameListener, VideoSelectListener {
    public static BrowserViewBridge instance;
    public Object target;

    public BrowserViewBridge() {
    }

    public BrowserViewBridge(Object obj) {
        this.target = obj;
    }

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
    public void setProgressVisible(boolean z) {
        DownloadSelectDialogFragment fragment = (DownloadSelectDialogFragment) this.target;
        if (z) {
            fragment.recyclerView.setVisibility(0);
        } else {
            fragment.recyclerView.setVisibility(8);
        }
    }

    @Override
    public void onSelectionChanged(int i, String str) {
        ImageSelectBarSpinnerListener imageSelectBarSpinnerListener = (ImageSelectBarSpinnerListener) this.target;
        ImageSelectBar imageSelectBar = imageSelectBarSpinnerListener.selectBar;
        imageSelectBar.sortType = i;
        imageSelectBar.spinnerLayout.refresh();
        imageSelectBar = imageSelectBarSpinnerListener.selectBar;
        VideoSelectListener videoSelectListener = imageSelectBar.clickCallback;
        if (videoSelectListener != null) {
            videoSelectListener.onModeChanged(imageSelectBar.sortType);
        }
    }

    @Override
    public void onModeChanged(int i) {
        DownloadSelectDialogFragment downloadSelectDialogFragment = (DownloadSelectDialogFragment) this.target;
        if (i != 0) {
            if (i == 1) {
                downloadSelectDialogFragment.sortType = 1;
            }
        } else {
            downloadSelectDialogFragment.sortType = 0;
        }
        Logger2 logger2 = DownloadSelectDialogFragment.LOG;
        downloadSelectDialogFragment.sortItems();
    }

    @Override
    public void onSortChanged(int i) {
        DownloadSelectDialogFragment downloadSelectDialogFragment = (DownloadSelectDialogFragment) this.target;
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
        DownloadImageAdapter downloadImageAdapter = downloadSelectDialogFragment.gridAdapter;
        if (downloadImageAdapter != null) {
            List<DownloadItem> list = downloadImageAdapter.items;
            if (list != null) {
                list.clear();
                downloadImageAdapter.notifyDataSetChanged();
            }
            downloadSelectDialogFragment.imageSelectBar.updateCount(0, 0);
            downloadSelectDialogFragment.sparseListHolder.getSparseListView().setSparseFlag(downloadSelectDialogFragment.sizeFilter, downloadSelectDialogFragment.referrerUrl, true);
            downloadSelectDialogFragment.updateSelectedCount();
        }
    }

    @Override
    public void onRefresh() {
        ((ImageSelectBarSpinnerListener) this.target).selectBar.spinnerLayout.refresh();
    }

    @Override
    public void setAllSelected(boolean z) {
        DownloadSelectDialogFragment downloadSelectDialogFragment = (DownloadSelectDialogFragment) this.target;
        int i = 0;
        if (z) {
            DownloadImageAdapter downloadImageAdapter = downloadSelectDialogFragment.gridAdapter;
            if (downloadImageAdapter.items != null) {
                int i2;
                for (i2 = 0; i2 < downloadImageAdapter.items.size(); i2++) {
                    DownloadItem downloadItem = downloadImageAdapter.items.get(i2);
                    if (!downloadItem.selected) {
                        downloadItem.selected = true;
                        downloadImageAdapter.notifyItemChanged(i2, DownloadImageAdapter.CHECKED_CHANGE_PAYLOAD);
                    }
                }
                DownloadImageAdapter.Listener listener = downloadImageAdapter.listener;
                if (listener != null) {
                    ((SelectAllStateUpdater) listener).refreshSelectAllState();
                }
            }
            downloadImageAdapter.notifyDataSetChanged();
        } else {
            DownloadImageAdapter downloadImageAdapter2 = downloadSelectDialogFragment.gridAdapter;
            if (downloadImageAdapter2.items != null) {
                while (i < downloadImageAdapter2.items.size()) {
                    DownloadItem downloadItem2 = downloadImageAdapter2.items.get(i);
                    if (downloadItem2.selected) {
                        downloadItem2.selected = false;
                        downloadImageAdapter2.notifyItemChanged(i, DownloadImageAdapter.CHECKED_CHANGE_PAYLOAD);
                    }
                    i++;
                }
                DownloadImageAdapter.Listener listener2 = downloadImageAdapter2.listener;
                if (listener2 != null) {
                    ((SelectAllStateUpdater) listener2).refreshSelectAllState();
                }
            }
            downloadImageAdapter2.notifyDataSetChanged();
        }
        Logger2 logger2 = DownloadSelectDialogFragment.LOG;
        downloadSelectDialogFragment.updateSelectedCount();
    }
}
