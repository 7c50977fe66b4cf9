/*
 * A WebView that, when inflated with attributes inside a FragmentActivity, shows themed dialogs
 * for several kinds of page request. These are HTTP authentication, JavaScript alert, confirm,
 * prompt and beforeunload, camera capture and geolocation. Both clients hold the activity through
 * a weak reference. Before building a dialog they check that the activity still exists and is not
 * a paused ThinkActivity; otherwise they cancel, deny or defer at once. Each dialog's button
 * listeners receive the pending handler, result, request or callback. destroy() stops loading and
 * detaches the view before the WebView is released.
 */
package com.welvelix.common.ui.view;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.HttpAuthHandler;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.lifecycle2.Logger2;
import app.callbacks2.ConfirmDialogClickListener;
import app.dialog.click.DialogButtonClickListener;
import app.dispatch4.DialogClickListener;
import app.dispatch4.GeolocationPromptListener;
import app.titlebar.CameraPermissionClickListener;
import app.titlebar.HttpAuthClickListener;
import app.titlebar.LocationPermissionClickListener;
import app.titlebar.PromptOrIntentClickListener;

import app.util.SystemUtils;

import com.welvelix.common.activity.ThinkActivity;

import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import java.lang.ref.WeakReference;

import one.browser.video.downloader.web.navigation.R;

public class ThWebView extends WebView {

    /**
     * Leaves the default WebView clients in place; only the attribute constructor installs the
     * themed dialogs.
     */
    public ThWebView(Context context) {
        super(context);
    }

    public ThWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Any other context type, such as an application context, gets no custom clients.
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            setWebChromeClient(new ThWebChromeClient(activity));
            setWebViewClient(new ThWebViewClient(activity));
        }
    }

    @Override
    public final void destroy() {
        // Loading stops and the view is detached from its parent and emptied before
        // super.destroy(), so a destroyed WebView is not left in a layout.
        stopLoading();

        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        removeAllViews();

        super.destroy();
    }

    public static class ThWebViewClient extends WebViewClient {

        /**
         * Held weakly so a pending request does not keep a finished activity in memory. get()
         * returns null once the activity is collected.
         */
        public final WeakReference<FragmentActivity> activityRef;

        public ThWebViewClient(FragmentActivity activity) {
            super();
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void onReceivedHttpAuthRequest(WebView view, final HttpAuthHandler handler, String host, String realm) {
            FragmentActivity activity = activityRef.get();
            // With no activity to host a dialog, the request is cancelled so the handler is still
            // answered.
            if (activity == null) {
                handler.cancel();
                return;
            }

            // No sign-in dialog is shown over a paused ThinkActivity; the request is cancelled
            // instead.
            if (activity instanceof ThinkActivity && ((ThinkActivity) activity).paused) {
                handler.cancel();
                return;
            }

            View dialogView = View.inflate(activity, R.layout.dialog_http_auth, null);
            TextView tvHost = (TextView) dialogView.findViewById(R.id.tv_host);
            // An empty or null host hides the host line instead of showing a blank label.
            if (!TextUtils.isEmpty(host)) {
                tvHost.setText(host);
            } else {
                tvHost.setVisibility(View.GONE);
            }
            final EditText etUsername = (EditText) dialogView.findViewById(R.id.et_username);
            final EditText etPassword = (EditText) dialogView.findViewById(R.id.et_password);

            ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(activity);
            builder.setTitle(io.bidmachine.R.string.sign_in);
            builder.contentView = dialogView;
            // The listener receives the handler and both input fields, so their contents can be
            // read when the button is clicked rather than when the dialog is built.
            builder.setPositiveButton(io.bidmachine.R.string.sign_in, new HttpAuthClickListener(handler, etUsername, etPassword));
            builder.setNegativeButton(io.bidmachine.R.string.cancel, new DialogButtonClickListener(handler, 2));
            Dialog dialog = builder.create();
            dialog.setOwnerActivity(activity);
            dialog.show();
        }
    }

    public static class ThWebChromeClient extends WebChromeClient {

        public final WeakReference<FragmentActivity> activityRef;

        /**
         * Latest geolocation prompt, kept so a new prompt can close the old one and
         * onGeolocationPermissionsHidePrompt can dismiss it.
         */
        public androidx.appcompat.app.AlertDialog promptDialog;
        public GeolocationPermissions.Callback geolocationCallback;
        public PermissionRequest pendingPermissionRequest;

        public ThWebChromeClient(FragmentActivity activity) {
            super();
            activityRef = new WeakReference<>(activity);
        }

        /**
         * Returns null once the activity has been collected.
         */
        public final FragmentActivity getActivity() {
            return activityRef.get();
        }

        /**
         * Returning true tells WebView that this client handles the dialog. Every path here either
         * cancels the result at once or hands it to the button listeners; the other JS hooks below
         * follow the same pattern.
         */
        @Override
        public final boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            FragmentActivity owner = activityRef.get();
            if (owner == null) {
                result.cancel();
                return true;
            }

            if (owner instanceof ThinkActivity && ((ThinkActivity) owner).paused) {
                result.cancel();
                return true;
            }

            ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(owner);
            builder.setTitle(R.string.confirm);
            builder.message = message;
            builder.setPositiveButton(io.bidmachine.R.string.ok, new ConfirmDialogClickListener(result, 2));
            builder.setNegativeButton(io.bidmachine.R.string.cancel, new DialogClickListener(result, 1));
            Dialog dialog = builder.create();
            dialog.setOwnerActivity(owner);
            dialog.show();
            return true;
        }

        @Override
        public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
            FragmentActivity owner = activityRef.get();
            if (owner == null) {
                result.cancel();
                return true;
            }

            if (owner instanceof ThinkActivity && ((ThinkActivity) owner).paused) {
                result.cancel();
                return true;
            }

            View dialogView = View.inflate(owner, R.layout.dialog_prompt, null);
            final EditText etContent = (EditText) dialogView.findViewById(R.id.et_value);
            etContent.setText(defaultValue);

            ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(owner);
            // A message that is empty or the literal text "null", in any case, falls back to the
            // R.string.prompt title. For example, "NULL" shows that title.
            builder.title = !TextUtils.isEmpty(message) && !message.equalsIgnoreCase("null") ? message : owner.getString(R.string.prompt);
            builder.contentView = dialogView;
            // The listener is given the result together with the field holding defaultValue or the
            // user's edits.
            builder.setPositiveButton(io.bidmachine.R.string.ok, new PromptOrIntentClickListener(0, result, etContent));
            builder.setNegativeButton(io.bidmachine.R.string.cancel, new DialogClickListener(result, 1));
            Dialog dialog = builder.create();
            dialog.setOwnerActivity(owner);
            dialog.show();
            return true;
        }

        @Override
        public final boolean onJsBeforeUnload(WebView view, String url, String message, final JsResult result) {
            FragmentActivity owner = activityRef.get();
            if (owner == null) {
                result.cancel();
                return true;
            }

            if (owner instanceof ThinkActivity && ((ThinkActivity) owner).paused) {
                result.cancel();
                return true;
            }

            ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(owner);
            // The beforeunload dialog has no title and a single OK button.
            builder.titleVisibility = View.GONE;
            builder.message = message;
            builder.setPositiveButton(io.bidmachine.R.string.ok, new ConfirmDialogClickListener(result, 2));
            Dialog dialog = builder.create();
            dialog.setOwnerActivity(owner);
            dialog.show();
            return true;
        }

        @Override
        public final boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            FragmentActivity owner = activityRef.get();
            if (owner == null) {
                result.cancel();
                return true;
            }

            if (owner instanceof ThinkActivity && ((ThinkActivity) owner).paused) {
                result.cancel();
                return true;
            }

            ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(owner);
            builder.setTitle(R.string.alert);
            builder.message = message;
            builder.setPositiveButton(io.bidmachine.R.string.ok, new ConfirmDialogClickListener(result, 2));
            Dialog dialog = builder.create();
            dialog.setOwnerActivity(owner);
            dialog.show();
            return true;
        }

        @Override
        public final void onPermissionRequest(PermissionRequest request) {
            LOG.debug("==> onPermissionRequest");
            String[] requestedPermissions = request.getResources();
            // The camera dialog covers the whole request, for example one asking for both audio
            // and video. Requests without video capture go to the default handling at the end.
            for (String permission : requestedPermissions) {
                if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(permission)) {
                    LOG.debug("Requesting camera permission");

                    FragmentActivity owner = activityRef.get();
                    // Without a running ThinkActivity, the decision is left to WebChromeClient's
                    // own implementation.
                    if (!(owner instanceof ThinkActivity) || ((ThinkActivity) owner).paused) {
                        super.onPermissionRequest(request);
                        return;
                    }

                    ThinkActivity thinkActivity = (ThinkActivity) owner;

                    // When SystemUtils.hasPermission reports CAMERA unavailable, the page is
                    // refused without asking the user.
                    if (!SystemUtils.hasPermission(thinkActivity, Manifest.permission.CAMERA)) {
                        LOG.debug("Camera permission is not declared in manifest, deny directly");
                        request.deny();
                        return;
                    }

                    ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(owner);
                    builder.setTitle(R.string.th_dialog_title_request_permission_camera);
                    builder.setMessage(R.string.th_dialog_msg_request_permission_camera);
                    builder.setPositiveButton(R.string.grant, new CameraPermissionClickListener(this, thinkActivity, request, thinkActivity));
                    builder.setNegativeButton(io.bidmachine.R.string.decline, new filemanager.ui.DialogClickListener(request, 3));
                    Dialog dialog = builder.create();
                    // Not cancelable, so the user must settle the request through Grant or
                    // Decline.
                    dialog.setCancelable(false);
                    dialog.setOwnerActivity(owner);
                    dialog.show();

                    // Returning here means at most one dialog is shown per request.
                    return;
                }
            }

            super.onPermissionRequest(request);
        }

        @Override
        public final void onPermissionRequestCanceled(PermissionRequest request) {
            LOG.debug("==> onPermissionRequestCanceled");
        }

        @Override
        public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            LOG.debug("==> onGeolocationPermissionsShowPrompt");

            FragmentActivity fragmentActivity = activityRef.get();
            if (!(fragmentActivity instanceof ThinkActivity) || ((ThinkActivity) fragmentActivity).paused) {
                // invoke(origin, false, false) refuses the location request without retaining the
                // choice, so the page can ask again.
                callback.invoke(origin, false, false);
                return;
            }

            ThinkActivity activity = (ThinkActivity) fragmentActivity;

            // The page is refused only when neither coarse nor fine location passes hasPermission;
            // either one is enough to ask the user.
            if (!SystemUtils.hasPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) &&
                    !SystemUtils.hasPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                LOG.debug("Location permission is not declared in manifest, deny directly");
                callback.invoke(origin, false, false);
                return;
            }

            // Closes an earlier prompt still on screen, so only the newest one is showing.
            if (promptDialog != null && promptDialog.isShowing()) {
                promptDialog.dismiss();
            }

            ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(fragmentActivity);
            builder.setTitle(R.string.th_dialog_title_request_permission_geo_location);
            builder.setMessage(R.string.th_dialog_msg_request_permission_geo_location);
            // Both button listeners receive this request's callback and origin, so the answer goes
            // to the page that asked.
            builder.setPositiveButton(io.bidmachine.R.string.accept, new LocationPermissionClickListener(this, activity, callback, activity, origin));
            builder.setNegativeButton(io.bidmachine.R.string.decline, new GeolocationPromptListener(callback, origin, 1));
            promptDialog = builder.create();
            // Not cancelable, so the prompt ends through a button or through
            // onGeolocationPermissionsHidePrompt.
            promptDialog.setCancelable(false);
            promptDialog.setOwnerActivity(fragmentActivity);
            promptDialog.show();
        }

        /**
         * WebView calls this when the prompt is no longer needed. The field is cleared after
         * dismissing so no stale dialog is kept.
         */
        @Override
        public final void onGeolocationPermissionsHidePrompt() {
            if (promptDialog != null && promptDialog.isShowing()) {
                promptDialog.dismiss();
                promptDialog = null;
            }
        }

    }

    /**
     * One static logger shared by every instance and by the nested clients.
     */
    public static final Logger2 LOG = new Logger2("ThWebView");

}
