/*
 * Reacts to each edit of the passcode field of PasscodeLockActivity, reading and writing that
 * activity's public fields directly. After every change it dims the confirm button when the field
 * is empty. While a new PIN in Set mode is shorter than four characters, it shows a length hint.
 * At exactly four characters it either checks the input against the stored hashed PIN (Verify
 * mode, step 2) or calls onPinConfirmed (Set or ConfirmSet mode, step 1).
 */
package com.sollevik.feature.lock.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.browser.util.PinManager;

import app.settings.AppSettings;

public final class PasscodeTextWatcher implements TextWatcher {

    public final PasscodeLockActivity activity;
    public PasscodeTextWatcher(PasscodeLockActivity activity){
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable s) {
        String text = activity.codeInput.getText().toString();
        int length = text.length();

        // Full opacity for any input and half opacity for an empty field; only the look changes
        // here.
        activity.confirmButton.setAlpha(length > 0 ? 1f : 0.5f);

        // Only partial input of one to three characters triggers the hint; an empty field or four
        // characters leaves the hint as it was.
        if (activity.mode == PasscodeLockActivity.Mode.Set && length > 0 && length < 4) {
            String pinTip = activity.getString(2131956015, 4);
            activity.hintText.setTextColor(ContextCompat.getColor(activity,2131101180));
            activity.hintText.setText(pinTip);
            activity.hintText.setVisibility(pinTip == null ? View.INVISIBLE : View.VISIBLE);
        }

        // Runs only at exactly four characters. For example, typing 1234 hashes it with
        // PinManager.hashPin and compares the result to the LockPin preference.
        if (activity.step == 2 && activity.mode == PasscodeLockActivity.Mode.Verify && length == 4) {
            String pin = activity.codeInput.getText().toString();
            String storedPin = AppSettings.prefs.getString(activity, "LockPin", null);
            // Unlock only when a PIN is stored and the hashed input matches it
            if (storedPin != null && storedPin.equals(PinManager.hashPin(pin))) {
                // The unlock is recorded in settings before the activity is told about it.
                AppSettings.markUnlocked(activity);
                activity.onUnlockSuccess();
            } else {
                activity.showPinMismatch();
            }
        }

        // Step 1 covers both entering and confirming a new PIN; this watcher does no comparison
        // itself and leaves that to onPinConfirmed.
        if (
                activity.step == 1
                        && (activity.mode == PasscodeLockActivity.Mode.Set || activity.mode == PasscodeLockActivity.Mode.ConfirmSet)
                        && length== 4
        ) {
            activity.onPinConfirmed();
        }
    }
}
