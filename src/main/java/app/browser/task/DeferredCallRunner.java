/*
 * Runs one of two deferred calls that need up to three objects and a flag. Kind 0 re-sends the tab
 * list to the main view together with the current tab id. Kind 1 passes its stored values to
 * v6_2.a. Each constructor fixes the kind and the way the untyped fields are cast in run().
 */
package app.browser.task;

import com.inmobi.media.ec_2;
import com.inmobi.media.v6_2;
import com.sollevik.feature.browser.ui.presenter.MainPresenter;

import java.io.Serializable;
import java.util.ArrayList;

import app.prefs.BrowserPrefs;
import app.view.MainView;

public final class DeferredCallRunner implements Runnable {

  public final int kind;
  public final Object first;
  public final boolean flag;
  public final Object second;
  public final Serializable third;

  /**
   * Sets kind 1; run() passes these four values to v6_2.a in this same order.
   */
  public DeferredCallRunner(ec_2 source, boolean flag, v6_2 target, String value) {
    this.kind = 1;
    this.first = source;
    this.flag = flag;
    this.second = target;
    this.third = value;
  }

  /**
   * Sets kind 0; the list travels in the Serializable field and the animate flag in flag.
   */
  public DeferredCallRunner(MainPresenter mainPresenter, MainView mainView, ArrayList arrayList, boolean shouldAnimate) {
    this.kind = 0;
    this.first = mainPresenter;
    this.second = mainView;
    this.third = arrayList;
    this.flag = shouldAnimate;
  }

  public final void run() {
    switch (this.kind) {
      case 0:
        // The current tab id is read from preferences when run() executes, not when the runner is
        // built, so it reflects any change made in between.
        MainPresenter mainPresenter = (MainPresenter) this.first;
        ((MainView) this.second).handleMessage(
            (ArrayList) this.third,
            BrowserPrefs.getCurrentTabId(mainPresenter.loader.context),
            this.flag,
            null);
        return;
      default:
        // Casts back to the types the kind-1 constructor stored.
        v6_2.a((ec_2) this.first, this.flag, (v6_2) this.second, (String) this.third);
        return;
    }
  }
}
