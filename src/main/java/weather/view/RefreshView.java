/*
 * Presenter contract for refreshing content and attaching security answer data.
 */
package weather.view;

import model.SecurityAnswerInfo;

import app.mvp2.Presenter;

public interface RefreshView extends Presenter {
    void refresh();
    void attachPresenter(SecurityAnswerInfo securityAnswerInfo);
}
