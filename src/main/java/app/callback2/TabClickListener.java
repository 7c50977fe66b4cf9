/*
 * Click listener for a tab item that asks the main activity's presenter to show the captured tab.
 */
package app.callback2;

import android.view.View;

import com.sollevik.feature.browser.ui.activity.MainActivity;

import downloadmodel.TabInfo;

public final class TabClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public final TabInfo tab;

    public TabClickListener(MainActivity activity, TabInfo tab) {
        this.activity = activity;
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        final MainActivity owner = activity;
        // The presenter is fetched from the delegate at click time, not when the listener is
        // created.
        owner.presenterDelegate.getPresenter().showTabItem(tab);
    }
}
