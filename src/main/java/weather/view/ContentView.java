/*
 * Presenter contract that also takes security answer data and reports text messages and integer
 * progress.
 */
package weather.view;

import app.mvp2.Presenter;
import model.SecurityAnswerInfo;

public interface ContentView extends Presenter {
    void attachPresenter(SecurityAnswerInfo securityAnswerInfo);
    void showMessage(String message);
    void showProgress(int progress);
}
