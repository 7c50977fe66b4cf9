/*
 * Bridges five callback interfaces to one stored target. Each callback casts target to the type it
 * needs and forwards the event, so an instance must be built with the target that matches the
 * interface it is registered as. Refresh reloads a BrowserState, execute applies custom params to
 * a placement builder, and a fragment result may show an interstitial. A click opens the app
 * manager and logs two analytics events, and a Moloco init status is passed on together with a
 * Context.
 */
package app.async;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.Lifecycle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belrovio.appmanager.ui.activity.AppManagerActivity;
import com.moloco.sdk.publisher.MolocoInitStatus;
import com.moloco.sdk.publisher.MolocoInitializationListener;
import com.moloco.sdk.publisher.MolocoSamplesKt;
import com.belnorex.fragments.VaultFilesFragment;

import io.bidmachine.CustomParams;
import io.bidmachine.Executable;
import io.bidmachine.displays.PlacementBuilder;
import io.bidmachine.protobuf.sdk.Placement;

import java.util.HashMap;

import dravovex.InterstitialAdController;
import app.analytics.EventTracker;
import app.lifecycle2.Logger2;
import app.movecopy.BrowserState;
import taskresult.CardPicker;
import taskresult.ClickHandler;

public final class CallbackAdapter implements MolocoInitializationListener, Executable, SwipeRefreshLayout.OnRefreshListener, ClickHandler, FragmentResultListener {
    /**
     * Every callback casts this, so a target of the wrong type makes that callback throw
     * ClassCastException.
     */
    public final Object target;

    public CallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public void onRefresh() {
        BrowserState browserState = (BrowserState) this.target;
        // Passes back the browser's own current item and selection, so a pull-to-refresh reloads
        // what is already shown.
        browserState.refresh(browserState.currentItem, false, browserState.selection);
    }

    @Override // io.bidmachine.Executable
    public final void execute(Object obj) {
        PlacementBuilder.a((Placement.Builder) this.target, (CustomParams) obj);
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public final void onFragmentResult(String str, Bundle bundle) {
        VaultFilesFragment vaultFilesFragment = (VaultFilesFragment) this.target;
        Logger2 logger = VaultFilesFragment.logger;
        FragmentActivity activity = vaultFilesFragment.getActivity();
        // The ad is shown only while the fragment is attached and its activity is resumed;
        // otherwise the result is dropped.
        if (activity != null && activity.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            InterstitialAdController.getInstance().showAd(activity, "I_DeleteDownloadedTask", null);
        }
    }

    @Override // taskresult.ClickHandler
    public final void onClick() {
        CardPicker cardPicker = (CardPicker) this.target;
        EventTracker eventTracker = EventTracker.getInstance();
        HashMap hashMap = new HashMap();
        hashMap.put("result", "app_manager");
        eventTracker.trackEvent("junk_clean_func_recommend_click", hashMap);
        Context context = cardPicker.context;
        Intent intent = new Intent(context, AppManagerActivity.class);
        intent.putExtra("source", "junk_clean_recommend");
        // A non-Activity context, such as the application context, has no task of its own, so
        // Android needs FLAG_ACTIVITY_NEW_TASK or startActivity fails.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        EventTracker eventTracker2 = EventTracker.getInstance();
        HashMap hashMap2 = new HashMap();
        // A source of 1 reports junk_clean; any other value, e.g. 0 or 2, reports
        // undefined_source.
        hashMap2.put("from", cardPicker.source != 1 ? "undefined_source" : "junk_clean");
        hashMap2.put("to", "app_manager");
        eventTracker2.trackEvent("CLK_RecommendedFeature", hashMap2);
    }

    @Override // com.moloco.sdk.publisher.MolocoInitializationListener
    public final void onMolocoInitializationStatus(MolocoInitStatus it) {
        MolocoSamplesKt.g((Context) this.target, it);
    }

    /**
     * ProviderServiceScanner calls this form with itself as the first argument, and only that
     * first argument becomes target.
     */
    public CallbackAdapter(Object providerServiceScanner, Object mediaRouteProviderRecord) {
        this.target = providerServiceScanner;
    }
}
