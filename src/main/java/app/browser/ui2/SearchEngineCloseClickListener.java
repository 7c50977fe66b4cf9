package app.browser.ui2;

import android.view.View;

import com.sollevik.feature.browser.ui.view.SearchEnginLayout;

import app.dragselect.ActionCallback;

public final class SearchEngineCloseClickListener implements View.OnClickListener {
    public final SearchEnginLayout view;

    public SearchEngineCloseClickListener(SearchEnginLayout view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // Reports the search box click as onEnd (the search opens); nothing happens while no listener is set.
        ActionCallback callback = this.view.engineChangeListener;
        if (callback != null) {
            callback.onEnd();
        }
    }
}
