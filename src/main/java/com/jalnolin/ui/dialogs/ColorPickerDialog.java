package com.jalnolin.ui.dialogs;

/** The file explorer's colour picker dialog: only the callback type that listeners.CallbackDispatcher serves. */
public class ColorPickerDialog {
    public interface Callback {
    }
}
