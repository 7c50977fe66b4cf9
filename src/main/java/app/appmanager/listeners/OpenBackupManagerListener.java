/*
 * Dialog button handler for the app manager menu. It logs a backup-manager analytics event with an
 * empty parameter map and then starts AppBackupManagerActivity from the menu fragment.
 */
package app.appmanager.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.belrovio.appmanager.ui.activity.AppBackupManagerActivity;
import com.belrovio.appmanager.ui.activity.AppManagerActivity;

import java.util.HashMap;

import app.analytics.EventTracker;

/**
 * Click listener for opening backup manager.
 */
public final class OpenBackupManagerListener implements DialogInterface.OnClickListener {

    public final AppManagerActivity.MenuFragment fragment;

    public OpenBackupManagerListener(AppManagerActivity.MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public final void onClick(DialogInterface dialog, int which) {
        EventTracker.getInstance().trackEvent("CLK_AM_BackupManager", new HashMap<>());
        // The fragment's own startActivity and getContext() are used, so the fragment must be
        // attached when the button is clicked.
        fragment.startActivity(new Intent(fragment.getContext(), AppBackupManagerActivity.class));
    }
}
