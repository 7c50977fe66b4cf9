package app.browser.util;

import permission2.RuntimePermissionHelper;

import android.content.Intent;

import androidx.fragment.app.q_2;

public final class ActivityResultHelper {

    public final q_2 host;
    public g.b_2<Intent> resultLauncher;
    public RuntimePermissionHelper callback;

    public Runnable onResult;
    public Runnable onCancel;

    public ActivityResultHelper(q_2 host) {
        this.host = host;
    }
}
