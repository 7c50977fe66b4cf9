/*
 * Opens the Google account chooser whenever the field this listens to gains focus, and sets the
 * feedback activity's accountCallback to an EmailTextConsumer so a chosen address is copied into
 * the contact field. Losing focus does nothing.
 */
package app.ui.callbacks2;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.common.AccountPicker;
import com.welvelix.feedback.ui.activity.AdvancedFeedbackActivity;

import java.util.Collections;

public final class AccountPickerFocusListener implements View.OnFocusChangeListener {

    private final AdvancedFeedbackActivity activity;

    public AccountPickerFocusListener(AdvancedFeedbackActivity a) {
        activity = a;
    }

    @Override
    public final void onFocusChange(View unused, boolean focused) {
        if (focused) {
            // The chooser offers only accounts of type com.google, and 32 is the request code the
            // activity gets back with the result.
            Intent pickerIntent = AccountPicker.newChooseAccountIntent(
                    new AccountPicker.AccountChooserOptions.Builder()
                            .setAllowableAccountsTypes(Collections.singletonList("com.google"))
                            .build());
            AdvancedFeedbackActivity a = activity;
            a.startActivityForResult(pickerIntent, 32);
            a.accountCallback = new EmailTextConsumer(a);
        }
    }
}
