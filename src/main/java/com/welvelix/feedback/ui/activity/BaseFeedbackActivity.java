/*
 * Base for feedback screens that implements the view calls the presenter makes: progress dialog,
 * submit result, network error and toasts. onCreate throws unless FeedbackController is
 * initialized, and it registers the permission result receiver that onDestroy unregisters.
 * pickImages opens the system photo picker on API 30 and up, falling back to GET_CONTENT, or on
 * older versions asks for storage permission first. Results under request code 28 are appended to
 * selectedImages, up to four, and each addition is pushed to the subclass through updateImages.
 */
package com.welvelix.feedback.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.welvelix.common.ui.activity.ThemedBaseActivity;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import app.ui.callbacks2.CompositeCallback;
import app.permission.PermissionRequester;
import app.lifecycle2.Logger2;
import app.feedback.controller.FeedbackController;
import contract.IFeedbackPresenter;
import contract.FeedbackView;

import one.browser.video.downloader.web.navigation.R;

import java.util.ArrayList;

public abstract class BaseFeedbackActivity extends ThemedBaseActivity<IFeedbackPresenter> implements FeedbackView {

    public static final Logger2 LOG = new Logger2("BaseFeedbackActivity");

    public final PermissionRequester permissionRequester = new PermissionRequester(this, R.string.feedback);
    /**
     * Grows across picker results, capped at four by onActivityResult, and is passed to
     * updateImages each time.
     */
    public final ArrayList<Uri> selectedImages = new ArrayList<>();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (FeedbackController.getInstance(this).initialized) {
            permissionRequester.registerResultReceiver();
        } else {
            throw new IllegalStateException("FeedbackController is not init");
        }
    }

    @Override
    public final void onDestroy() {
        permissionRequester.unregisterResultReceiver();

        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 28 is the image-picker request; all other codes go to the superclass, so a subclass
        // must call super to get picked images.
        if (requestCode == 28) {
            if (resultCode == RESULT_OK) {
                ClipData clipData = data.getClipData();
                ArrayList<Uri> images = selectedImages;
                if (clipData != null) {
                    ClipData clipData2 = data.getClipData();
                    // Each accepted URI triggers updateImages, and URIs beyond four are dropped:
                    // with 3 held and 3 picked, only the first is added.
                    for (int i2 = 0; i2 < clipData2.getItemCount(); i2++) {
                        Uri uri = clipData2.getItemAt(i2).getUri();
                        if (images.size() < 4) {
                            images.add(uri);
                            updateImages(images);
                        }
                    }
                } else if (data.getData() != null) {
                    Uri uri2 = data.getData();
                    if (images.size() < 4) {
                        images.add(uri2);
                        updateImages(images);
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public abstract void updateImages(@Nullable ArrayList<Uri> arrayList);

    public final void pickImages() {
        prepareImagePick();
        String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE"};
        // Build.VERSION_CODES.R is API 30.
        boolean useNewPickerUI = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
        if (useNewPickerUI) {
            Intent intent = new Intent("android.provider.action.PICK_IMAGES");
            // Asks the picker for at most four per pick; because picks add up, the cap in
            // onActivityResult still applies.
            intent.putExtra("android.provider.extra.PICK_IMAGES_MAX", 4);

            try {
                startActivityForResult(intent, 28);
            } catch (ActivityNotFoundException ex) {
                // With no picker activity, falls back to GET_CONTENT with multi-select.
                LOG.d("Activity not found when choosing lock screen", ex);
                // Same multi-select GET_CONTENT request used on older versions, tried when no
                // photo picker activity exists.
                Intent fallback = new Intent("android.intent.action.GET_CONTENT");
                fallback.setType("image/*");
                fallback.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                fallback.addCategory("android.intent.category.OPENABLE");
                try {
                    startActivityForResult(fallback, 28);
                } catch (ActivityNotFoundException ex2) {
                    LOG.d("Activity not found when choosing lock screen", ex2);
                }
            }
        } else {
            PermissionRequester permissionRequester = this.permissionRequester;
            // Below API 30, storage read permission is needed before opening GET_CONTENT; while it
            // is missing, only the permission request is made.
            if (!permissionRequester.hasAllPermissions(permissions)) {
                permissionRequester.requestPermissions(permissions, new CompositeCallback(this), false, true);
            } else {
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType("image/*");
                intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                intent.addCategory("android.intent.category.OPENABLE");
                try {
                    startActivityForResult(intent, 28);
                } catch (ActivityNotFoundException ex) {
                    LOG.d("Activity not found when choosing lock screen", ex);
                }
            }
        }
    }

    /** Runs before the image picker is opened; a subclass may get ready for leaving the app. */
    public void prepareImagePick() {
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public void showProgress(final String title) {
        Context applicationContext = getApplicationContext();
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        // The message is a fixed "please wait" string; only the title varies.
        parameter.message = applicationContext.getString(io.bidmachine.R.string.please_wait);
        // Cannot be cancelled, so it stays until onSubmitResult dismisses it.
        parameter.cancelable = false;
        parameter.title = title;
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        com.vungle.ads.internal.util.ProgressDialogArguments.setParameter("parameter", parameter, fragment);
        // No listener is set, so dismissal is left to onSubmitResult.
        fragment.listener = null;
        // This tag must match the one looked up in onSubmitResult, or the dialog is never
        // dismissed.
        fragment.show(getSupportFragmentManager(), "feedback_progress_dialog");
    }

    @Override
    public void onSubmitResult(boolean success) {
        // Finds the dialog by the tag used in showProgress; if none is shown, only the toast
        // follows.
        DialogFragment fragment = (DialogFragment) getSupportFragmentManager().findFragmentByTag("feedback_progress_dialog");
        if (null != fragment) {
            // ThemedDialogBuilder instances close through dismissSafely; any other dialog is
            // dismissed directly, with exceptions ignored.
            if (fragment instanceof ThemedDialogBuilder) {
                ((ThemedDialogBuilder)fragment).dismissSafely(this);
            } else {
                try {
                    fragment.dismiss();
                } catch (final Exception e) {
                    // Ignore
                }
            }
        }

        // Success closes the screen; failure keeps it open so the form can be sent again.
        if (success) {
            Toast.makeText(this, getString(R.string.toast_success_to_feedback), Toast.LENGTH_LONG).show();
            finish();
        } else {
            Toast.makeText(this, getString(R.string.toast_fail_to_feedback), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void showNetworkUnavailable() {
        // Shows only a toast; it does not touch the progress dialog.
        Toast.makeText(this, R.string.msg_network_error, Toast.LENGTH_LONG).show();
    }
}
