/*
 * Ties a banner ad to a lifecycle owner: the constructor registers an observer that resumes,
 * pauses and destroys whatever banner is in ad, and lastShownTimeMillis keeps the latest show
 * time.
 */
package app.ads5;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import app.lifecycle2.Logger2;

public final class AdPresenter {

    public static final Logger2 LOG = Logger2.forClass(AdPresenter.class);

    @NonNull
    public final LifecycleOwner lifecycleOwner;
    public long lastShownTimeMillis = 0;
    public com.velvotra.core.AdsManager.BannerPresenter ad;

    public AdPresenter(@NonNull LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        lifecycleOwner.getLifecycle().addObserver(new PresenterLifecycleObserver(this));
    }

}
