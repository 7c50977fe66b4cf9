/*
 * Base class for bottom-sheet dialog fragments. Subclasses supply a layout, which is inflated into
 * rootView, and may queue Runnables in pendingActions to run on the next resume. On start the
 * sheet container gets a background color, a height from getPeekHeight and a maximum of the full
 * screen height, then opens fully expanded. Queued actions that have not run yet are dropped if
 * the fragment is destroyed first.
 */
package app.ui.sheet;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

import one.browser.video.downloader.web.navigation.R;

public abstract class BaseBottomSheetFragment extends BottomSheetDialogFragment {
    public Context context;
    public View rootView;
    public final ArrayList<Runnable> pendingActions = new ArrayList<>();

    public abstract int getLayoutRes();

    // Three quarters of the screen height.
    public int getPeekHeight() {
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
        // Integer division rounds the quarter down, e.g. 2400 px gives 2400 - 600 = 1800, and 2401
        // px gives 2401 - 600 = 1801.
        return heightPixels - (heightPixels / 4);
    }

    @Override // androidx.fragment.app.Fragment
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        Context context = getContext();
        this.context = context;
        View inflate = layoutInflater.inflate(getLayoutRes(), viewGroup, false);
        this.rootView = inflate;
        return inflate;
    }

    @Override // com.google.android.material.bottomsheet.BottomSheetDialogFragment
    @NonNull
    public final Dialog onCreateDialog(@Nullable Bundle bundle) {
        // A theme id of 0 lets BottomSheetDialog take its theme from the context.
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext(), 0);
        // The edge-to-edge flag is read from the theme by BottomSheetDialog's own constructor.
        return dialog;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroy() {
        if (this.pendingActions.size() > 0) {
            this.pendingActions.clear();
        }
        super.onDestroy();
    }

    // Runs the queued actions once the fragment is resumed.
    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        if (this.pendingActions.size() > 0) {
            // A runnable must not add to pendingActions while the loop runs, or the ArrayList
            // iterator throws ConcurrentModificationException.
            for (Runnable runnable : this.pendingActions) {
                runnable.run();
            }
            // Clearing after the loop makes each queued action run once, not on every resume.
            this.pendingActions.clear();
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public final void onStart() {
        super.onStart();
        // The cast holds because onCreateDialog is final and always builds a BottomSheetDialog.
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(R.color.play_video_tips_link);
        FrameLayout frameLayout = (FrameLayout) dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        // If the container is missing, the sheet keeps its default size and state.
        if (frameLayout != null) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) frameLayout.getLayoutParams();
            // Subclasses that override getPeekHeight change this fixed container height.
            layoutParams.height = getPeekHeight();
            frameLayout.setLayoutParams(layoutParams);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(frameLayout);
            behavior.setMaxHeight(getResources().getDisplayMetrics().heightPixels);
            // With collapsing skipped, dragging the expanded sheet down hides it rather than
            // stopping at a peek height.
            behavior.setSkipCollapsed(true);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
