/*
 * Base for bottom-sheet dialogs that open fully expanded, skip the collapsed state, cap their
 * width on wide screens and leave a gap at the top. onCreateDialog sets the sheet state. onStart
 * sizes the window and limits the sheet height each time the fragment starts. onViewCreated colors
 * the navigation bar and clears the sheet background. The show helpers do nothing once the
 * activity is finishing or has saved its state.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.DensityUtils;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import androidx.core.content.ContextCompat;
import one.browser.video.downloader.web.navigation.R;

public abstract class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * Subclasses override this to ask for a top gap in pixels; 0 or less falls through to the
     * dimension resource and then to the action bar height.
     */
    public int getTopOffset() {
        return 0;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        // With collapsed skipped, dragging down from expanded goes straight to hidden.
        dialog.getBehavior().setSkipCollapsed(true);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        Window window = dialog.getWindow();
        Configuration configuration = this.getResources().getConfiguration();
        // A max width resource of 0 or less turns the width cap off.
        int maxWidth = this.getResources().getDimensionPixelSize(R.dimen.th_bottom_sheet_dialog_max_width);
        if (maxWidth > 0) {
            int widthDp = configuration.screenWidthDp;
            // If this gives 1600 px and the cap is 1200 px, the window becomes 1200 px wide and
            // full height; on narrower screens the layout is left alone.
            int screenWidth = DensityUtils.dpToPx(widthDp);
            if (screenWidth > maxWidth) {
                window.setLayout(maxWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }

        // The gap comes from the subclass override first, then the dimension resource, then the
        // theme's action bar size; each later source is read only while the gap is still 0 or
        // less.
        int gap = this.getTopOffset();
        if (gap <= 0) {
            gap = this.getResources().getDimensionPixelSize(R.dimen.th_bottom_sheet_dialog_top_margin);
        }
        if (gap <= 0) {
            TypedValue tv = new TypedValue();
            if (requireContext().getTheme().resolveAttribute(io.bidmachine.R.attr.actionBarSize, tv, true)) {
                gap = TypedValue.complexToDimensionPixelSize(tv.data, this.getResources().getDisplayMetrics());
            }
        }
        if (gap > 0) {
            // If the sheet container isn't found, no height cap is applied.
            FrameLayout bottomSheet = (FrameLayout) dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
                // e.g. a 2400 px display with a 168 px gap lets the sheet grow to at most 2232 px.
                behavior.setMaxHeight(displayMetrics.heightPixels - gap);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        // Returns early when there is no dialog or window to style.
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        window.setNavigationBarColor(ContextCompat.getColor(dialog.getContext(),
                R.color.th_bottom_sheet_navigation_bar));
        View bottomSheet = window.findViewById(R.id.design_bottom_sheet);
        // A transparent container lets the content's own background and shape show through.
        bottomSheet.setBackgroundResource(R.color.transparent);

        // The contrast enforcement call exists only from API 29, which is why the version is
        // checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            DialogCompat.disableNavigationBarContrastEnforcement(window);
        }
    }

    /** showSafely under the name that the screens call. */
    public void show(androidx.fragment.app.FragmentActivity activity, String tag) {
        showSafely(activity, tag);
    }

    /** Shows the sheet unless the activity is finishing or has saved its state. */
    public void showSafely(androidx.fragment.app.FragmentActivity activity, String tag) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        androidx.fragment.app.FragmentManager fm = activity.getSupportFragmentManager();
        // A show committed after the state is saved would throw, so it is dropped instead.
        if (fm.isStateSaved()) {
            return;
        }
        show(fm, tag);
    }
}
