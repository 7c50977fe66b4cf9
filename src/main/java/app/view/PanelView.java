/*
 * Presenter contract that sends an android.os.Message along with a byte count and a result, and
 * shows a panel for an ExitConfirmConsumer. It also shows aliases, TaskOptions, tabs, ids and
 * groups of four strings, hides everything, and toggles an active state.
 */
package app.view;

import android.os.Message;

import app.callback2.ExitConfirmConsumer;

import downloadmodel.TabInfo;

import downloadmodel.TaskOptions;

import app.mvp2.Presenter;

public interface PanelView extends Presenter {

    void sendMessage(final long bytesWritten, final Message msg, final String result, final boolean hasResult);

    void showPanel(final ExitConfirmConsumer view);

    void showAlias(final long id, final String alias);

    void showInfo(final TaskOptions info);

    void showTabItem(final TabInfo tab);

    void hideAll();

    void showQuad(String title, final String group, final String statusMessage, final String clearCount);

    void showId(final long selectId);

    void setActive(final boolean value);
}
