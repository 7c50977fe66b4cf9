/*
 * Supplies a value chosen by kind. Kind 0 builds an AppUsageFragment carrying the stored string as
 * its source argument, and any other kind turns the stored ItemSet into a list.
 */
package app.recent.fragments;

import android.os.Bundle;
import android.text.TextUtils;

import com.belrovio.recentapp.ui.activity.RecentAppMainActivity;

import java.util.Arrays;

import data.ItemSet;
import app.usage.AppUsageFragment;
import util.ValueSupplier;

public final class TabFragmentFactory implements ValueSupplier {

    public final int kind;
    public final Object value;

    public TabFragmentFactory(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                String str = (String) this.value;
                int defaultFlag = RecentAppMainActivity.DEFAULT_FLAG;
                AppUsageFragment appUsageFragment = new AppUsageFragment();
                Bundle bundle = new Bundle();
                // A null or empty string adds no source key.
                if (!TextUtils.isEmpty(str)) {
                    bundle.putString("source", str);
                }
                appUsageFragment.setArguments(bundle);
                return appUsageFragment;
            default:
                // Arrays.asList gives a fixed-size list backed by the array. Here value must be an
                // ItemSet.
                return Arrays.asList(((ItemSet) this.value).toArray());
        }
    }
}
