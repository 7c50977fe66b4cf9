/*
 * Drives the tab-management screen's two-tab switch: it restyles the tab titles, stores the chosen
 * browser mode on the activity, has the presenter reload, and sets the activity's local night mode
 * to match. Each tab's custom view is expected to contain an R.id.tv_title TextView.
 */
package app.ui.listener3;

import androidx.core.widget.TextViewCompat;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.material.tabs.TabLayout;
import com.sollevik.R;
import com.sollevik.feature.browser.ui.activity.WebBrowserManageTabActivity;

public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final WebBrowserManageTabActivity activity;

    public TabSelectionListener(WebBrowserManageTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        WebBrowserManageTabActivity.LOG.debug("onTabSelected. change UI mode.");
        View view = tab.getCustomView();
        WebBrowserManageTabActivity webBrowserManageTabActivity = this.activity;
        TextView textView;
        if (view != null) {
            textView = (TextView) view.findViewById(R.id.tv_title);
            // Text and compound-drawable tint use the same primary color, so icon and label change
            // together.
            textView.setTextColor(webBrowserManageTabActivity.getColor(R.color.primary));
            TextViewCompat.setCompoundDrawableTintList(textView, ColorStateList.valueOf(webBrowserManageTabActivity.getColor(R.color.primary)));
        }
        // tab.getPosition() of 0 sets browserMode 1 and 1 sets browserMode 2. Any other value returns without
        // touching the mode.
        int i = tab.getPosition();
        if (i != 0) {
            if (i == 1) {
                // Mode is assigned before reload(), so anything reading browserMode during the
                // reload sees the new value.
                webBrowserManageTabActivity.browserMode = 2;
                webBrowserManageTabActivity.presenterDelegate.getPresenter().reload();
                // Right after the assignment this check is true, so tab 1 always forces night
                // locally; changing the local night mode may recreate the activity.
                if (webBrowserManageTabActivity.browserMode == 2) {
                    webBrowserManageTabActivity.getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                } else {
                    webBrowserManageTabActivity.getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
                }
            }
            return;
        }
        webBrowserManageTabActivity.browserMode = 1;
        webBrowserManageTabActivity.presenterDelegate.getPresenter().reload();
        // Here browserMode is 1, so UNSPECIFIED is applied and the screen follows the app-wide
        // default set by setDefaultNightMode, as in DarkModeResultListener.
        if (webBrowserManageTabActivity.browserMode == 2) {
            webBrowserManageTabActivity.getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            webBrowserManageTabActivity.getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        if (view != null) {
            TextView textView = (TextView) view.findViewById(R.id.tv_title);
            WebBrowserManageTabActivity webBrowserManageTabActivity = this.activity;
            // Unselected titles and icons both go to white_60, undoing the primary color set in
            // onTabSelected.
            textView.setTextColor(webBrowserManageTabActivity.getColor(R.color.white_60));
            TextViewCompat.setCompoundDrawableTintList(textView, ColorStateList.valueOf(webBrowserManageTabActivity.getColor(R.color.white_60)));
        }
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
