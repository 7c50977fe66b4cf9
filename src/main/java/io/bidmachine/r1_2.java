/*
 * Wraps one object that each interface reads as a different type: a regex Pattern for text rules,
 * a Context for the toolbar check, or a device builder given a user agent string.
 */
package io.bidmachine;

import android.content.Context;

import com.sollevik.MainApplication;

import filter.TextFilter;

import java.util.regex.Pattern;

import app.util.ServiceStarter;

import app.prefs.BrowserPrefs;

public final class r1_2 implements Executable, ServiceStarter.ResidentEnabledChecker, TextFilter.Rule {

    public final Object a;

    public r1_2(Object wrapped) {
        this.a = wrapped;
    }

    @Override
    public boolean matches(String s) {
        return ((Pattern) this.a).matcher(s).find();
    }

    @Override
    public boolean isEnabled() {
        int i = MainApplication.defaultValue;
        // An unset allow_toolbar preference counts as enabled.
        return BrowserPrefs.prefs.getBoolean((Context) this.a, "allow_toolbar", true);
    }

    @Override
    public void execute(Object o) {
        ((com.explorestack.protobuf.adcom.Context.Device.Builder) this.a).setUa((String) o);
    }
}
