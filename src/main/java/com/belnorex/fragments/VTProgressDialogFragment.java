/*
 * Shows a progress dialog for moving files that the user cannot dismiss, then turns the same
 * dialog into a result screen. Callers use the static helpers in order. showFromFragment or
 * showFromActivity creates the dialog with an initial ProgressParam and adds it under the tag
 * "vt_progress". The update helpers look it up by that tag and call applyParam, and the result
 * helpers swap the progress layout for the result layout and make it cancelable. On dismiss it
 * posts an empty result under "vt_progress_dialog_on_dismiss" for the listener registered at show
 * time. ProgressParam carries the shown state as a Parcelable inside the arguments bundle.
 */
package com.belnorex.fragments;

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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import ads.mediation.AdManager;

import dravovex.NativeAdLayouts;

import app.backup2.DelegatingCallback;

import app.junk.ui.DialogClickListener;

import app.vault.ui.AdLoadedCallback;
import app.vault.ui.ProgressCancelClickListener;

import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import results.DismissResultListener;

import adtype.AdType;

import app.util.SystemUtils;

import one.browser.video.downloader.web.navigation.R;

public class VTProgressDialogFragment extends ThemedDialogBuilder {
    /**
     * View references are filled in onViewCreated and written to directly by the static helpers,
     * so they hold nothing before the view exists.
     */
    public View progressLayout;
    public ProgressBar progressBar;
    public TextView valueText;
    public TextView titleText;
    public TextView comment1Text;
    public TextView comment2Text;
    public Button cancelButton;

    /**
     * Result screen views, hidden by applyParam and made visible by the result helpers.
     */
    public View resultLayout;
    public TextView resultTitle;
    public TextView resultComment;
    public ImageView resultImage;

    public ViewGroup adContainer;
    /**
     * Handle returned by AdManager.loadNativeAd, set only when onViewCreated starts an ad load.
     */
    public AdManager.NativeAdPresenter adRequest;

    public static void showProgress(Fragment fragment) {
        showFromFragment(fragment);
    }

    /**
     * Forwards to showResultFromFragment; isMoveIn picks the move-in or move-out wording.
     */
    public static void showCompletedCount(Fragment fragment, int resultCount, boolean isMoveIn) {
        showResultFromFragment(fragment, resultCount, isMoveIn);
    }

    /**
     * Forwards to updateProgressFromFragment, so total must be above zero.
     */
    public static void updateProgress(Fragment fragment, int progress, int total) {
        updateProgressFromFragment(fragment, progress, total);
    }

    public static void showFromFragment(Fragment fragment) {
        // Starts as a determinate bar at 0 percent, titled with the moving string and not
        // cancelable.
        ProgressParam param = new ProgressParam();
        param.title = fragment.getString(R.string.moving);
        param.cancelable = false;
        param.indeterminate = false;
        VTProgressDialogFragment fragmentNew = VTProgressDialogFragment.newInstance(param);
        // Every later lookup in this class searches for the tag "vt_progress", so it cannot change
        // in one place alone.
        fragmentNew.showSafely(fragment, "vt_progress");

        // Registered on the child fragment manager, which is where onDismiss posts when the dialog
        // has a parent fragment. Passing the host as lifecycle owner drops the listener once the
        // host is destroyed.
        fragment.getChildFragmentManager().setFragmentResultListener(
                "vt_progress_dialog_on_dismiss",
                fragment,
                new DismissResultListener(fragment)
        );
    }

    public static void showFromActivity(FragmentActivity activity) {
        ProgressParam param = new ProgressParam();
        param.title = activity.getString(R.string.moving);
        param.cancelable = false;
        param.indeterminate = false;
        VTProgressDialogFragment fragmentNew = VTProgressDialogFragment.newInstance(param);
        fragmentNew.showSafely(activity, "vt_progress");

        // Here the activity's manager takes the result, matching onDismiss's branch for a dialog
        // with no parent fragment.
        activity.getSupportFragmentManager().setFragmentResultListener(
                "vt_progress_dialog_on_dismiss",
                activity,
                new DelegatingCallback(activity, 2)
        );
    }

    public static void showResultFromFragment(Fragment parentFragment, int resultCount, boolean isMoveIn) {
        // Searches the child manager that showFromFragment used; with no dialog under the tag the
        // call returns without effect.
        VTProgressDialogFragment fragment =
                (VTProgressDialogFragment) parentFragment.getChildFragmentManager().findFragmentByTag("vt_progress");
        if (fragment == null) {
            return;
        }

        // getQuantityString picks the plural form from resultCount and also formats that count in,
        // e.g. 1 selects the singular text with 1 inserted.
        int quantity = isMoveIn ? R.plurals.vt_move_in_success : R.plurals.vt_move_out_success;
        String title = parentFragment.getResources()
                .getQuantityString(quantity, resultCount, resultCount);

        fragment.progressLayout.setVisibility(View.GONE);
        fragment.resultLayout.setVisibility(View.VISIBLE);
        fragment.resultImage.setImageResource(R.drawable.vt_icon_progress_completed);
        setTextOrHide(fragment.resultTitle, title);
        setTextOrHide(fragment.resultComment, null);
        // The progress phase cannot be dismissed; the finished screen can now be closed by the
        // user.
        fragment.setCancelable(true);
    }

    public static void showResultFromActivity(FragmentActivity activity, int resultCount) {
        VTProgressDialogFragment fragment =
                (VTProgressDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("vt_progress");
        if (fragment == null) {
            return;
        }

        // Always uses the move-in wording, as this variant takes no isMoveIn flag.
        String title = activity.getResources().getQuantityString(R.plurals.vt_move_in_success, resultCount, resultCount);

        fragment.progressLayout.setVisibility(View.GONE);
        fragment.resultLayout.setVisibility(View.VISIBLE);
        fragment.resultImage.setImageResource(R.drawable.vt_icon_progress_completed);
        setTextOrHide(fragment.resultTitle, title);
        setTextOrHide(fragment.resultComment, null);
        fragment.setCancelable(true);
    }

    public static VTProgressDialogFragment newInstance(ProgressParam param) {
        VTProgressDialogFragment fragment = new VTProgressDialogFragment();
        // The cancelable flag is applied at once as well as stored in the parameter, and
        // applyParam sets it again when the view is built.
        fragment.setCancelable(param.cancelable);
        Bundle args = new Bundle();
        args.putParcelable("init_progress_param", param);
        // Fixed ad scene name, read in onViewCreated to decide whether a native ad is shown.
        args.putString("ad_scene", "N_DialogDeleteTask");
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Null or empty values hide the view instead of showing blank text; a non-empty value also
     * re-shows a view hidden earlier.
     */
    public static void setTextOrHide(TextView textView, String value) {
        if (!TextUtils.isEmpty(value)) {
            textView.setText(value);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Each call brings back the progress layout and hides the result layout, whatever phase was
     * showing.
     */
    public final void applyParam(ProgressParam param) {
        progressLayout.setVisibility(View.VISIBLE);
        resultLayout.setVisibility(View.GONE);

        // An indeterminate bar leaves the percentage text as it was; otherwise progress is read as
        // 0 to 100 and shown on the bar and as formatted percentage text.
        if (param.indeterminate) {
            progressBar.setIndeterminate(true);
        } else {
            progressBar.setProgress(param.progress);
            valueText.setText(getString(R.string.number_end_with_percentage, param.progress));
        }

        setTextOrHide(titleText, param.title);
        setTextOrHide(comment1Text, param.remainingText);
        setTextOrHide(comment2Text, param.comment);

        setCancelable(param.cancelable);
        // The cancel button shows only when both flags are true; every ProgressParam built in this
        // class leaves cancelVisible false, so here it stays hidden.
        cancelButton.setVisibility(param.cancelable && param.cancelVisible ? View.VISIBLE : View.GONE);
    }

    public static void updateProgressFromFragment(Fragment fragment, int progress, int total) {
        ProgressParam param = new ProgressParam();

        param.title = fragment.getString(R.string.moving);
        param.cancelable = false;
        param.indeterminate = false;
        // Integer percentage that truncates, e.g. progress 3 of total 8 gives 300 / 8 = 37. Total
        // must be above zero or the division throws.
        param.progress = progress * 100 / total;
        // The remaining count is total minus progress, e.g. 5 for 3 of 8, used both to pick the
        // plural form and as its argument.
        param.remainingText = fragment.getResources()
                .getQuantityString(R.plurals.vt_file_remaining, total - progress, total - progress);

        // If no dialog is found under the tag, for example after it was dismissed, the update is
        // dropped.
        VTProgressDialogFragment dialogFragment =
                (VTProgressDialogFragment) fragment.getChildFragmentManager().findFragmentByTag("vt_progress");
        if (dialogFragment != null) {
            dialogFragment.applyParam(param);
        }
    }

    public static void updateProgressFromActivity(FragmentActivity fragment, int progress, int total) {
        ProgressParam param = new ProgressParam();

        param.title = fragment.getString(R.string.moving);
        param.cancelable = false;
        param.indeterminate = false;
        // Same percentage rule as the fragment variant; the lookup uses the activity's fragment
        // manager.
        param.progress = progress * 100 / total;
        param.remainingText = fragment.getResources()
                .getQuantityString(R.plurals.vt_file_remaining, total - progress, total - progress);

        VTProgressDialogFragment dialogFragment =
                (VTProgressDialogFragment) fragment.getSupportFragmentManager().findFragmentByTag("vt_progress");
        if (dialogFragment != null) {
            dialogFragment.applyParam(param);
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_vt_progress, container, false);
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        // Notify whoever listens for the dismiss result, parent fragment or activity
        Bundle result = new Bundle();
        // A dialog shown from a fragment posts to that fragment's child manager, where
        // showFromFragment registered. Otherwise it posts to the activity's manager, and with no
        // activity nothing is posted.
        if (getParentFragment() != null) {
            getParentFragmentManager().setFragmentResult("vt_progress_dialog_on_dismiss", result);
        } else {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.getSupportFragmentManager().setFragmentResult("vt_progress_dialog_on_dismiss", result);
            }
        }

        super.onDismiss(dialog);
    }

    @Override
    public final void onStart() {
        Dialog dialog = getDialog();
        // Without a dialog or window there is nothing to size, so only the normal start runs.
        if (dialog == null || dialog.getWindow() == null) {
            super.onStart();
            return;
        }

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // Widens the window to the full screen width and centers it before super.onStart shows the
        // dialog.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);

        super.onStart();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        progressLayout = view.findViewById(R.id.rl_progress);
        progressBar = view.findViewById(io.bidmachine.R.id.progress_bar);
        valueText = view.findViewById(R.id.tv_progress_value);
        titleText = view.findViewById(R.id.tv_progress_title);
        comment1Text = view.findViewById(R.id.tv_progress_comment1);
        comment2Text = view.findViewById(R.id.tv_progress_comment2);
        cancelButton = view.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new ProgressCancelClickListener(this));

        resultLayout = view.findViewById(R.id.rl_result);
        resultTitle = view.findViewById(R.id.tv_result_title);
        resultComment = view.findViewById(R.id.tv_result_comment);
        resultImage = view.findViewById(R.id.img_result);
        View resultOkButton = view.findViewById(R.id.btn_result_ok);
        resultOkButton.setOnClickListener(new DialogClickListener(this));

        adContainer = view.findViewById(R.id.fl_ad_container);

        // Applies the initial parameter from newInstance now that the views exist; applyParam uses
        // every view found above, so those lookups must come first.
        Bundle args = getArguments();
        if (args != null) {
            ProgressParam param = args.getParcelable("init_progress_param");
            if (param != null) {
                applyParam(param);
            }

            String adScene = args.getString("ad_scene");
            // A native ad is shown only when a scene name is present and AdManager reports an ad
            // for it. Otherwise adContainer keeps its layout visibility and adRequest stays null.
            if (!TextUtils.isEmpty(adScene) && AdManager.getInstance().isAdAvailable(AdType.Native, adScene)) {
                adContainer.removeAllViews();
                // Wider screens get the other native ad layout
                boolean isLargeScreen = SystemUtils.getScreenWidthDp(requireContext()) > 700;
                // Screens wider than 700 dp use nativeAdLayout5 and narrower ones nativeAdLayout1;
                // the same flag goes to AdLoadedCallback.
                View nativeAdView = (isLargeScreen ?
                        NativeAdLayouts.nativeAdLayout5() :
                        NativeAdLayouts.nativeAdLayout1()).createView(requireContext());

                adContainer.addView(nativeAdView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                adContainer.setVisibility(View.VISIBLE);
                adRequest = AdManager.getInstance().loadNativeAd(new AdLoadedCallback(this, isLargeScreen, adScene));
            }
        }
    }

    /**
     * State shown by applyParam; the defaults are a determinate, non-cancelable bar at 0 with no
     * texts and a hidden cancel button.
     */
    public static class ProgressParam implements Parcelable {
        public boolean indeterminate;
        public int progress;
        public String title;
        public String remainingText;
        public String comment;
        public boolean cancelable;
        public boolean cancelVisible;

        public ProgressParam() {
        }

        /**
         * Creates the same empty state as the no-argument constructor; the Creator uses it and
         * then fills every field from the parcel.
         */
        public ProgressParam(int ignored) {
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            // Booleans are written as single bytes. The field order here must match
            // createFromParcel exactly, since a Parcel carries no field names.
            dest.writeByte(this.indeterminate ? (byte) 1 : (byte) 0);
            dest.writeInt(this.progress);
            dest.writeString(this.title);
            dest.writeString(this.remainingText);
            dest.writeString(this.comment);
            dest.writeByte(this.cancelable ? (byte) 1 : (byte) 0);
            dest.writeByte(this.cancelVisible ? (byte) 1 : (byte) 0);
        }

        public static final Creator<ProgressParam> CREATOR = new Creator<ProgressParam>() {
            @Override
            public final ProgressParam createFromParcel(Parcel source) {
                ProgressParam param = new ProgressParam(0);

                // Any non-zero byte reads as true, the inverse of the 1 or 0 written above.
                param.indeterminate = source.readByte() != 0;
                param.progress = source.readInt();
                param.title = source.readString();
                param.remainingText = source.readString();
                param.comment = source.readString();
                param.cancelable = source.readByte() != 0;
                param.cancelVisible = source.readByte() != 0;
                return param;
            }

            @Override
            public final ProgressParam[] newArray(int size) {
                return new ProgressParam[size];
            }
        };
    }
}
