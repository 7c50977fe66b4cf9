/*
 * Progress dialog with two panels, a progress panel and a result panel, plus an optional native
 * ad. onViewCreated finds every view and attaches the cancel and OK click listeners. It then reads
 * a ProgressParam under "init_progress_param" to fill the progress panel and an "ad_scene" string
 * to decide whether to load an ad. bindProgressParam shows the progress panel, hides the result
 * panel and sets text, progress and cancel behaviour from the parameter. onStart widens the window
 * before it appears, and onDismiss posts a fragment result so listeners learn the dialog closed.
 */
package com.sollevik.feature.browser.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import dravovex.NativeAdLayouts;
import ads.mediation.AdManager;
import adtype.AdType;
import app.dispatch4.ClickDispatcher;
import app.qrscan.MultiClickListener;
import app.dialog2.ProgressAdLoadListener;
import app.util.SystemUtils;

import one.browser.video.downloader.web.navigation.R;

public class OBProgressDialogFragment extends ThemedDialogBuilder {

    /**
     * Shown and the result panel hidden each time bindProgressParam runs.
     */
    public View progressContainer;

    public ProgressBar progressBar;
    public TextView progressValueText;
    public TextView progressTitleText;
    public TextView progressComment1Text;
    public TextView progressComment2Text;
    public Button cancelButton;

    public View resultContainer;

    public TextView resultTitleText;
    public TextView resultCommentText;
    public ImageView resultImage;

    public ViewGroup adContainer;
    /**
     * Holds the handle returned by loadNativeAd; stays null when no scene is given or no native ad
     * is available.
     */
    public AdManager.NativeAdPresenter adRequest;

    /**
     * Null or empty text hides the view with GONE and leaves its old text in place; any other text
     * is set and the view made visible. For example, a null comment2 removes that line from the
     * layout.
     */
    public static void setTextOrHide(TextView textView, String text) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    public final void bindProgressParam(ProgressParam initParam) {
        progressContainer.setVisibility(View.VISIBLE);
        resultContainer.setVisibility(View.GONE);

        // In indeterminate mode the numeric progress and its text are left untouched; otherwise a
        // progress of 40 sets the bar to 40 and formats the text with the
        // number_end_with_percentage string.
        if (initParam.indeterminate) {
            progressBar.setIndeterminate(true);
        } else {
            int progress = initParam.progress;
            progressBar.setProgress(progress);
            progressValueText.setText(getString(R.string.number_end_with_percentage, progress));
        }
        setTextOrHide(progressTitleText, initParam.title);
        setTextOrHide(progressComment1Text, initParam.comment1);
        setTextOrHide(progressComment2Text, initParam.comment2);

        // cancelable controls both whether the dialog can be dismissed by the user and the cancel
        // button. The button is shown only when both flags are true, so cancelable true with
        // showCancelButton false hides it.
        setCancelable(initParam.cancelable);
        cancelButton.setVisibility(initParam.cancelable && initParam.showCancelButton ? View.VISIBLE : View.GONE);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_dialog_ob_progress, container, false);
    }

    /**
     * Posts an empty Bundle under "vd_progress_dialog_on_dismiss", so that listeners
     * learn of the dismissal. It goes to the parent fragment's manager when one exists, otherwise
     * to the activity's manager.
     */
    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        // Send result
        Bundle result = new Bundle();

        if (getParentFragment() != null) {
            getParentFragmentManager().setFragmentResult("vd_progress_dialog_on_dismiss", result);
        } else {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.getSupportFragmentManager().setFragmentResult("vd_progress_dialog_on_dismiss", result);
            }
        }

        super.onDismiss(dialog);
    }

    @Override
    public final void onStart() {
        // The window is stretched to full width and centred before the superclass start runs.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // Set dialogs to be wide
            lp.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(lp);
        }
        super.onStart();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        progressContainer = view.findViewById(R.id.rl_progress);

        progressBar = view.findViewById(io.bidmachine.R.id.progress_bar);
        progressValueText = view.findViewById(R.id.tv_progress_value);
        progressTitleText = view.findViewById(R.id.tv_progress_title);
        progressComment1Text = view.findViewById(R.id.tv_progress_comment1);
        progressComment2Text = view.findViewById(R.id.tv_progress_comment2);

        cancelButton = view.findViewById(R.id.btn_cancel);
        // Cancel clicks are routed through ClickDispatcher with this fragment as the target.
        cancelButton.setOnClickListener(new ClickDispatcher(this, 7));

        resultContainer = view.findViewById(R.id.rl_result);

        resultTitleText = view.findViewById(R.id.tv_result_title);
        resultCommentText = view.findViewById(R.id.tv_result_comment);
        resultImage = view.findViewById(R.id.img_result);

        // The OK button on the result panel goes through MultiClickListener with this fragment.
        view.findViewById(R.id.btn_result_ok).setOnClickListener(new MultiClickListener(this, 6));

        adContainer = view.findViewById(R.id.fl_ad_container);

        // Without arguments the dialog keeps its layout defaults: no progress values are bound and
        // no ad is loaded.
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing parameter skips binding, so the panels keep whatever visibility the layout
            // declares.
            ProgressParam initProgressParam = arguments.getParcelable("init_progress_param");
            if (initProgressParam != null) {
                bindProgressParam(initProgressParam);
            }

            // A width of exactly 700 dp fails the strict comparison below and gets the narrow
            // layout.
            String adScene = arguments.getString("ad_scene");
            // The ad is shown only for a non-empty scene and when a native ad is available for
            // that scene. A 720 dp-wide screen gets the wide layout, while 411 dp gets the narrow
            // one. The same flag goes to the load listener.
            if (!TextUtils.isEmpty(adScene) && AdManager.getInstance().isAdAvailable(AdType.Native, adScene)) {
                // Remove old ad if present
                adContainer.removeAllViews();

                // Determine which ad layout to use based on the screen width
                final boolean needWideAdView = SystemUtils.getScreenWidthDp(requireContext()) > 700.0F;

                // Create a new ad view and add it to adContainer
                View adView = needWideAdView
                        ? NativeAdLayouts.nativeAdLayout5().createView(requireContext())
                        : NativeAdLayouts.nativeAdLayout1().createView(requireContext());
                // The ad view spans the container's full width and takes only the height it needs.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                adContainer.addView(adView, layoutParams);

                // Set adContainer as visible
                adContainer.setVisibility(View.VISIBLE);

                // Load ad and save request reference
                adRequest = AdManager.getInstance().loadNativeAd(new ProgressAdLoadListener(this,
                        needWideAdView,
                        adScene));
            }
        }
    }
    /**
     * Carries the initial progress panel state through the arguments bundle. New instances start
     * with false flags, progress 0 and null texts.
     */
    public static class ProgressParam implements Parcelable {
        public boolean indeterminate;
        public int progress;

        public String title;
        public String comment1;
        public String comment2;

        public boolean cancelable;
        public boolean showCancelButton;

        public ProgressParam() {
        }

        /**
         * The int argument is ignored; createFromParcel uses this constructor and then sets every
         * field itself.
         */
        public ProgressParam(int marker) {
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            // The write order (byte, int, three strings, two bytes) must match the read order in
            // createFromParcel exactly, or later fields get the wrong values. Booleans are stored
            // as 1 or 0.
            dest.writeByte((byte) (this.indeterminate ? 1 : 0));
            dest.writeInt(this.progress);
            dest.writeString(this.title);
            dest.writeString(this.comment1);
            dest.writeString(this.comment2);
            dest.writeByte((byte) (this.cancelable ? 1 : 0));
            dest.writeByte((byte) (this.showCancelButton ? 1 : 0));
        }

        public static final Creator<ProgressParam> CREATOR = new Creator<ProgressParam>() {
            @Override
            public final ProgressParam createFromParcel(Parcel source) {
                ProgressParam param = new ProgressParam(0);

                // Any nonzero byte reads as true, so the 1 written for a true flag restores it.
                param.indeterminate = source.readByte() != 0;
                param.progress = source.readInt();
                param.title = source.readString();
                param.comment1 = source.readString();
                param.comment2 = source.readString();
                param.cancelable = source.readByte() != 0;
                param.showCancelButton = source.readByte() != 0;

                return param;
            }

            @Override
            public final ProgressParam[] newArray(int size) {
                // The returned array holds only nulls, for the Parcelable framework to fill.
                return new ProgressParam[size];
            }
        };
    }
}
