/*
 * Handles a click in one of four ways chosen by the integer type, each casting target and argument
 * to the classes that branch expects. Type 0 passes a tab's id to the manage-tabs presenter, and
 * type 1 lets a settings switch veto its own toggle. Type 2 reloads a media fragment's thumbnail
 * into an image view, and any other type logs a quick-access entry and posts a shortcut's title to
 * the main thread.
 */
package app.download.ui;

import app.callback.StringUtils;

import app.ui.listener3.ManageTabCallbacks;


import analytics.Analytics;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;

import app.adapter4.SettingsItemAdapter;
import app.dispatch4.ActionRunnable7;
import app.home.feed.HomeFeedAdapter;
import app.log2.MainThreadRunner;
import downloadmodel.TabInfo;
import shortcutmodel.ShortcutItem;
import com.belnorex.fragments.MediaItemFragment;

public final class MultiClickListener implements View.OnClickListener {

    public final Object argument;
    public final Object target;
    public final int type;

    public MultiClickListener(final int type, final Object target, final Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(final View v) {
        switch (this.type) {
            case 0:
                // The adapter's selection listener must be a ManageTabCallbacks, whose activity's
                // presenter receives the TabInfo's id.
                final Object value = ((RecentFilesAdapter) this.target).selectionListener;
                final ManageTabCallbacks callbacks = (ManageTabCallbacks) value;
                callbacks.activity.presenterDelegate.getPresenter().setTabId(((TabInfo)this.argument).tabId);
                return;
            case 1:
                final SettingsItemAdapter.SwitchItem item = (SettingsItemAdapter.SwitchItem)this.target;
                if (item.listener != null) {
                    final SwitchCompat sw = (SwitchCompat)this.argument;
                    // The switch has already flipped by the time a click listener runs, so a
                    // refusal flips it back to its state before the tap.
                    if (!item.listener.shouldToggle(sw)) {
                        sw.setChecked(!sw.isChecked());
                    }
                }
                return;
            case 2:
                final MediaItemFragment fragment = (MediaItemFragment)this.target;
                fragment.loadThumbnail((ImageView)this.argument, fragment.item);
                return;
            default:
                // Without a listener nothing happens, not even the analytics report.
                if (((HomeFeedAdapter)this.target).listener != null) {
                    final HomeFeedAdapter h = (HomeFeedAdapter)this.target;
                    StringUtils.reportSource("source", "quick access", Analytics.getInstance(), "enter_home_func");
                    final String title = ((ShortcutItem)this.argument).title;
                    final WebBrowserTabFragment.HomeListenerImpl callback = (WebBrowserTabFragment.HomeListenerImpl)h.listener;
                    // The callback and title are wrapped in an ActionRunnable7 with code 10 and
                    // handed to MainThreadRunner rather than run inside this click.
                    MainThreadRunner.post(new ActionRunnable7(10, callback, title));
                }
                return;
        }
    }
}
