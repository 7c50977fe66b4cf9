/*
 * Supplies a fresh AppUsageFragment2 on each call, passing the stored string as its "source"
 * argument.
 */
package app.recent.fragments;

import android.os.Bundle;
import android.text.TextUtils;

import com.belrovio.recentapp.ui.activity.RecentAppMainActivity;

import app.usage.AppUsageFragment2;
import util.ValueSupplier;

public final class SourceFragmentFactory implements ValueSupplier {
    public final String source;

    public SourceFragmentFactory(String source) {
        this.source = source;
    }

    @Override
    public final Object get() {
        String str = this.source;
        int defaultFlag = RecentAppMainActivity.DEFAULT_FLAG;
        AppUsageFragment2 appUsageFragment2 = new AppUsageFragment2();
        Bundle bundle = new Bundle();
        // A null or empty source leaves the bundle empty, so the fragment still gets arguments but
        // no source key.
        if (!TextUtils.isEmpty(str)) {
            bundle.putString("source", str);
        }
        appUsageFragment2.setArguments(bundle);
        return appUsageFragment2;
    }
}
