/*
 * A full-screen dialog over the document scan result activity that shows a saved file's name and
 * path, a banner ad slot, and buttons to close, go back home or view the file. onCreateView reads
 * the arguments, and onStart stretches the window and hooks the back key. onViewCreated creates a
 * native ad presenter, and onDismiss destroys it. Pressing back dismisses the dialog and also
 * finishes the host activity.
 */
package app.qrscan;

import app.compat.AdFactory;

import app.dispatch4.ActionClickListener;

import app.callback2.ActionAdapter;

import app.dialog.click.ActionClickListener2;

import app.dispatch2.ClickDispatcher;
import app.base.BaseDialogFragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.velvotra.core.AdsManager;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;
import com.welvelix.scanner.qrcode.main.ui.activity.DocScanResultActivity;

import java.io.File;
import one.browser.video.downloader.web.navigation.R;

public class FilePreviewDialog extends BaseDialogFragment.ActivityDialog<DocScanResultActivity> implements
        DialogInterface.OnKeyListener {

    /**
     * Taken from the "keyFilePath" argument and null without it; when null, the name and path
     * texts are left unset.
     */
    public String filePath;
    public LinearLayout contentLayout;
    /**
     * Taken from the "fileType" argument and stays 0 when there are no arguments; Bundle.getInt
     * also gives 0 for a missing key.
     */
    public int fileType = 0;
    /**
     * The native ad presenter owned by this dialog. onViewCreated replaces it and onDismiss
     * destroys and clears it, so a presenter never outlives its view.
     */
    public AdsManager.NativeAdPresenter2 adBanner;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_layout_preview, container, false);

        Bundle arguments = getArguments();
        if (arguments != null) {
            filePath = arguments.getString("keyFilePath");
            fileType = arguments.getInt("fileType");
        }

        ImageView closeImg = view.findViewById(R.id.img_close);
        TextView name = view.findViewById(R.id.name);
        TextView path = view.findViewById(R.id.path);
        TextView backHome = view.findViewById(R.id.backToHome);
        TextView viewFile = view.findViewById(R.id.viewFile);
        contentLayout = view.findViewById(R.id.native_group);
        // The banner fills the width of the group and wraps its height, and it is added before any
        // of the button listeners are set.
        View bannerView = AdFactory.getInstance().createBannerView(requireContext());
        contentLayout.addView(bannerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        closeImg.setOnClickListener(new ActionClickListener2(this, 2));
        if (filePath != null) {
            // Only the last path segment is shown as the name. For example,
            // "/sdcard/Docs/scan.pdf" shows "scan.pdf", while the full path goes into the second
            // text.
            name.setText(new File(filePath).getName());
            path.setText(filePath);
        }
        backHome.setOnClickListener(new ClickDispatcher(this, 2));
        viewFile.setOnClickListener(new ActionClickListener(this, 3));

        return view;
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Destroying the presenter here pairs with its creation in onViewCreated, and nulling the
        // field stops a second dismiss from destroying it twice.
        if (adBanner != null) {
            adBanner.destroy();
            adBanner = null;
        }
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the key release acts, so one back press is handled once. The key-down event falls
        // through to return false and is not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            // Dismissing with state loss allowed lets this work even after the host has saved its
            // state. The host activity is then finished unless it is already destroyed.
            dismissAllowingStateLoss();
            if (getActivity() != null && !getActivity().isDestroyed()) {
                getActivity().finish();
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            View decorView = activity.getWindow().getDecorView();
            // OR-ing keeps the existing UI flags and adds dark status bar icons. onStart applies
            // the same styling, so it holds both when the dialog is first shown and when it
            // resumes.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.translucent_black));
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        Activity activity = getActivity();
        // Each early return leaves the window unstyled and the back key unhooked: when the
        // activity is missing, finishing or destroyed, or when there is no dialog or no window.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }

        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.translucent_black));
        // A dim of zero leaves the activity behind undarkened. MATCH_PARENT in both directions
        // with bottom gravity makes the dialog cover the whole screen.
        window.setDimAmount(0);
        // The key listener is attached here, so back presses are only handled once the dialog has
        // started.
        dialog.setOnKeyListener(this);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Any earlier presenter is destroyed first, so a recreated view does not leave the old one
        // alive.
        if (adBanner != null) {
            adBanner.destroy();
            adBanner = null;
        }
        adBanner = AdsManager.getInstance().createNativeAd(new ActionAdapter(this, 3));
    }
}
