/*
 * Handles a button on one of two dialogs, chosen by api. With api 0, an alert dialog inside the
 * browser tab launches the first installed app from ShortVideoApps.packageNames. Any other value
 * opens the folder picker for the file of a file options sheet. In both cases the dialog is
 * dismissed at the end, whether or not the action could run.
 */
package app.download.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.util.SystemUtils;
import app.vault.ui.SelectFoldersDialog;
import apps.ShortVideoApps;

import com.belnorex.activities.VTSearchActivity;
import com.belnorex.fragments.FileOptionsFragment;
import com.belnorex.models.VTFile;

import java.util.Collections;

import one.browser.video.downloader.web.navigation.R;

public final class FolderActionClickListener implements View.OnClickListener {
    public final int api;
    public final androidx.fragment.app.DialogFragment fragment;

    public FolderActionClickListener(androidx.fragment.app.DialogFragment fragment, int api) {
        this.api = api;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (api) {
            case 0: {
                WebBrowserTabFragment.TiktokDesktopAlertFragment tiktokDesktopAlertFragment = (WebBrowserTabFragment.TiktokDesktopAlertFragment) fragment;
                WebBrowserTabFragment enclosing = (WebBrowserTabFragment) tiktokDesktopAlertFragment.getParentFragment();
                // A missing or detached parent skips the launch, but the dialog is still dismissed
                // below.
                if (enclosing != null && !enclosing.isDetached()) {
                    Context context = enclosing.requireContext();
                    String category;
                    String[] strArr = ShortVideoApps.packageNames;
                    int length = strArr.length;
                    int i10 = 0;
                    // first installed app of the list, or empty
                    while (true) {
                        // Scans in list order, so an earlier package wins when several are
                        // installed; no match leaves category empty.
                        if (i10 >= length) {
                            category = "";
                            break;
                        }
                        category = strArr[i10];
                        if (SystemUtils.isPackageInstalled(context, category)) {
                            break;
                        }
                        i10++;
                    }
                    // An empty category, or one no longer installed, shows the download_no_app
                    // toast instead of launching.
                    if (!TextUtils.isEmpty(category) && SystemUtils.isPackageInstalled(enclosing.requireContext(), category)) {
                        Context requireContext = enclosing.requireContext();
                        Intent launchIntentForPackage = requireContext.getPackageManager().getLaunchIntentForPackage(category);
                        // An installed package may have no launcher activity, in which case the
                        // failure is only logged.
                        if (launchIntentForPackage == null) {
                            SystemUtils.LOG.error("Failed to getLaunchIntentForPackage by package name:" + category, null);
                        } else {
                            // NEW_TASK starts the other app in its own task rather than on top of
                            // this one.
                            launchIntentForPackage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            requireContext.startActivity(launchIntentForPackage);
                        }
                    } else {
                        Toast.makeText(enclosing.requireContext(), enclosing.getString(R.string.download_no_app), Toast.LENGTH_SHORT).show();
                    }
                }
                tiktokDesktopAlertFragment.dismiss();
                return;
            }
            default: {
                FileOptionsFragment fileOptionsFragment = (FileOptionsFragment) fragment;
                VTFile vTFile = fileOptionsFragment.file;
                // The picker gets just this one file's path. It is shown from the parent fragment
                // when there is one, otherwise from the activity only when that is
                // VTSearchActivity; in any other case nothing is shown.
                if (fileOptionsFragment.getParentFragment() != null) {
                    new SelectFoldersDialog(Collections.singletonList(vTFile.path)).show(fileOptionsFragment.getParentFragment(), "SelectFoldersBottomSheetFragment");
                } else if (fileOptionsFragment.getActivity() instanceof VTSearchActivity) {
                    new SelectFoldersDialog(Collections.singletonList(vTFile.path)).show(fileOptionsFragment.getActivity(), "SelectFoldersBottomSheetFragment");
                }
                fileOptionsFragment.dismiss();
                return;
            }
        }
    }
}
