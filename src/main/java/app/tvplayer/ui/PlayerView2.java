/*
 * View contract for a player screen that a presenter drives: refreshing, searching, showing an
 * empty state or a list, progress, messages and errors, showing and hiding controls, binding
 * device data, retries, ads and dismissal.
 */
package app.tvplayer.ui;

import app.billing.model.AdResponse;
import billing.SkuSelection;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import licenseresult.BillingStatus;
import licenseresult.RestoreResult;
import app.mvp.MvpView;

public interface PlayerView2 extends MvpView {
    void refresh();

    void startSearch();

    void stopSearch();

    void showEmpty();

    void showList(ArrayList cache, SkuSelection type);

    void showProgress();

    void hideProgress();

    void showMessage(int code, String message);

    void showControls();

    void hideControls();

    void bindDevice(BillingStatus device);

    void bindDeviceList(RestoreResult adapter);

    /**
     * Callers must handle a null title.
     */
    @Nullable
    String getTitle();

    void reset();

    void showNoNetwork();

    void showError(String toast);

    void showDetails();

    void showRetry();

    void dismiss();

    Context getContext();

    void showAd(AdResponse adResponse);
}
