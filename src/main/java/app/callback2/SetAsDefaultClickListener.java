/*
 * Closes the set-as-default-browser prompt on click. If its checkbox is ticked, it first saves a
 * flag that the prompt should never show again; an unticked box leaves any earlier saved flag
 * unchanged.
 */
package app.callback2;

import android.view.View;

import app.prefs.BrowserPrefs;

import com.sollevik.feature.browser.ui.activity.SetAsDefaultActivity;

public final class SetAsDefaultClickListener implements View.OnClickListener {
    public final SetAsDefaultActivity activity;

    public SetAsDefaultClickListener(SetAsDefaultActivity setAsDefaultActivity) {
        this.activity = setAsDefaultActivity;
    }

    @Override
    public final void onClick(View view) {
        SetAsDefaultActivity setAsDefaultActivity = this.activity;
        if (setAsDefaultActivity.neverShowCheckBox.isChecked()) {
            BrowserPrefs.prefs.putBoolean(setAsDefaultActivity, "set_as_default_browser_never_show", true);
        }
        setAsDefaultActivity.finish();
    }
}
