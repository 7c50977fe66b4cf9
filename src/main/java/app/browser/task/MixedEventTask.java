/*
 * For kind 0, target must be a MainPresenter, arg a NewsView, extra the tab list, and flag the
 * night-mode value. For every other kind, target must be an EventServiceImpl, arg an l1, extra a
 * parameter Map, and flag the immediate argument.
 */
package app.browser.task;

import com.applovin.impl.l1;
import com.applovin.impl.sdk.EventServiceImpl;
import com.applovin.impl.sdk.EventServiceImplSteps;
import com.sollevik.feature.browser.ui.presenter.MainPresenter;

import app.download.view.NewsView;
import app.settings.AppSettings;

import java.util.ArrayList;
import java.util.Map;

/**
 * Kind 0 refreshes the MainPresenter tab list; any other kind forwards to EventServiceImpl's send step. The
 * Object slots are cast per kind, so a mismatched kind throws ClassCastException.
 */
public final class MixedEventTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;
    public final Object extra;
    public final boolean flag;

    public MixedEventTask(int kind, Object target, Object arg, Object extra, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.extra = extra;
        this.flag = flag;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                // The current tab id is read from settings when the task runs, not when it is
                // built, so a tab switch in between is seen. No result Message is passed.
                long tabId = AppSettings.getCurrentTabId(((MainPresenter) target).initializer.context);
                boolean isNightMode = flag;
                ArrayList tabs = (ArrayList) extra;
                ((NewsView) arg).handleNewsMessage(tabs, tabId, isNightMode, null);
                break;
            }
            default: {
                l1 eventService = (l1) arg;
                // The cast is unchecked, so extra must be a Map, and its keys are assumed to be
                // Strings without any check.
                Map<String, Object> parameters = (Map<String, Object>) extra;
                boolean immediate = flag;
                EventServiceImplSteps.a((EventServiceImpl) target, eventService, parameters, immediate);
                break;
            }
        }
    }
}
