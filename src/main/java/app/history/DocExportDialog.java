/*
 * Shows an exported document's name and path in a full-screen, bottom-anchored dialog with open,
 * share and close buttons above a native ad slot. onCreateView reads the "keyFilePath" and
 * "fileType" arguments into fields that ActionClickListener later uses to open the file.
 * onViewCreated loads the native ad and keeps its handle, which onDismiss destroys. onStart sizes
 * the window and installs this as key listener, so a back key-up dismisses the dialog and finishes
 * the host activity.
 */
package app.history;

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

import com.welvelix.common.ui.dialog.ThemedDialogBuilder;
import com.welvelix.scanner.qrcode.main.ui.activity.DocScanResultActivity;

import ads.mediation.AdManager;

import dravovex.NativeAdLayouts;

import app.download.ui.ClickActionHandler;
import app.listeners2.ClickDispatcher;
import app.push.TopicCallbacks;

import java.io.File;

import one.browser.video.downloader.web.navigation.R;

public class DocExportDialog extends ThemedDialogBuilder.ThemedDialogFragment<DocScanResultActivity> implements DialogInterface.OnKeyListener {
    public String filePath;
    /**
     * 0 is opened as a PDF and any other value as an image; Bundle.getInt returns 0 for a missing
     * key, so PDF is the default.
     */
    public int fileType = 0;
    /**
     * Kept so the ad can be destroyed on dismiss or before a new one is loaded.
     */
    public AdManager.NativeAdPresenter adHandle;

    public LinearLayout adsContainer;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_doc_export, container, false);

        Bundle args = getArguments();
        // Without arguments, filePath stays null and fileType keeps its current value.
        if (args != null) {
            filePath = args.getString("keyFilePath");
            fileType = args.getInt("fileType");
        }

        ImageView ivClose = view.findViewById(R.id.iv_close);
        TextView tvFileName = view.findViewById(R.id.tv_file_name);
        TextView tvFilePath = view.findViewById(R.id.tv_file_path);
        TextView tvOpen = view.findViewById(R.id.tv_open);
        TextView tvShare = view.findViewById(R.id.tv_share);
        adsContainer = view.findViewById(R.id.ll_browser_ads);
        adsContainer.addView(NativeAdLayouts.nativeAdLayout3().createView(requireContext()), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ivClose.setOnClickListener(new ClickDispatcher(this, 1));


        // For "/sdcard/Docs/scan.pdf" the name shows "scan.pdf"; with no path, both texts keep
        // their layout defaults.
        if (filePath !=null){
            File file = new File(filePath);
            tvFileName.setText(file.getName());
            tvFilePath.setText(filePath);
        }

        tvOpen.setOnClickListener(new ActionClickListener(this, 0));
        tvShare.setOnClickListener(new ClickActionHandler(this, 1));



        return view;
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cleared after destroy so that a later dismiss does not destroy it twice.
        if(adHandle != null){
            adHandle.destroy();
            adHandle = null;
        }
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        // Acts on key-up only, so one press runs this once; returning true consumes the event, so
        // the dialog's own back handling does not run.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP){

            // Allows state loss, so dismissing after the activity has saved its state does not
            // throw IllegalStateException.
            dismissAllowingStateLoss();
            Activity activity = getActivity();
            if (activity != null && !activity.isDestroyed()){
                activity.finish();
            }
            return true;
        }
        return false;
    }



    @Override
    public final void onResume()
    {
        super.onResume();
        final Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()){
            return;
        }
        View view = activity.getWindow().getDecorView();
        // The flag is ORed in to keep the other UI flags; onStart applies the same light status
        // bar.
        view.setSystemUiVisibility(view.getSystemUiVisibility() | android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.white));

    }

    @Override
    public final void onStart() {
        super.onStart();
        final Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()){
            return;
        }

        Dialog dialog = getDialog();
        if (dialog == null){
            return;
        }
        Window window = dialog.getWindow();
        if (window == null){
            return;
        }

        View view = activity.getWindow().getDecorView();
        view.setSystemUiVisibility(view.getSystemUiVisibility() | android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.white));

        // A dim amount of zero leaves the content behind the dialog undarkened.
        window.setDimAmount(0);
        // Set here because the dialog exists by onStart; it routes back presses to onKey.
        dialog.setOnKeyListener(this);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // MATCH_PARENT width and height make the window full-screen, anchored to the bottom.
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Destroys any earlier ad, e.g. when the view is recreated, so only one handle is live.
        if (adHandle != null) {
            adHandle.destroy();
            adHandle = null;
        }
        adHandle = AdManager.getInstance().loadNativeAd(new TopicCallbacks(this));
    }

}
