/*
 * Hosts the remove-ads dialog. setupContent shows a RemoveAdsDialog with an empty argument bundle
 * under the tag "RemoveAdsBottomSheetDialogFragment". allowsPortrait permits portrait only on
 * screens that are not large.
 */
package com.sollevik.feature.browser.ui.activity;

import android.os.Bundle;

import app.lifecycle2.Logger2;
import app.media2.ScreenSizeHelper;
import app.dialog2.RemoveAdsDialog;

import com.sollevik.feature.browser.ui.activity.base.OBBaseDialogFragmentActivity;

public class RemoveAdsActivity extends OBBaseDialogFragmentActivity {

    public static final Logger2 LOG = Logger2.forClass(RemoveAdsActivity.class);
    public static long lastShowTime = 0;

    @Override
    public final void setupContent() {
        // An IllegalStateException while showing the dialog is swallowed, which leaves the host
        // activity open without the dialog.
        try {
            RemoveAdsDialog safeDownloadDialog = new RemoveAdsDialog();
            Bundle bundle = new Bundle();

            safeDownloadDialog.setArguments(bundle);
            safeDownloadDialog.showDialogInActivity(this, "RemoveAdsBottomSheetDialogFragment");
        } catch (IllegalStateException ignored) {
        }
    }

    @Override
    public final boolean allowsPortrait() {
        return !ScreenSizeHelper.isLargeScreen(this);
    }
}
