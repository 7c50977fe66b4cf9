/*
 * Reacts to each edit of PasscodeLockActivity's pin field. It lights or dims the next button and
 * warns while a new passcode has fewer than four digits. At exactly four digits it either checks
 * the entry against the stored hash (Verify step and mode) or calls the setup flow (Setup step).
 * It only reads the activity's fields and calls its methods, so the activity's current step and
 * mode decide which branch runs.
 */
package com.belnorex.security;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.security.ui.PinHasher;

import androidx.core.content.ContextCompat;

import one.browser.video.downloader.web.navigation.R;

import app.vault.files.VaultPreferences;

public final class PasscodeTextWatcher implements TextWatcher {

    private final PasscodeLockActivity activity;

    public PasscodeTextWatcher(PasscodeLockActivity activity) {
        this.activity = activity;
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public final void afterTextChanged(Editable s) {
        PasscodeLockActivity activity = this.activity;

        int length = activity.pinView.getText().toString().length();
        // Half opacity marks the next button as inactive while the field is empty.
        activity.nextView.setAlpha(length > 0 ? 1f : 0.5f);

        if (activity.mode == PasscodeLockActivity.Mode.Set) {
            // Only lengths 1 to 3 show the warning; an empty field or four digits leaves the
            // message view as it was.
            if (length > 0 && length < 4){
                String errMessage = activity.getString(R.string.passcode_too_short, 4);
                activity.messageView.setTextColor(ContextCompat.getColor(activity, R.color.th_text_secondary));
                activity.messageView.setText(errMessage);
                int visibility = errMessage == null ? View.INVISIBLE : View.VISIBLE;
                activity.messageView.setVisibility(visibility);
            };
        }

        if (activity.step == PasscodeLockActivity.PasscodeStep.Verify && activity.mode == PasscodeLockActivity.Mode.Verify && length == 4) {
            String sPasscode = activity.pinView.getText().toString();
            String savedPasscode = VaultPreferences.prefs.getString(activity, "LockPin", null);
            // The entry is hashed with PinHasher.encodeHash and compared with the stored "LockPin"
            // value. Only a stored value that differs calls onPasscodeMismatch; every other case
            // clears the unlock fail record and then calls onPasscodeVerified.
            if (savedPasscode != null && !savedPasscode.equals(PinHasher.encodeHash(sPasscode))) {
                activity.onPasscodeMismatch();
            } else {
                VaultPreferences.clearUnlockFailRecord(activity);
                activity.onPasscodeVerified();
            }
        }

        // Set and ConfirmSet modes both call onSetupPasscodeEntered once the fourth digit is
        // typed.
        if (activity.step == PasscodeLockActivity.PasscodeStep.Setup) {
            if (activity.mode == PasscodeLockActivity.Mode.Set || activity.mode == PasscodeLockActivity.Mode.ConfirmSet) {
                if (length == 4) {
                    activity.onSetupPasscodeEntered();
                }
            }
        }

    }
}
