/*
 * Click listener that serves three unrelated targets and dispatches on the action index. Action 0
 * forwards to the privacy view's handler. Action 1 opens the gallery from FindByPicActivity once
 * storage access is settled. Any other action closes a barcode-entry dialog after hiding the
 * keyboard and recording a cancel event.
 */
package io.bidmachine.rendering.internal.view.privacy;

import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.welvelix.scanner.qrcode.main.ui.activity.FindByPicActivity;

import app.analytics.EventTracker;

import app.scan.ui.EnterBarcodeDialog;

import io.bidmachine.n2_2;

import app.lifecycle2.Logger2;

import ads.annotations.PermissionUtil;

/**
 * The target's type must match the action: 0 expects the privacy view b_2, 1 a FindByPicActivity,
 * and any other value an EnterBarcodeDialog.
 */
public final class g_2 implements View.OnClickListener {

    public final Object b;

    public final int a;

    public g_2(Object target, int action) {
        this.a = action;
        this.b = target;
    }

    // Forwards the click to the handler selected by the action index.
    @Override
    public final void onClick(View view) {

                switch (a) {
                                    case 0:
                                        b_2.c((b_2)this.b, view);
                                        break;

                                    case 1:
                                        FindByPicActivity activity = (FindByPicActivity)this.b;
                                        Logger2 logger = FindByPicActivity.LOG;
                        
                                        // On API level 30 and above, the storage permissions are
                                        // not checked at all. Below that, the gallery opens at
                                        // once only when both read and write external storage are
                                        // already granted.
                                        if (Build.VERSION.SDK_INT >= 30 || PermissionUtil.hasPermissions(activity, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
                                            activity.openGallery();
                                            return;
                                        }
                        
                                        // Otherwise, both permissions are requested with an n2_2
                                        // holding the activity passed along, and the gallery is
                                        // not opened directly on this path.
                                        activity.permissionHelper.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, new n2_2(activity), false, true);
                                        break;
                        
                                    default:

                                        EnterBarcodeDialog dialog = (EnterBarcodeDialog)this.b;
                        
                                        View parentView = dialog.getView();
                                        // The keyboard is hidden only when the dialog has a view
                                        // whose window token can be used; HIDE_IMPLICIT_ONLY
                                        // leaves a keyboard that was shown explicitly.
                                        if (parentView != null) {
                                            InputMethodManager imm = (InputMethodManager)parentView.getContext().getSystemService("input_method");
                                            imm.hideSoftInputFromWindow(parentView.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
                                        }
                        
                                        EventTracker.getInstance().trackEvent("CLK_Input_Cancel", null);
                                        // dismissAllowingStateLoss dismisses even after the host's
                                        // state has been saved, where a plain dismiss would throw.
                                        dialog.dismissAllowingStateLoss();
                                        return;
                                }


    }
}
