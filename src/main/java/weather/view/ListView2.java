/*
 * MVP view contract that toggles a loading state, accepts security answer data and supplies a
 * Context.
 */
package weather.view;

import android.content.Context;

import app.mvp.MvpView;
import model.SecurityAnswerInfo;

public interface ListView2 extends MvpView {
    void showLoading();
    void hideLoading();
    void attachPresenter(SecurityAnswerInfo securityAnswerInfo);
    Context getContext();
}
