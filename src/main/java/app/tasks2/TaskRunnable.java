/*
 * Runs one of two deferred actions chosen by type, reading its inputs from the generic target,
 * first and second fields and index. Type 0 forwards play data to a callback. Every other type
 * rewrites one saved shortcut and refreshes the browser presenter on the main thread.
 */
package app.tasks2;

import shortcutmodel.ShortcutItem;

import app.download.DownloadTaskCursor;

import app.dispatch4.SwitchRunnable2;

import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;

import app.shortcut2.ShortcutManager;

import com.sollevik.feature.browser.ui.activity.video.PlayCallbackHolder;
import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;

import media.PlayerState;

import java.util.ArrayList;

public final class TaskRunnable implements Runnable {

    public final int type;

    public final Object target;

    public final Object first;

    public final Object second;

    public final int index;

    /**
     * index is the first parameter and type the second.
     */
    public TaskRunnable(int index, int type, Object target, Object first, Object second) {
        this.type = type;
        this.target = target;
        this.first = first;
        this.second = second;
        this.index = index;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int index = this.index;
        Object second = this.second;
        Object first = this.first;
        Object target = this.target;
        switch (this.type) {
            // target is a PlayCallbackHolder, first a DownloadTaskCursor and second a PlayerState;
            // with no callback set the task does nothing.
            case 0:
                PlayCallbackHolder.PlayCallback playCallback = ((PlayCallbackHolder) target).callback;
                if (playCallback != null) {
                    PlayerState playerState = (PlayerState) second;
                    playCallback.onDataReady((DownloadTaskCursor) first, playerState.sessionExtras, index, playerState.enabled);
                    break;
                }
                break;
            default:
                WebBrowserTabPresenter webBrowserTabPresenter = (WebBrowserTabPresenter) target;
                Logger2 logger2 = WebBrowserTabPresenter.LOG;
                webBrowserTabPresenter.getClass();
                ShortcutItem shortcutItem = new ShortcutItem((String) first, (String) second, 0);
                ShortcutManager shortcutManagerInstance = ShortcutManager.getInstance();
                shortcutManagerInstance.getClass();
                ArrayList arrayListLoadShortcuts = ShortcutManager.loadShortcuts();
                // An index outside the list leaves it unchanged, but the list is still saved and
                // posted.
                if (index >= 0 && index < arrayListLoadShortcuts.size()) {
                    arrayListLoadShortcuts.set(index, shortcutItem);
                }
                ShortcutManager.saveShortcuts(arrayListLoadShortcuts);
                // The presenter receives the updated list through SwitchRunnable2 on the main
                // thread.
                MainThreadRunner.post(new SwitchRunnable2(15, webBrowserTabPresenter, arrayListLoadShortcuts));
                break;
        }
    }
}
