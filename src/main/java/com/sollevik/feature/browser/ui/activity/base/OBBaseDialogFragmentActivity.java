/*
 * Dialog-hosting base activity that sets FLAG_SECURE on its window, blocking screenshots and
 * screen recording, only when the allow_screenshot preference is stored as false; with no stored
 * value the preference defaults to allowing them.
 */
package com.sollevik.feature.browser.ui.activity.base;

import android.os.Bundle;
import android.view.WindowManager;

import app.prefs.BrowserPrefs;

import com.welvelix.common.ui.activity.DialogFragmentActivity;

public abstract class OBBaseDialogFragmentActivity extends DialogFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!BrowserPrefs.prefs.getBoolean(this, "allow_screenshot", true)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

}
