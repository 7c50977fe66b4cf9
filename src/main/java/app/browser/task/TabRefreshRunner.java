/*
 * Runs one of two deferred calls chosen by kind. Kind 0 looks up the current tab and posts a
 * TabBackCloser (kind 1) with the presenter, that tab and an exit-confirm consumer to the main
 * thread. Any other kind passes its three values to v6_2.e. The constructor takes the three values
 * first and the kind last.
 */
package app.browser.task;

import android.content.Context;

import com.inmobi.media.v6_2;
import com.sollevik.feature.browser.ui.presenter.MainPresenter;

import app.callback2.ExitConfirmConsumer;
import app.lifecycle2.MainThreadHandler;
import app.prefs.BrowserPrefs;
import downloadmodel.TabInfo;

public final class TabRefreshRunner implements Runnable {

  public final int kind;
  public final Object first;
  public final Object second;
  public final Object third;

  public TabRefreshRunner(Object obj, Object obj2, Object obj3, int i) {
    this.kind = i;
    this.first = obj;
    this.second = obj2;
    this.third = obj3;
  }

  public final void run() {
    switch (this.kind) {
      case 0:
        MainPresenter mainPresenter = (MainPresenter) this.first;
        Context context = (Context) this.second;
        ExitConfirmConsumer exitConfirmConsumer = (ExitConfirmConsumer) this.third;
        // Reads "current_tab_id" with the default -1 when none is stored. The lookup runs on this
        // runnable's thread, and only the result is posted.
        TabInfo tabInfo = mainPresenter.loader.findTab(
            BrowserPrefs.prefs.getLong(context, "current_tab_id", -1L));
        MainThreadHandler.post(new io.bidmachine.media3.exoplayer.video.TabBackCloser(mainPresenter, tabInfo, exitConfirmConsumer, 1));
        return;
      default:
        // Here first must be a v6_2 and second and third must be Strings.
        v6_2.e((v6_2) this.first, (String) this.second, (String) this.third);
        return;
    }
  }
}
