/*
 * Click listener that dispatches on type. Type 0 switches a downloaded list to the Image filter,
 * type 1 passes the view to a static method of ViewControllerVast, and any other value finishes a
 * ChooseLanguageActivity.
 */
package app.download.ui;

import android.view.View;

import app.tabs.model.FilterType;

import com.sollevik.feature.browser.ui.activity.ChooseLanguageActivity;

import net.pubnative.lite.sdk.vpaid.vast.ViewControllerVast;

public final class TypedClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    /**
     * target must match type, or the cast in onClick throws ClassCastException.
     */
    public TypedClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        Object traget = target;
        switch (type) {
            case 0:
                ((DownloadedListFragment) traget).changeFilterType(FilterType.Image);
                break;
            case 1:
                ViewControllerVast.c((ViewControllerVast) traget, v);
                break;
            default:
                ((ChooseLanguageActivity) traget).finish();
                break;
        }
    }
}
