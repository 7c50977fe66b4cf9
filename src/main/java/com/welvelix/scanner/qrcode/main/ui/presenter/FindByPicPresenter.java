/*
 * Presenter for a CastSessionUi that starts a DeferredTask on a new thread when a
 * BeldeVikUploadInfo is selected, and also offers a static helper that pulls the url parameter out
 * of a URL's query string.
 */
package com.welvelix.scanner.qrcode.main.ui.presenter;

import app.ads.DeferredTask;

import app.cast.ui.CastSessionUi;
import contract.FindByPicPresenterContract;
import app.lifecycle2.Logger2;
import app.qrcode.BeldeVikUploadInfo;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import app.mvp2.BasePresenter;

public class FindByPicPresenter extends BasePresenter<CastSessionUi> implements FindByPicPresenterContract {

    public static final Logger2 LOG = Logger2.of(FindByPicPresenter.class);

    /**
     * Splits the query on '&' and each pair on '=', keeping empty parts, then URL-decodes key and
     * value as UTF-8; for the query k=1&url=a%2Fb it returns a/b, and it returns null when there
     * is no url key. Parse and encoding exceptions are rethrown as RuntimeException.
     */
    public static String extractImageUrl(String urlString) {
        try {
            URL url = new URL(urlString);
            String query = url.getQuery();
            HashMap queryMap = new HashMap();
            String[] queryPairs = query.split("&");
            for (String pair : queryPairs) {
                String[] idx = pair.split("=", -1);
                queryMap.put(java.net.URLDecoder.decode(idx[0], "UTF-8"), java.net.URLDecoder
                        .decode(idx[1], "UTF-8"));
            }
            LOG.info("url = " + queryMap.get("url"));
            return (String) queryMap.get("url");
        } catch (MalformedURLException ex) {
            throw new RuntimeException(ex);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onDeviceSelected(BeldeVikUploadInfo deviceInfo) {
        CastSessionUi ui = attachedView;
        if (ui == null) {
            return;
        }
        final Thread thread = new Thread(new DeferredTask(this, deviceInfo, ui, 2));
        thread.start();
    }
}
