/*
 * Presents the tri-state PartialCheckBox as a plain Checkable. Only check state 1 reads as
 * checked, and setChecked(false) stores state 2. toggle from any state other than 1 goes to 1.
 */
package com.belrovio.mireria.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.annotation.Nullable;

import com.welvelix.common.ui.view.PartialCheckBox;

public class MireRiaPartialCheckBox extends PartialCheckBox implements Checkable {
    public MireRiaPartialCheckBox(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean isChecked() {
        return getCheckState() == 1;
    }

    @Override
    public void setChecked(final boolean checked) {
        if (checked) {
            setCheckState(1);
        } else {
            setCheckState(2);
        }
    }

    @Override
    public final void toggle() {
        setChecked(!isChecked());
    }
}
