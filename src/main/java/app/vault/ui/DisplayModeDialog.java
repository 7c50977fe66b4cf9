/*
 * Lets the user pick one of four display modes with radio buttons. onCreateView inflates the
 * layout and gives each button its own click listener. onViewCreated checks the button that
 * matches the display_mode_value argument. applyDisplayMode, reached from the large-list click,
 * unchecks the other buttons and maps the clicked one to a mode number from 1 to 4. It then tells
 * a parent fragment and/or activity that implements DisplayModeHost and dismisses the dialog.
 */
package app.vault.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.download.ui.SwitchClickListener;
import app.download.ui.ViewClickListener;
import app.util.EnumOrdinals;
import app.lifecycle2.Logger2;
import app.mvp.MvpDialogFragment;
import app.mvp2.Presenter;
import app.ui.listeners.IndexedClickListener;
import app.vault.model.DisplayModeHost;
import app.util.DisplayModes;

import one.browser.video.downloader.web.navigation.R;

public class DisplayModeDialog extends MvpDialogFragment<Presenter> {
    public RadioButton largeListButton;
    public static final Logger2 logger = Logger2.create(DisplayModeDialog.class);
    public RadioButton normalGridButton;
    public RadioButton normalListButton;
    public RadioButton smallGridButton;

    /**
     * If the button is unchecked, the method skips straight to dismiss and reports nothing.
     */
    public final void applyDisplayMode(RadioButton radioButton) {
        if (radioButton.isChecked()) {
            // All four buttons are cleared and the clicked one is checked again, so only that
            // button stays checked.
            if (radioButton.isChecked()) {
                this.normalGridButton.setChecked(false);
                this.largeListButton.setChecked(false);
                this.normalListButton.setChecked(false);
                this.smallGridButton.setChecked(false);
                radioButton.setChecked(true);
            }
            // Mode numbers are normal grid 1, large list 2, normal list 3 and small grid 4. Any
            // other button leaves 0, and the method returns before notifying anyone and without
            // dismissing.
            int mode;
            if (radioButton == this.normalGridButton) {
                mode = 1;
            } else if (radioButton == this.largeListButton) {
                mode = 2;
            } else if (radioButton == this.normalListButton) {
                mode = 3;
            } else if (radioButton == this.smallGridButton) {
                mode = 4;
            } else {
                mode = 0;
            }
            if (mode == 0) {
                return;
            }
            // The parent fragment and the activity are checked separately, so each one that
            // implements DisplayModeHost is told. For example, a click on the normal list calls
            // onDisplayModeChanged(3) on both if both qualify.
            if (getParentFragment() instanceof DisplayModeHost) {
                ((DisplayModeHost) getParentFragment()).onDisplayModeChanged(mode);
            }
            if (getActivity() instanceof DisplayModeHost) {
                ((DisplayModeHost) getActivity()).onDisplayModeChanged(mode);
            }
            logger.info("changeDisplayMode");
        }
        dismiss();
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_display_mode, viewGroup);
        this.normalGridButton = (RadioButton) inflate.findViewById(R.id.display_normal_grid);
        this.largeListButton = (RadioButton) inflate.findViewById(R.id.display_large_list);
        this.normalListButton = (RadioButton) inflate.findViewById(R.id.display_normal_list);
        this.smallGridButton = (RadioButton) inflate.findViewById(R.id.display_small_grid);
        this.normalGridButton.setOnClickListener(new IndexedClickListener(this, 2));
        this.largeListButton.setOnClickListener(new DisplayModeClickListener(this));
        this.normalListButton.setOnClickListener(new ViewClickListener(this, 2));
        this.smallGridButton.setOnClickListener(new SwitchClickListener(this, 2));
        return inflate;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // 0 means no mode. Missing arguments keep 0, and a 0 from DisplayModes.fromValue does the
        // same, so every button stays unchecked.
        int displayMode = 0;
        if (getArguments() != null) {
            displayMode = DisplayModes.fromValue(getArguments().getInt("display_mode_value"));
        }
        if (displayMode != 0) {
            // The ordinal picks the button: 0 normal grid, 1 large list, 2 normal list, 3 small
            // grid. Any other ordinal checks nothing.
            int ordinal = EnumOrdinals.ordinal(displayMode);
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal == 3) {
                            this.smallGridButton.setChecked(true);
                            return;
                        }
                        return;
                    }
                    this.normalListButton.setChecked(true);
                    return;
                }
                this.largeListButton.setChecked(true);
                return;
            }
            this.normalGridButton.setChecked(true);
        }
    }
}
