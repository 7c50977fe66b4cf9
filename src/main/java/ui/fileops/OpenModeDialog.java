/*
 * Dialog for picking the file list layout from eight image buttons, each mapped to an integer mode
 * from 0 to 7. onCreateView reads the stored mode through SortPreferences and highlights the
 * matching button. onClick records the tapped mode, dismisses, and then passes selectedMode to the
 * ModeSelectListener. onStart widens the window to 85% of the screen width.
 */
package ui.fileops;

import one.browser.video.downloader.web.navigation.R;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import app.fileops.SortPreferences;

/**
 * A dialog fragment class to provide choice of layout modes to the user
 */
public class OpenModeDialog extends ThemedDialogBuilder implements View.OnClickListener {
    /**
     * Kept if it was set before attach; otherwise it is taken from the host context when that
     * implements ModeSelectListener.
     */
    public ModeSelectListener listener;
    /**
     * Mode codes used here: 0 list, 1 grid, 2 large grid, 3 stagger, 4 wrapped list, 5 adaptive
     * grid, 6 small grid, 7 diamond grid.
     */
    public int selectedMode = 4;

    /**
     * Highlights the button for the current mode with a tint and a selector background; it does
     * nothing once the fragment has no activity.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void markSelected(ImageView imageView) {
        Context activity = getActivity();

        if (activity == null) {
            return;
        }
        imageView.setColorFilter(getResources().getColor(R.color.fastscroll_color));
        imageView.setBackground(activity.getResources().getDrawable(R.drawable.file_mode_images_selector));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (listener == null) {
            if (context instanceof ModeSelectListener) {
                this.listener = (ModeSelectListener) context;
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // For example, tapping the large grid sets 2 and dismisses, and the listener then receives
        // 2.
        if (id == R.id.mode_list_wrap) {
            selectedMode = 4;
            dismiss();
        } else if (id == R.id.mode_list) {
            selectedMode = 0;
            dismiss();
        } else if (id == R.id.mode_grid_adaptive) {
            selectedMode = 5;
            dismiss();
        } else if (id == R.id.mode_grid) {
            selectedMode = 1;
            dismiss();
        } else if (id == R.id.mode_grid_small) {
            selectedMode = 6;
            dismiss();
        } else if (id == R.id.mode_grid_large) {
            selectedMode = 2;
            dismiss();
        } else if (id == R.id.mode_grid_diamond) {
            selectedMode = 7;
            dismiss();
        } else if (id == R.id.mode_grid_stagger) {
            selectedMode = 3;
            dismiss();
        }
        // Runs for every click routed here, after the dismiss; a view not matched above reports
        // the unchanged selectedMode.
        if (listener != null) {
            listener.onModeSelected(selectedMode);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        // Returns no view when detached, since the stored mode and resources come from the
        // activity.
        if (activity == null) {
            return null;
        }
        // Replaces the default of 4 with the stored value, so that value's button is highlighted
        // when the dialog opens.
        selectedMode = SortPreferences.getSortOrder(activity);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.fragment_dialog_mode, container, false);
        ImageView listWrap = v.findViewById(R.id.mode_list_wrap);
        ImageView list = v.findViewById(R.id.mode_list);
        ImageView gridAdaptive = v.findViewById(R.id.mode_grid_adaptive);
        ImageView gridSmall = v.findViewById(R.id.mode_grid_small);
        ImageView grid = v.findViewById(R.id.mode_grid);
        ImageView gridLarge = v.findViewById(R.id.mode_grid_large);
        ImageView gridDiamond = v.findViewById(R.id.mode_grid_diamond);
        ImageView gridStagger = v.findViewById(R.id.mode_grid_stagger);
        listWrap.setOnClickListener(this);
        list.setOnClickListener(this);
        gridAdaptive.setOnClickListener(this);
        grid.setOnClickListener(this);
        gridSmall.setOnClickListener(this);
        gridLarge.setOnClickListener(this);
        gridDiamond.setOnClickListener(this);
        gridStagger.setOnClickListener(this);

        // A stored value outside 0 to 7 highlights no button.
        switch (selectedMode) {
            case 1:
                markSelected(grid);
                break;
            case 2:
                markSelected(gridLarge);
                break;
            case 3:
                markSelected(gridStagger);
                break;
            case 4:
                markSelected(listWrap);
                break;
            case 5:
                markSelected(gridAdaptive);
                break;
            case 6:
                markSelected(gridSmall);
                break;
            case 7:
                markSelected(gridDiamond);
                break;
            case 0:
                markSelected(list);
                break;
        }
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();

        // make dialog take up 85% screen width
        Dialog dialog = getDialog();

        if (dialog != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            if (getActivity() == null || dialog.getWindow() == null) {
                return;
            }
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // On a 720 px wide display this gives (int) 612.0 = 612 px; the height wraps the
            // content.
            int width = (int) (displayMetrics.widthPixels * .85);
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.dialog_background_color)));
        }
    }

    public interface ModeSelectListener {
        void onModeSelected(int i);
    }
}
