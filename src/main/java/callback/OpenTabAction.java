package callback;

import android.os.Message;

import com.sollevik.feature.browser.ui.activity.MainActivity;

import app.callback2.AnimationEndCallback;

/**
 * Opens the tab that a page asked for (MainActivity.onCreateNewWindow) once the new-tab
 * animation has ended: the presenter opens it and answers the page's message.
 */
public final class OpenTabAction implements AnimationEndCallback {
    public final MainActivity activity;
    public final long tabId;
    public final String url;
    public final boolean incognito;
    public final Message message;

    public OpenTabAction(MainActivity activity, long tabId, String url, boolean incognito, Message message) {
        this.activity = activity;
        this.tabId = tabId;
        this.url = url;
        this.incognito = incognito;
        this.message = message;
    }

    @Override
    public final void run() {
        activity.presenterHolder.getPresenter().sendMessage(tabId, message, url, incognito);
    }
}
