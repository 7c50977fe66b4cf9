// Stand-in: Google Mobile Ads mediation test suite's configuration detail screen
// (com.google.android.ads.mediationtestsuite.activities.ConfigurationItemDetailActivity), with the
// shortened members that the program's holder app.debug3.DialogTask reads after a batch test: its
// two toolbars d and e, the selected items f, the list's adapter g and the static toolbar switch v4.
// The suite is not served here and the screen is never started, so nothing is shown.
package com.google.android.ads.mediationtestsuite.activities;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

public class ConfigurationItemDetailActivity extends AppCompatActivity {
    public Toolbar d;
    public Toolbar e;
    public final Set f = new HashSet();
    public RecyclerView.Adapter g;

    /** Switches from the selection toolbar back to the main one; no screen exists, a no-op. */
    public static void v4(Toolbar from, Toolbar to) {
    }
}
