/*
 * Presenter for the backup manager screen. Attaching a view creates a main-thread handler and a
 * PermissionRequester for the view's context, and registers its result receiver. Detaching
 * unregisters it and drops queued posts. The presenter listens on EventBus only between onResume
 * and onPause. Each BackupDirectory.Marker event starts runBackupScan, which hands the view and
 * the BackupDirectory instance to a BackupApkLoader on TaskExecutor.executor.
 */
package com.belrovio.appmanager.ui.presenter;

import android.Manifest;
import android.os.Handler;
import android.os.Looper;

import app.lifecycle2.TaskExecutor;
import contract.AppBackupManagerView;
import app.backup2.BackupApkLoader;
import app.mvp2.BasePresenter;
import app.mvp.MvpView;
import app.permission.PermissionRequester;
import app.storage.BackupDirectory;

import one.browser.video.downloader.web.navigation.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppBackupManagerPresenter extends BasePresenter {
    public static final String[] storagePermissions = new String[] {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    public Handler mainHandler;
    /**
     * Created only in onViewAttached, so onViewDetached depends on an earlier attach; otherwise
     * this field is still null when it is dereferenced.
     */
    public PermissionRequester loadingDialog;

    @Override
    public final void onViewAttached(MvpView mvpView) {
        AppBackupManagerView backupView = (AppBackupManagerView) mvpView;
        // Posts go to the main thread, and onViewDetached drops anything still queued.
        mainHandler = new Handler(Looper.getMainLooper());

        loadingDialog = new PermissionRequester(backupView.getContext(), R.string.title_backup_manager);
        // Paired with the unregister call in onViewDetached, so the two must stay balanced.
        loadingDialog.registerResultReceiver();
    }

    @Override
    public final void onViewDetached() {
        loadingDialog.unregisterResultReceiver();
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onPause() {
        // While paused, Marker events are not delivered, so no scan starts until onResume
        // registers again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onResume() {
        // onResume can run many times, and EventBus throws when the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public final void runBackupScan() {
        final AppBackupManagerView backupView = (AppBackupManagerView) view;
        // With no view attached there is no context for the directory lookup, so the scan is
        // skipped.
        if (backupView == null) {
            return;
        }

        final BackupDirectory tracker = BackupDirectory.getInstance(backupView.getContext());
        // No reference to the loader is kept, so a second event starts a second scan alongside the
        // first.
        TaskExecutor.executor.execute(new BackupApkLoader(this, tracker, backupView));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApkInstalledEvent(BackupDirectory.Marker event) {
        runBackupScan();
    }
}
