/*
 * Connects the web error view and the location helper to a BrowserHomeFragment; a received
 * location is passed to the fragment's presenter through showDetail.
 */
package app.browser.home;

import weather.GeoRequestParamInfo;
import app.location.LocationHelper;
import com.sollevik.feature.browser.ui.view.WebBrowserErrorView;

public final class WebErrorActionListener implements WebBrowserErrorView.ErrorViewCallback, LocationHelper.LocationCallback {
    public final BrowserHomeFragment browser;

    public WebErrorActionListener(BrowserHomeFragment browser) {
        this.browser = browser;
    }

    @Override
    public void onLocation(GeoRequestParamInfo geoRequestParamInfo) {
        browser.presenterHolder.getPresenter().showDetail(geoRequestParamInfo);
    }

}
