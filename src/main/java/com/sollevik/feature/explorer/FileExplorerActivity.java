/*
 * Hosts a single file-browser fragment in fl_container and opens the storage root chosen by the
 * "intent_key_storage_mode" extra. Dialog and task callbacks are passed to the current fragment
 * only when it is a FileExplorerFragment; otherwise they are ignored. Rename, directory or file
 * creation, and refresh increment the "file_operate__count" preference and run the rating check,
 * while a finished delete only increments it. Opening a file shows an interstitial ad first and
 * starts the preview once the ad is dismissed.
 */
package com.sollevik.feature.explorer;

import app.async.BundleBuilder;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.fileops.PathListListener;
import app.fileops.StorageUtils;
import app.fileops.TransferProgress;
import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.movecopy.AbstractTitledFragment;
import app.movecopy.FileExplorerFragment;
import app.prefs.BrowserPrefs;
import app.ratestar.RateStarManager;
import app.file2.FileUtils;
import app.util.ObjectCache;
import dravovex.InterstitialAdController;

import com.jalnolin.filesystem.HybridFileParcelable;
import com.sollevik.feature.browser.ui.activity.PreviewLocalVideoActivity;
import com.sollevik.feature.browser.ui.activity.base.OBBaseActivity;
import com.welvelix.thvideoplayer.common.UriData;

import app.rule.CommonRateRule;
import app.rule.FileOperateCountRule;

import dialogs.CreateItemDialog;
import dialogs.RenameDialog;
import dialogs.SortDialog;

import app.collections.CollectionUtils2;

import files.FileEntry;

import app.vault.transfer.CloudProvider;

import one.browser.video.downloader.web.navigation.R;

import ui.listeners.Refreshable;

import app.mvp2.Presenter;

import app.cloudsync.DeleteFilesTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileExplorerActivity extends OBBaseActivity<Presenter>  implements SortDialog.SortListener, DeleteFilesTask.DeleteListener, RenameDialog.RenameListener, PathListListener, CreateItemDialog.CreateItemDialogListener, FileExplorerFragment.FileOpener, Refreshable {

    public static final Logger2 logger = Logger2.forClass(FileExplorerActivity.class);

    /**
     * Adds a CommonRateRule trigger and a FileOperateCountRule condition to a new RateStarManager,
     * then asks it to check whether the rating prompt should appear.
     */
    public final void setupFilterOptions() {
        RateStarManager smartRateDirector2 = new RateStarManager(this);
        smartRateDirector2.addTrigger(new CommonRateRule());
        smartRateDirector2.addCondition(new FileOperateCountRule());
        smartRateDirector2.checkAndShow();
    }

    /**
     * Null until openPath's transaction runs, so the callbacks' instanceof checks fail and they do
     * nothing.
     */
    public final Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    public final void openPath(String path, String title) {
        // An empty or null path is logged, and the current fragment is left unchanged.
        if (TextUtils.isEmpty(path)) {
            logger.error("Path is empty", null);
            return;
        }
        // The opened path is also passed as root_path, so the fragment treats it as its root.
        final String rootDir = path;
        FileEntry file = new FileEntry(path, CloudProvider.UNKNOWN);
        file.attach(this);
        // The open mode is read from the entry after attach, not from the UNKNOWN passed to the
        // constructor.
        final CloudProvider openMode = file.mode;
        Bundle args = BundleBuilder.of("path", path, "root_path", rootDir);
        args.putString("open_mode", openMode.toString());
        args.putString("title", title);
        Fragment fragmentBrowser = new FileExplorerFragment();
        fragmentBrowser.setArguments(args);
        logger.debug("Replace");
        final FragmentManager manager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.fl_container, fragmentBrowser, null);
        // commitAllowingStateLoss lets the replace run even after state is saved, but the change
        // may be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }
    @Override
    public final void openFile(File f) {
        // A missing file shows a toast, and no ad is shown.
        if (!f.exists()) {
            Toast.makeText(this, R.string.local_file_has_been_deleted, Toast.LENGTH_SHORT).show();
            return;
        }

        List<UriData> uris = new ArrayList<>();
        uris.add(new UriData(Uri.fromFile(f)));

        Intent intent = new Intent(this, PreviewLocalVideoActivity.class);
        // The URI list goes through ObjectCache under "url_data_list" rather than the intent;
        // key_position 0 selects its only entry.
        ObjectCache.getInstance().put(uris, "url_data_list");
        intent.putExtra("key_position", 0);
        InterstitialAdController.getInstance().showAd(this, "I_OpenFile", new InterstitialAdController.AdShowCallback() {
            @Override
            public void onAdDismissed() {
                // The preview starts only after the ad is dismissed; any exception is logged and
                // reported with the same deleted-file toast.
                try {
                    FileExplorerActivity.this.startActivity(intent);
                } catch (Exception e) {
                    logger.error(null, e);
                    Toast.makeText(FileExplorerActivity.this, R.string.local_file_has_been_deleted, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public final void onSortSelected(int sortBy) {
        // Sort choices are forwarded only when the container holds a FileExplorerFragment.
        if (getCurrentFragment() instanceof FileExplorerFragment) {
            ((FileExplorerFragment)getCurrentFragment()).onSortSelected(sortBy);
        }
    }

    /**
     * Counts a file operation and checks whether the rating prompt should be shown.
     */
    @Override
    public final void refresh() {
        BrowserPrefs.incrementFunctionUseCount(this, "file_operate__count");
        setupFilterOptions();
    }

    @Override
    public final void onDeleteStarted() {
        if (getCurrentFragment() instanceof FileExplorerFragment) {
            ((FileExplorerFragment)getCurrentFragment()).onDeleteStarted();
        }
    }

    @Override
    public final void onPathSelected(int action, String path, List filter) {
        if (getCurrentFragment() instanceof FileExplorerFragment) {
            ((FileExplorerFragment)getCurrentFragment()).onPathSelected(action, path, filter);
        }
    }

    @Override
    public final void onDeleteFinished(List<HybridFileParcelable> files) {
        if (getCurrentFragment() instanceof FileExplorerFragment) {
            ((FileExplorerFragment)getCurrentFragment()).onDeleteFinished(files);
            // Counts the operation but, unlike rename or create, does not run the rating check.
            BrowserPrefs.incrementFunctionUseCount(this, "file_operate__count");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_explorer);
        final Intent intent = getIntent();
        // A missing extra means mode 0.
        int mode = intent.getIntExtra("intent_key_storage_mode", 0);

        List<TransferProgress> pathInfos = new ArrayList<>();
        // Each storage root becomes a TransferProgress whose fields are reused: currentFile holds
        // the path, percent the storage type and name the display name.
        List<String> roots = StorageUtils.getStorageRoots(MainThreadHandler.appContext);
        if (!CollectionUtils2.isEmpty(roots)) {
            for (String root : roots) {
                FileUtils.StorageInfo spaceInfo = FileUtils.getStorageInfo(root);
                TransferProgress pathInfo = new TransferProgress();
                pathInfo.currentFile = root;
                pathInfo.percent = StorageUtils.getStorageType(root);
                pathInfo.name = StorageUtils.getStorageName(pathInfo.percent, MainThreadHandler.appContext);
                pathInfo.transferredBytes = spaceInfo.totalSpace;
                // Example: 64 GB total and 20 GB usable give transferredBytes 64 GB and totalBytes
                // 44 GB used.
                pathInfo.totalBytes = spaceInfo.totalSpace-spaceInfo.usableSpace;
                pathInfos.add(pathInfo);
            }
        }

        if (!CollectionUtils2.isEmpty(pathInfos)) {
            for (TransferProgress pathInfo : pathInfos) {
                // Opens the first root whose type is 1 for mode 0, or 2 for mode 1; if none
                // matches, nothing is opened and the container stays empty.
                if ((pathInfo.percent == 1 && mode == 0) || (pathInfo.percent == 2 && mode == 1)) {
                    openPath(pathInfo.currentFile, pathInfo.name);
                    break;
                }
            }
        } else {
            // With no storage roots, the activity logs the error and closes.
            logger.error("No storage directories found", null);
            finish();
        }

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                final Fragment current = getCurrentFragment();
                // A titled fragment handles back by refreshing its content; anything else closes
                // the activity.
                if (current instanceof AbstractTitledFragment) {
                    ((AbstractTitledFragment) current).refreshContent();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public final void onRename(FileEntry oldFile, FileEntry newFile) {
        // Like create and refresh, a successful rename counts the operation and runs the rating
        // check, but only when a FileExplorerFragment is shown.
        if (getCurrentFragment() instanceof FileExplorerFragment) {
            ((FileExplorerFragment)getCurrentFragment()).onRename(oldFile, newFile);
            BrowserPrefs.incrementFunctionUseCount(this, "file_operate__count");
            setupFilterOptions();
        }
    }

    @Nullable
    @Override
    public final View getContentRootView() {
        // The same container that holds the file-browser fragment.
        return this.findViewById(R.id.fl_container);
    }

    @Override
    public final void onDirectoryCreated(FileEntry f) {
        // The count and rating check run only when the fragment received the event.
        if (getCurrentFragment() instanceof FileExplorerFragment) {
            ((FileExplorerFragment)getCurrentFragment()).onDirectoryCreated(f);
            BrowserPrefs.incrementFunctionUseCount(this, "file_operate__count");
            setupFilterOptions();
        }
    }

    @Override
    public final int getContentRootFlags() {
        return 15;
    }

    @Override
    public final void onFileCreated(FileEntry f, boolean edit) {
        // edit is passed through unchanged for the fragment to handle.
        if (getCurrentFragment() instanceof FileExplorerFragment) {
            ((FileExplorerFragment)getCurrentFragment()).onFileCreated(f, edit);
            BrowserPrefs.incrementFunctionUseCount(this, "file_operate__count");
            setupFilterOptions();
        }
    }
}
