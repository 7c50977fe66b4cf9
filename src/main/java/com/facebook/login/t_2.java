package com.facebook.login;

import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;

import java.util.ArrayList;

import app.consent.UmpConsent;
import app.dispatch.ShortcutDeleteTask;
import app.lifecycle2.MainThreadHandler;
import app.shortcut.ShortcutStore;

/**
 * Runnable holder of the program's own code (its real name was lost); type picks the case:
 * 3: the 10 s timeout of a UMP consent-info request: marks the request timed out, so its late
 * listeners do nothing, and runs the failure runnable (if any).
 * 4: WebBrowserTabPresenter.showSummary, in the background: removes the quick-access shortcut of
 * the url and posts the confirmation (ShortcutDeleteTask) to the main thread.
 * (Case 2 is posted only by the second ad stack's BannerPaidListener, which is left out of the
 * build for good.)
 */
public final class t_2 implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    public t_2(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (type) {
            case 3 -> {
                UmpConsent.TimeoutState timeoutState = (UmpConsent.TimeoutState) target;
                Runnable failureRunnable = (Runnable) argument;
                UmpConsent.LOG.info("RequestConsentInfoUpdate timeout");
                timeoutState.timedOut = true;
                if (failureRunnable != null) {
                    failureRunnable.run();
                }
            }
            case 4 -> {
                WebBrowserTabPresenter presenter = (WebBrowserTabPresenter) target;
                ArrayList shortcuts = ShortcutStore.removeShortcut((String) argument);
                MainThreadHandler.post(new ShortcutDeleteTask(presenter, shortcuts));
            }
            default -> {
            }
        }
    }
}
