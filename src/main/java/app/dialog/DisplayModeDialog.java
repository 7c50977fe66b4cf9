/*
 * Dialog with four radio buttons (system, light, dark, gray) for picking a display mode.
 * newInstance stores the current mode, and onViewCreated converts it and checks the matching
 * button. onOptionSelected, given a button, keeps the four mutually exclusive by hand, maps the
 * choice to a number from 1 to 4, notifies a parent fragment and/or activity that implements
 * IndexListener, and dismisses.
 */
package app.dialog;

import dispatch.ActionClickListener;
import events.ClickDispatcher2;
import actions.ViewClickListener;

import app.callback2.FileNameBuilder;

import app.common.ArrayUtils;

import app.lifecycle2.Logger2;

import listener.IndexListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.base.BaseDialogFragment;

import one.browser.video.downloader.web.navigation.R;
public class DisplayModeDialog extends BaseDialogFragment {
    public static final Logger2 LOG = Logger2.forClass(DisplayModeDialog.class);
    public RadioButton systemRadio;
    public RadioButton lightRadio;
    public RadioButton darkRadio;
    public RadioButton grayRadio;

    /**
     * The mode is stored under "display_mode_value", which onViewCreated reads back.
     */
    public static DisplayModeDialog newInstance(int mode) {
        DisplayModeDialog dialog = new DisplayModeDialog();
        Bundle args = new Bundle();
        args.putInt("display_mode_value", mode);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Exclusivity is kept by hand: all four buttons are cleared and the selected one is checked
     * again.
     */
    public final void onOptionSelected(RadioButton selectedRadioButton) {
        if (selectedRadioButton.isChecked()) {
            if (selectedRadioButton.isChecked()) {
                systemRadio.setChecked(false);
                lightRadio.setChecked(false);
                darkRadio.setChecked(false);
                grayRadio.setChecked(false);
                selectedRadioButton.setChecked(true);
            }

            // Mode numbers are system 1, light 2, dark 3 and gray 4; 0 means the button is none of
            // the four, which returns without notifying or dismissing.
            int mode = 0;
            if (selectedRadioButton == systemRadio) {
                mode = 1;
            } else if (selectedRadioButton == lightRadio) {
                mode = 2;
            } else if (selectedRadioButton == darkRadio) {
                mode = 3;
            } else if (selectedRadioButton == grayRadio) {
                mode = 4;
            }

            if (mode == 0) {
                return;
            }
            // Both checks run, so if the parent fragment and the activity each implement
            // IndexListener, both receive the mode; if neither does, the choice is only logged.
            if(getParentFragment() instanceof IndexListener) {
                IndexListener listener = (IndexListener) getParentFragment();
                listener.onPositionChanged(mode);
            }
            if(getActivity() instanceof IndexListener) {
                IndexListener listener = (IndexListener) getActivity();
                listener.onPositionChanged(mode);
            }
            LOG.info("changeDisplayMode");
        }
        // An unchecked button skips the update and only dismisses.
        this.dismiss();
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_display_mode, container);
        systemRadio = view.findViewById(R.id.rb_system);
        lightRadio = view.findViewById(R.id.rb_light);
        darkRadio = view.findViewById(R.id.rb_dark);
        grayRadio = view.findViewById(R.id.rb_gray);
        systemRadio.setOnClickListener(new ActionClickListener(this,9));
        lightRadio.setOnClickListener(new events.ActionClickListener(this,7));
        darkRadio.setOnClickListener(new ClickDispatcher2(this,7));
        grayRadio.setOnClickListener(new ViewClickListener(this,11));
        return view;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        int modeValue = 0;
        if (getArguments() != null) {
            modeValue = getArguments().getInt("display_mode_value");
            // The stored value passes through FileNameBuilder.fromValue before use; a result of 0,
            // like missing arguments, leaves every button unchecked.
            modeValue = FileNameBuilder.fromValue(modeValue);
        }

        if (modeValue == 0) {
            return;
        }

        // ArrayUtils.ordinal turns that value into a position from 0 to 3, matched in the button
        // order system, light, dark, gray; any other position checks nothing.
        int modeIndex = ArrayUtils.ordinal(modeValue);
        if (modeIndex == 0) {
            systemRadio.setChecked(true);
        } else if (modeIndex == 1) {
            lightRadio.setChecked(true);
        } else if (modeIndex == 2) {
            darkRadio.setChecked(true);
        } else if (modeIndex == 3) {
            grayRadio.setChecked(true);
        }
    }
}
