/*
 * Reports revenue for a shown app-open ad. onPaidEvent casts its Object fields back to the
 * provider, ad, scene and transaction id, then passes them to AdmobPaidEventHelper.handlePaidEvent
 * together with the ad's unit id and response info and the provider's context and config. apply
 * instead casts the same fields to session types and returns SessionFactory.create's Deferred, so
 * each role needs fields of the matching types.
 */
package ads.admob2;

import android.hardware.camera2.CameraDevice;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;

import adtype.AdType;
import concurrent.Deferred;
import functions.ResultMapper;
import session.SessionFactory;
import sessionconfig.ConfigHolder;

import java.util.List;

// Also serves as a result mapper; the four fields then hold the session arguments
public final class AppOpenPaidEventListener implements OnPaidEventListener, ResultMapper {
    private final Object provider;
    private final Object ad;
    private final Object scene;
    private final Object transactionId;

    public AppOpenPaidEventListener(Object provider, Object ad, Object scene, Object transactionId) {
        this.provider = provider;
        this.ad = ad;
        this.scene = scene;
        this.transactionId = transactionId;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        AppOpenAdProvider appOpenAdProvider = (AppOpenAdProvider) provider;
        AppOpenAd appOpenAd = (AppOpenAd) ad;
        AdmobPaidEventHelper.handlePaidEvent(appOpenAdProvider.appContext, AdType.AppOpen, appOpenAd.getAdUnitId(), appOpenAd.getResponseInfo(), adValue, (String) scene, (String) transactionId, appOpenAdProvider.config);
    }

    @Override
    public Deferred apply(Object input) {
        return SessionFactory.create((SessionFactory) provider, (CameraDevice) ad, (ConfigHolder) scene, (List) transactionId);
    }
}
