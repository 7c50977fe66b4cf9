/*
 * Base for bottom-sheet dialog fragments. It inflates the subclass's layout, opens the sheet fully
 * expanded at three quarters of the screen height, and runs queued actions once the fragment
 * resumes. pendingActions is filled by subclasses. Its entries run in order on onResume and are
 * then cleared, and onDestroy discards any that have not run.
 */
package app.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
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

public abstract class BaseBottomSheetDialog extends BottomSheetDialogFragment {
    public Context context;
    public View view;
    /**
     * Holds Runnables only, since onResume casts each entry to Runnable.
     */
    public final ArrayList pendingActions = new ArrayList();

    public abstract int getLayoutResId();

    @Override
    public final void onDestroy() {
        ArrayList arrayList = this.pendingActions;
        if (arrayList.size() > 0) {
            arrayList.clear();
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ArrayList arrayList = this.pendingActions;
        if (arrayList.size() > 0) {
            // The size is read once, so actions added while the loop runs are not run but are
            // still cleared.
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                ((Runnable) arrayList.get(i)).run();
            }
            arrayList.clear();
        }
    }

    @Override
    @NonNull
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext(), 0);
        // The dialog's constructor reads the theme's enableEdgeToEdge flag itself (default false).
        return dialog;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.context = getContext();
        // Inflates without attaching to the container, because the fragment machinery adds the
        // returned view itself.
        View inflate = inflater.inflate(getLayoutResId(), container, false);
        this.view = inflate;
        return inflate;
    }

    @Override
    public final void onStart() {
        super.onStart();
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) getDialog();
        // Clears the sheet container's background, so only the inflated layout's own background
        // shows.
        bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(R.color.transparent);
        FrameLayout frameLayout = (FrameLayout) bottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (frameLayout != null) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (CoordinatorLayout.LayoutParams) frameLayout.getLayoutParams();
            marginLayoutParams.height = getSheetHeight();
            frameLayout.setLayoutParams(marginLayoutParams);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(frameLayout);
            // A peek height of the full screen height together with skipCollapsed keeps the sheet
            // from stopping half open. Dragging it down dismisses it instead.
            behavior.setPeekHeight(getResources().getDisplayMetrics().heightPixels);
            behavior.setSkipCollapsed(true);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Subtracts a quarter of the screen height using integer division. 2400 px gives 1800, and
     * 2401 gives 1801.
     */
    public int getSheetHeight() {
        int i2 = getResources().getDisplayMetrics().heightPixels;
        return i2 - (i2 / 4);
    }
}
