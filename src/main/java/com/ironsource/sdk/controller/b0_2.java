package com.ironsource.sdk.controller;

import app.dialog2.ChooseDarkModeDialog;
import app.ui.TemperatureUnitAdapter;

/**
 * Holder of the program's own code, built as {@code new b0_2(dialog)}: the row callback of the
 * temperature unit list; the row click (app.ui.DispatchClickListener) reads the dialog from a.
 */
public final class b0_2 implements TemperatureUnitAdapter.ChoiceCallback {
    public final ChooseDarkModeDialog a;

    public b0_2(ChooseDarkModeDialog dialog) {
        this.a = dialog;
    }
}
