/*
 * Click listener whose mode picks one of two actions. Mode 0 opens the uninstall confirmation for
 * the packages selected in an AppManagerActivity. Any other mode posts a refresh request from a
 * PlayVideoTipsDialogFragment to its parent and closes it. target is cast to the type its mode
 * expects, so mode and target must match when the listener is built.
 */
package app.appmanager.listeners;

import android.os.Bundle;
import android.view.View;

import com.belrovio.appmanager.ui.activity.AppManagerActivity;

import java.util.Set;

import app.browser.videolist.PlayVideoTipsDialogFragment;

/** Centralized multi-action View.OnClickListener with variable field for branching/switch. */
public final class MultiActionClickListener implements View.OnClickListener {

    public final int mode;
    public final Object target;

    public MultiActionClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                AppManagerActivity activity = (AppManagerActivity) target;
                // A null or empty selection shows no dialog at all.
                if (activity.selectedPackages != null) {
                    long totalSize = 0;
                    Set<String> selectedPackages = activity.selectedPackages;
                    int count = selectedPackages.size();
                    if (count > 0) {
                        app.storage.TimestampLookup cacheSizeStore =
                                app.storage.TimestampLookup.getInstance();
                        for (String packageName : selectedPackages) {
                            // Each package's size comes from TimestampLookup.getTimestamp, and a
                            // result of -2 is left out of the sum. For values 100, -2 and 50,
                            // totalSize becomes 150.
                            long size = cacheSizeStore.getTimestamp(packageName);
                            if (size != -2) {
                                totalSize += size;
                            }
                        }
                        AppManagerActivity.UninstallConfirmDialog dialog =
                                new AppManagerActivity.UninstallConfirmDialog();
                        Bundle args = new Bundle();
                        // The dialog gets the package count and the summed size under these keys,
                        // for example 3 and 150.
                        args.putInt("UNINSTALL_APPS_COUNT", count);
                        args.putLong("FREE_UP_SPACE_SIZE", totalSize);
                        dialog.setArguments(args);
                        dialog.showDialogInActivity(activity, "uninstall_confirm_dialog");
                    }
                }
                break;
            }
            default: {
                PlayVideoTipsDialogFragment fragment = (PlayVideoTipsDialogFragment) target;
                Bundle bundle = new Bundle();
                // The result is set on the parent fragment manager under "request_listener" before
                // dismissal, so a listener registered for that key receives refresh_web_page=true.
                bundle.putBoolean("refresh_web_page", true);
                fragment.getParentFragmentManager().setFragmentResult("request_listener", bundle);
                fragment.dismiss();
                break;
            }
        }
    }
}
