package com.welvelix.common.weatherui.feature.main;

import java.util.List;

/**
 * The weather main screen's presenter, as app.callback2.ActionDispatcher names it: only the
 * callback that is told a result code and the items found.
 */
public interface MainPresenter {
    interface ResultCallback {
        void onResult(int code, List<Object> items);
    }
}
