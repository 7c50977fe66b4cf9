/*
 * Serves four callbacks from one wrapped object: a lazy value built from an error, a
 * pull-to-refresh that reloads a web view, a dialog view binder and a Firebase component factory.
 * Each method casts the object to the type its interface needs, so one instance fits only one
 * role.
 */
package io.bidmachine;

import android.view.View;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.welvelix.common.ui.activity.WebViewActivity;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import io.bidmachine.utils.BMError;
import io.bidmachine.utils.lazy.LazyValue;

import app.bootstrap2.AvailabilityChecker;

public final class t0_2 implements LazyValue, SwipeRefreshLayout.OnRefreshListener, ThemedDialogBuilder.Builder.ViewBinder, ComponentFactory {

    public final Object a;

    public t0_2(Object source) {
        this.a = source;
    }

    @Override
    public Object get() {
        return v0_2.b((BMError) a);
    }

    /**
     * Only reloads the page; the refresh indicator is not stopped here.
     */
    @Override
    public void onRefresh() {
        ((WebViewActivity) a).webView.reload();
    }

    /**
     * Fills the dialog's background tint, main image and app icon from the provider. The icon id
     * comes from this package's R, while the other two come from the app's R.
     */
    @Override
    public void bindView(View view) {
        AvailabilityChecker.AppInfoProvider appInfoProvider = (AvailabilityChecker.AppInfoProvider) a;

        ((ImageView) view.findViewById(one.browser.video.downloader.web.navigation.R.id.iv_background_panel))
                .setColorFilter(appInfoProvider.getBackgroundColor());
        ((ImageView) view.findViewById(one.browser.video.downloader.web.navigation.R.id.iv_app))
                .setImageDrawable(appInfoProvider.getMainImage());
        ((ImageView) view.findViewById(R.id.iv_app_icon)).setImageDrawable(appInfoProvider.getAppIcon());
    }

    @Override
    public Object create(ComponentContainer x) {
        return FirebaseMessagingRegistrar.a((Qualified) a, x);
    }
}
