/*
 * MVP view contract that supplies a Context, accepts security answer data, and shows either an
 * error message or an empty state.
 */
package weather.view;

import android.content.Context;

import app.mvp.MvpView;
import model.SecurityAnswerInfo;

public interface WeatherView extends MvpView {
    Context getContext();
    void attachPresenter(SecurityAnswerInfo securityAnswerInfo);
    void showError(String errorMessage);
    void showEmpty();
}
