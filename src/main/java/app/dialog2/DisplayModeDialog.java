/*
 * Shows four radio buttons for the layout mode and checks the one that matches the value passed in
 * at creation. That value goes through MediaTypeMapper and then EnumOrdinals to pick the button.
 * onModeButtonClick takes the tapped button, clears the others, maps it to a code from 1 to 4, and
 * tells the parent fragment and the activity when they implement DisplayModeListener.
 */
package app.dialog2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.download.ui.MediaTypeMapper;
import app.display.DisplayModeListener;
import app.lifecycle2.Logger2;
import app.util.EnumOrdinals;
import app.ui.callbacks.LargeListClickListener;
import app.ui.callbacks.NormalGridClickListener;
import app.ui.callbacks.NormalListClickListener;
import app.ui.callbacks.SmallGridClickListener;
import ui.dialog.DialogHostFragment;

import one.browser.video.downloader.web.navigation.R;

/**
 * 底部弹框形式的设置显示模式
 */

public class DisplayModeDialog extends DialogHostFragment {
    public static final Logger2 LOG = Logger2.getLogger(DisplayModeDialog.class);

    /**
     * Set in onCreateView and read by onViewCreated and onModeButtonClick, so both need the view
     * to exist first.
     */
    public RadioButton normalGridButton;
    public RadioButton largeListButton;
    public RadioButton normalListButton;
    public RadioButton smallGridButton;

    /**
     * Stores mediaType in the arguments under "display_mode_value"; onViewCreated reads it back,
     * also after the fragment is recreated.
     */
    public static DisplayModeDialog newInstance(int mediaType) {
        final DisplayModeDialog dialog = new DisplayModeDialog();
        final Bundle bundle = new Bundle();
        bundle.putInt("display_mode_value", mediaType);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_sheet_display_mode, container);

        normalGridButton = root.findViewById(R.id.display_normal_grid);
        largeListButton = root.findViewById(R.id.display_large_list);
        normalListButton = root.findViewById(R.id.display_normal_list);
        smallGridButton = root.findViewById(R.id.display_small_grid);

        normalGridButton.setOnClickListener(new NormalGridClickListener(this, 1));
        largeListButton.setOnClickListener(new LargeListClickListener(this, 1));
        normalListButton.setOnClickListener(new NormalListClickListener(this, 1));
        smallGridButton.setOnClickListener(new SmallGridClickListener(this, 1));

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stays 0 when there are no arguments; a missing key also reads as 0 before mapping.
        int displayMode = 0;
        if (getArguments() != null) {
            final int mediaValue = getArguments().getInt("display_mode_value");
            displayMode = MediaTypeMapper.toMediaType(mediaValue);
        }
        // A mapped value of 0 leaves every button unchecked.
        if (displayMode == 0) {
            return;
        }
        // Ordinals 0 to 3 check the buttons in layout order; any other ordinal checks none.
        switch (EnumOrdinals.ordinal(displayMode)) {
            case 0:
                normalGridButton.setChecked(true);
                break;
            case 1:
                largeListButton.setChecked(true);
                break;
            case 2:
                normalListButton.setChecked(true);
                break;
            case 3:
                smallGridButton.setChecked(true);
                break;
        }
    }

    /**
     * Nothing is reported when the tapped button is unchecked, but the dialog is still dismissed.
     */
    public final void onModeButtonClick(RadioButton button) {
        if (button.isChecked()) {
            if (button.isChecked()) {
                // Clearing all four before rechecking the tapped one leaves exactly one button
                // checked.
                normalGridButton.setChecked(false);
                largeListButton.setChecked(false);
                normalListButton.setChecked(false);
                smallGridButton.setChecked(false);
                button.setChecked(true);
            }
            int displayMode = 0;
            // Codes follow layout order: normal grid 1, large list 2, normal list 3, small grid 4.
            // A button other than these four gives 0 and returns without dismissing.
            if (button == normalGridButton) {
                displayMode = 1;
            } else if (button == largeListButton) {
                displayMode = 2;
            } else if (button == normalListButton) {
                displayMode = 3;
            } else if (button == smallGridButton) {
                displayMode = 4;
            }
            if (displayMode == 0) {
                return;
            }
            // When both the parent fragment and the activity implement the listener, both are
            // told, so a host may receive the change twice.
            if (getParentFragment() instanceof DisplayModeListener) {
                ((DisplayModeListener) getParentFragment()).onDisplayModeChanged(displayMode);
            }
            if (getActivity() instanceof DisplayModeListener) {
                ((DisplayModeListener) getActivity()).onDisplayModeChanged(displayMode);
            }
            LOG.info("changeDisplayMode");
        }
        dismiss();
    }
}
