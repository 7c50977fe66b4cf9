/*
 * Hosts the file manager home screen: a four-column grid backed by CleanAdapter, whose contents
 * are set through the view methods showPage, hideEmptyPage and showCardItem. onCreate builds the
 * title bar, registers the result launchers and the adapter, then checks storage access. With
 * access it calls the presenter at once; without it, it stores success and error callbacks on the
 * holder and starts the platform request. onResume refreshes the vault red dot and calls the
 * presenter's clearAll, and onDestroy sets isDestroyed so that later showPage calls leave the
 * adapter alone.
 */
package com.sollevik.feature.browser.ui.activity.filemanager;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.mediation.AdManager;

import app.analytics.EventTracker;

import app.callback.ActivityResultDispatcher;
import app.callback.ClickHandler;
import app.callback.DelayedRunnable;
import app.callback.DismissDialogListener;
import app.callback.FileActionClickListener;
import app.callback.FileGridSpanSizeLookup;
import app.callback.FileManagerCallback;
import app.callback.FileManagerHolder;
import app.callback.MixedCallback;
import app.callback.NoOpCallback;
import app.callback.OpenRootDirectoryListener;
import app.callback.TaskRunnable;

import com.sollevik.feature.browser.ui.activity.DownloadManagerActivity;
import com.sollevik.feature.browser.ui.activity.base.OBBaseActivity;
import com.sollevik.feature.browser.ui.presenter.FileManagerPresenter;
import com.welvelix.common.ui.fastscroller.FastScrollerBuilder;
import com.welvelix.common.ui.view.TitleBar;
import com.belnorex.activities.VaultActivity;

import androidx.core.content.ContextCompat;

import app.view.FileManagerActions;
import app.view.FileManagerView;

import app.control.BooleanBranchCallback;

import app.ui.CleanAdapter;

import permission.PermissionHelper;

import browserconfig.UserAgent;

import app.lifecycle2.Logger2;

import app.download.model.DownloadState;
import downloadmodel.TransferCounts;

import app.presenter.BindPresenter;

import one.browser.video.downloader.web.navigation.R;

import app.permission.PermissionRequester;

import ads.annotations.PermissionUtil;

import app.media2.BrowserActivityHolder;

import app.vault.files.VaultPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@BindPresenter(FileManagerPresenter.class)
public class FileManagerActivity extends OBBaseActivity<FileManagerActions> implements FileManagerView {

    public static final Logger2 LOG = new Logger2("FileManagerActivity");

    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls are paired.
     */
    public PermissionRequester permissionRequester;
    public TitleBar titleBar;
    public ImageView vaultIcon;
    public ImageView vaultRedDot;
    public RecyclerView recyclerView;

    public CleanAdapter fileAdapter;
    /**
     * Set in onDestroy, and showPage checks it so that a call arriving after destruction does not
     * touch the adapter.
     */
    public boolean isDestroyed = false;

    /**
     * Read once from the "is_guide_mode" extra in onCreate and copied to the adapter's showGuide.
     */
    public boolean isGuideMode;
    public boolean needReload;
    public ActivityResultLauncher<Intent> vaultLauncher;
    public ActivityResultLauncher<Intent> downloadManagerLauncher;
    public ActivityResultLauncher<Intent> scanJunkLauncher;
    public ActivityResultLauncher<Intent> pickerLauncher;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_manager);
        permissionRequester = new PermissionRequester(this, R.string.app_name);
        permissionRequester.registerResultReceiver();
        boolean isGuideMode = false;
        if (getIntent() != null) {
            isGuideMode = getIntent().getBooleanExtra("is_guide_mode", false);
        }
        this.isGuideMode = isGuideMode;

        titleBar = findViewById(R.id.title_bar);
        recyclerView = findViewById(R.id.recycler_view);
        vaultIcon = findViewById(R.id.iv_vault);
        vaultRedDot = findViewById(R.id.iv_vault_red_dot);

        vaultIcon.setOnClickListener(new FileActionClickListener(this, 0));

        // Empty list, so the title bar gets no menu items.
        ArrayList<TitleBar.TitleButton> menuItems = new ArrayList<>();

        TitleBar.TitleButton titleBarBackListener = new TitleBar.TitleButton(new TitleBar.IconRes(R.drawable.ic_vector_back),
                new ClickHandler(this, 0)::onClick);
        TitleBar.Configure titleBarConfigureBase = titleBar.getConfigure();
        titleBarConfigureBase.reset();
        titleBarConfigureBase.titleBar.elevation = 0.0f;
        titleBarConfigureBase.titleBar.leftButton = titleBarBackListener;

        titleBarConfigureBase.titleBar.menuItems = menuItems;
        titleBarConfigureBase.setTitleTypeface(TitleBar.TitleMode.View, UserAgent.Fonts.mediumTypeface);


        titleBarConfigureBase.setTitle(R.string.my_files);

        titleBarConfigureBase.titleBar.titleColor = ContextCompat.getColor(this, R.color.text_common_color_first);
        titleBarConfigureBase.titleBar.backgroundColor = ContextCompat.getColor(this, R.color.primary_bg_color_for_table);
        titleBarConfigureBase.titleBar.iconColor = ContextCompat.getColor(this, R.color.text_common_color_first);
        titleBarConfigureBase.apply();

        // All four launchers are registered here because AndroidX requires
        // registerForActivityResult before the activity is started, and registering later throws.
        // Results from downloadManagerLauncher, used at the end of onCreate, go to
        // FileManagerCallback.
        downloadManagerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new FileManagerCallback(this));

        pickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new NoOpCallback()
        );
        vaultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new MixedCallback(this, 0)
        );
        scanJunkLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultDispatcher(this, 0)
        );

        fileAdapter = new CleanAdapter(this);
        fileAdapter.showGuide = isGuideMode;

        CleanAdapter cleanAdapter = fileAdapter;
        // host is set to a FileManagerHolder built from this activity before the adapter is
        // attached.
        cleanAdapter.host = new FileManagerHolder(this);

        recyclerView.setAdapter(cleanAdapter);
        // Four spans per row, with FileGridSpanSizeLookup deciding how many of them each item
        // takes.
        GridLayoutManager gridLayoutManagerNew = new GridLayoutManager(this, 4);
        gridLayoutManagerNew.setSpanSizeLookup(new FileGridSpanSizeLookup());
        recyclerView.setLayoutManager(gridLayoutManagerNew);

        FastScrollerBuilder fastScrollerNew = new FastScrollerBuilder(recyclerView);
        Drawable thumbDrawable = ContextCompat.getDrawable(this, R.drawable.img_fast_scroller_thumb);
        // Fails fast with NullPointerException if the thumb drawable cannot be loaded.
        Objects.requireNonNull(thumbDrawable);

        fastScrollerNew.thumbDrawable = thumbDrawable;
        fastScrollerNew.autoHide = false;
        fastScrollerNew.build();

        EventTracker.getInstance().trackEvent("enter_files_tab", null);

        BrowserActivityHolder adHelper = holder;
        // Storage access means all-files access on API 30 (R) and later, and both
        // READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE on older versions.
        boolean isGranted;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            isGranted = Environment.isExternalStorageManager();
        } else {
            String[] storagePermissions = new String[]{
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"
            };
            isGranted = PermissionUtil.hasPermissions(adHelper.activity, storagePermissions);
        }

        // Without access, the success callback DelayedRunnable and the error callback TaskRunnable
        // are stored on the holder first. The state is then checked again: if it is already
        // granted, the success callback runs at once. Otherwise, API 30 and later open the
        // all-files settings screen through the holder's launcher, and older versions request the
        // two permissions, with BooleanBranchCallback choosing success or error.
        if (!isGranted) {
            com.applovin.impl.mediation.ads.h_2.b("source", "usage tracking", EventTracker.getInstance(), "request_permission");

            BrowserActivityHolder adHelperFunction = holder;
            DelayedRunnable configCallbackWrapper = new DelayedRunnable(this, 0);
            TaskRunnable errorCallback = new TaskRunnable(this, 0);
            adHelperFunction.configHolder = configCallbackWrapper;
            adHelperFunction.promptListener = errorCallback;

            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    configCallbackWrapper.run();
                } else {
                    PermissionHelper.launchManageAllFiles(adHelperFunction.activity, adHelperFunction.intentLauncher);
                    AdManager.getInstance();
                    AdManager.preloadAds();

                }
            } else {
                String[] legacyPermissions = new String[]{
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                };
                if (adHelperFunction.adHelper.hasAllPermissions(legacyPermissions)) {
                    configCallbackWrapper.run();
                } else {
                    adHelperFunction.adHelper.requestPermissions(legacyPermissions, new BooleanBranchCallback(configCallbackWrapper, errorCallback), false, false);
                }
            }
            // Runs on every no-access path, after the request has been started.
            AdManager.getInstance();
            AdManager.preloadAds();

        } else {
            // With access already present, no request is made and the presenter is called at once
            // with setAllSelected(true).
            presenterDelegate.getPresenter().setAllSelected(true);
        }

        // An "open_download_manage" extra opens DownloadManagerActivity on top, and its result
        // goes to FileManagerCallback.
        if (getIntent().getBooleanExtra("open_download_manage", false)) {
            downloadManagerLauncher.launch(new Intent(this, DownloadManagerActivity.class));
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
        permissionRequester.unregisterResultReceiver();
    }

    /**
     * With a non-empty list, the paths are applied only when page is a valid index, which becomes
     * recentCount. For example, page 3 with 5 paths updates the adapter, while page 5 with 5 paths
     * is ignored and the old data stays. A null or empty list installs an empty list with
     * recentCount -1. Both updating cases turn showAll off.
     */
    @Override
    public final void showPage(int page, List paths) {
        if (!isDestroyed) {
            if (paths != null && !paths.isEmpty()) {
                if (page < paths.size()) {
                    fileAdapter.showAll = false;
                    fileAdapter.filePaths = paths;
                    fileAdapter.recentCount = page;
                    fileAdapter.notifyDataSetChanged();
                }
            } else {
                fileAdapter.showAll = false;
                fileAdapter.filePaths = new ArrayList<String>();
                fileAdapter.recentCount = -1;
                fileAdapter.notifyDataSetChanged();
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void hideEmptyPage() {
        // Turns showAll on and redraws every row; the next showPage turns it off again.
        fileAdapter.showAll = true;
        fileAdapter.notifyDataSetChanged();
    }

    /**
     * Chooses one download card status by priority. A first count above 0 gives Downloading;
     * otherwise a third count above 0 gives DownloadError; otherwise a second count above 0 gives
     * Downloaded, and the chosen count is shown. Example: first 0, third 2, second 5 gives
     * DownloadError with 2. transferCounts is stored even when nothing is redrawn.
     */
    @Override
    public final void showCardItem(TransferCounts config) {
        CleanAdapter adapter = fileAdapter;
        if (adapter != null) {
            Logger2 adapterLog = CleanAdapter.LOG;
            adapter.transferCounts = config;
            long count = config.first;
            DownloadState state;
            if (count > 0L) {
                state = DownloadState.Downloading;
            } else {
                count = config.third;
                if (count > 0L) {
                    state = DownloadState.DownloadError;
                } else {
                    count = config.second;
                    if (count <= 0L) {
                        // All three counts are 0 or less, so the card falls back to None with 0
                        // and is redrawn without comparing against the old values.
                        adapterLog.debug("no download count to show. use default ui");
                        adapter.downloadState = DownloadState.None;
                        adapter.downloadCount = 0L;
                        // Only adapter position 1 is redrawn, not the whole list.
                        adapter.notifyItemChanged(1);
                        return;
                    }
                    state = DownloadState.Downloaded;
                }
            }
            // Only refresh the card when the status or its count changed
            if (adapter.downloadState != state || count != adapter.downloadCount) {
                adapterLog.debug("downloadStatus or count is not the same , notify");
                adapter.downloadState = state;
                adapter.downloadCount = count;
                adapter.notifyItemChanged(1);
            }
        }
    }

    public final void showPathDialog(Context context, String path) {
        new AlertDialog.Builder(context)
                .setTitle(getString(R.string.open))
                .setMessage(getString(R.string.desc_path, path))
                .setPositiveButton(getString(R.string.open), new OpenRootDirectoryListener(this))
                .setNegativeButton(getString(R.string.cancel), new DismissDialogListener())
                .show();
    }

    /**
     * Request code 100 with RESULT_OK opens VaultActivity; any other result is ignored here once
     * the superclass has seen it.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 100 && resultCode == RESULT_OK) {
            startActivity(new Intent(this, VaultActivity.class));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The red dot stays visible until the "has_entered_vault" preference is true, and it is
        // rechecked on every resume.
        if (VaultPreferences.prefs.getBoolean(this, "has_entered_vault", false)) {
            vaultRedDot.setVisibility(View.GONE);
        } else {
            vaultRedDot.setVisibility(View.VISIBLE);
        }
        // Runs on every resume, including the first one right after onCreate.
        presenterDelegate.getPresenter().clearAll();
    }


    @Override
    public final int getContentRootFlags() {
        return 15;
    }

    @Nullable
    @Override
    public final View getContentRootView() {
        return findViewById(R.id.root_view);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
