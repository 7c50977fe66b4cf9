/*
 * Holds the AppManagerActivity as a TitleBar callback and defines no behaviour of its own.
 */
package app.ui.listener;

import com.belrovio.appmanager.ui.activity.AppManagerActivity;
import com.welvelix.common.ui.view.TitleBar;

public final class TitleBarListener implements TitleBar.Callback {
    public final AppManagerActivity activity;

    public TitleBarListener(AppManagerActivity activity) {
        this.activity = activity;
    }
}
