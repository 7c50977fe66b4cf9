package io.bidmachine;

import android.view.View;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.welvelix.common.ui.activity.WebViewActivity;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import io.bidmachine.utils.BMError;
import io.bidmachine.utils.lazy.LazyValue;

import nr.e_2;

import appinfo.AppInfoDialogFragment;

/**
 * The wrapped source's type decides which of the four interfaces an instance may serve.
 */
public final class t0_2 implements LazyValue, SwipeRefreshLayout.OnRefreshListener, ThemedDialogBuilder.Builder.ViewBinder, e_2 {

    public final Object a;

    public t0_2(Object source) {
        this.a = source;
    }

    @Override
    public Object get() {
        return v0_2.b((BMError) a);
    }

    @Override
    public void onRefresh() {
        ((WebViewActivity) a).webView.reload();
    }

    /**
     * The bound view must contain all three ids, or findViewById returns null and the call throws.
     * The icon id comes from this package's R, the other two from the app's R.
     */
    @Override
    public void bindView(View view) {
        AppInfoDialogFragment.AppInfoProvider appInfoProvider = (AppInfoDialogFragment.AppInfoProvider) a;

        ((ImageView) view.findViewById(one.browser.video.downloader.web.navigation.R.id.iv_background_panel))
                .setColorFilter(appInfoProvider.getPanelColor());
        ((ImageView) view.findViewById(one.browser.video.downloader.web.navigation.R.id.iv_app))
                .setImageDrawable(appInfoProvider.getAppDrawable());
        ((ImageView) view.findViewById(R.id.iv_app_icon)).setImageDrawable(appInfoProvider.getIconDrawable());
    }

    @Override
    public Object f(nr.x_2 x) {
        return FirebaseMessagingRegistrar.a((nr.w_2) a, x);
    }
}
