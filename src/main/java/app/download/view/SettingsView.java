/*
 * Callback contract extending Presenter that pushes cache size, a notification flag, a theme int
 * and TabInfo items, plus reset and refresh calls.
 */
package app.download.view;

import app.mvp2.Presenter;
import downloadmodel.TabInfo;

public interface SettingsView extends Presenter {

    void showReset();

    void setCacheSize(long size);

    void setNotifications(boolean enabled);

    void setTheme(int theme);

    void showItem(TabInfo holder);

    void refreshSettings();
}
