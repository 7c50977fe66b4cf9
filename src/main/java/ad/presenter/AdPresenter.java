/*
 * Holds the ad state for one ScanMainActivity: the current ad handle and the time an ad was last
 * shown. The observer and the show callback write both fields from outside. The constructor
 * registers an AdLifecycleObserver on the activity's lifecycle, so the handle follows the
 * activity's resume, pause and destroy events.
 */
package ad.presenter;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.welvelix.scanner.qrcode.main.ui.activity.ScanMainActivity;

import ads.mediation.AdManager;

import app.lifecycle2.Logger2;

/**
 * presenter
 */
public final class AdPresenter {

    public static final Logger2 LOG = Logger2.forClass(AdPresenter.class);
    @NonNull
    public final ScanMainActivity activity;
    public AdManager.AdHandle ad;
    /**
     * Epoch milliseconds, written by AdShowCallback only when it was built with recordShowTime
     * true; stays 0 until then.
     */
    public long lastShownTime = 0L;

    public AdPresenter(@NonNull ScanMainActivity activity) {
        this.activity = activity;
        LifecycleOwner owner = activity;
        Lifecycle lifecycle = owner.getLifecycle();
        lifecycle.addObserver(new AdLifecycleObserver(this));
    }

}
