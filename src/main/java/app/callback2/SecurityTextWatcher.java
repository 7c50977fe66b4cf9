/*
 * A text watcher for the security setup screen that acts only once an edit is complete, asking the
 * activity to update its finish state. The before-change and during-change callbacks do nothing.
 */
package app.callback2;

import android.text.Editable;
import android.text.TextWatcher;

import app.lifecycle2.Logger2;

import com.sollevik.feature.browser.ui.activity.SetSecurityActivity;

public final class SecurityTextWatcher implements TextWatcher {
    public final SetSecurityActivity activity;

    public SecurityTextWatcher(SetSecurityActivity setSecurityActivity) {
        this.activity = setSecurityActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        Logger2 logger2 = SetSecurityActivity.LOGGER;
        this.activity.updateFinishState();
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
