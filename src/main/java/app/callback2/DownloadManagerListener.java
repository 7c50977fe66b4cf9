/*
 * Passes the edit-mode tip bar callbacks of the download manager screen on to whichever page
 * fragment is shown, when that fragment also implements the tip listener. Deselect-all first
 * switches the activity out of edit mode before forwarding. That change happens even when the
 * current fragment does not listen.
 */
package app.callback2;

import android.annotation.SuppressLint;

import app.download.tasks.DesktopTipController;
import app.lifecycle2.Logger2;

import com.sollevik.feature.browser.ui.activity.DownloadManagerActivity;

public final class DownloadManagerListener implements DesktopTipController.TipListener {
    public final DownloadManagerActivity activity;

    public DownloadManagerListener(DownloadManagerActivity downloadManagerActivity) {
        this.activity = downloadManagerActivity;
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void onSelectAll() {
        Logger2 logger2 = DownloadManagerActivity.logger;
        DownloadManagerActivity downloadManagerActivity = this.activity;
        // getCurrentFragment is called again for the cast, so the call goes to the fragment that
        // is current at that moment. A null fragment, or one that does not listen, fails the
        // instanceof check and is skipped.
        if (downloadManagerActivity.getCurrentFragment() instanceof DesktopTipController.TipListener) {
            ((DesktopTipController.TipListener) downloadManagerActivity.getCurrentFragment()).onSelectAll();
        }
    }

    @Override
    public final void onDeselectAll() {
        DownloadManagerActivity downloadManagerActivity = this.activity;
        downloadManagerActivity.setEditMode(false);
        if (downloadManagerActivity.getCurrentFragment() instanceof DesktopTipController.TipListener) {
            ((DesktopTipController.TipListener) downloadManagerActivity.getCurrentFragment()).onDeselectAll();
        }
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void onDismiss() {
        Logger2 logger2 = DownloadManagerActivity.logger;
        DownloadManagerActivity downloadManagerActivity = this.activity;
        if (downloadManagerActivity.getCurrentFragment() instanceof DesktopTipController.TipListener) {
            ((DesktopTipController.TipListener) downloadManagerActivity.getCurrentFragment()).onDismiss();
        }
    }
}
