/*
 * View for volume: media title, muted flag and Context; its presenter is supplied as a
 * ScanHistoryCursor.
 */
package app.cast.ui;

import android.content.Context;

import app.favorites.ScanHistoryCursor;

import app.mvp.MvpView;

public interface CastVolumeView extends MvpView {
    void setPresenter(ScanHistoryCursor Presenter);
    void showMediaTitle(String title);
    void setMuted(boolean muted);
    Context getContext();
}
