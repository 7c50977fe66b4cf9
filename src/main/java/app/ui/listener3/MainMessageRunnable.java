/*
 * Holds a Message with its id, text and flag and, when run, passes them to the main activity's
 * presenter through MessageView.handleMessage. The presenter is looked up at run time, not at
 * construction.
 */
package app.ui.listener3;

import android.os.Message;

import app.download.view.MessageView;

import com.sollevik.feature.browser.ui.activity.MainActivity;

public final class MainMessageRunnable implements Runnable {

    public final MainActivity activity;
    public final long id;
    public final String text;
    public final boolean flag;
    public final Message message;

    public MainMessageRunnable(MainActivity mainActivity, long j, String str, boolean z, Message message) {
        this.activity = mainActivity;
        this.id = j;
        this.text = str;
        this.flag = z;
        this.message = message;
    }

    @Override
    public void run() {
        ((MessageView) this.activity.presenterDelegate.getPresenter()).handleMessage(this.id, this.message, this.text, this.flag);
    }
}
