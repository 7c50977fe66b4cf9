package app.dispatch4;

import B.Y_2;
import B.m0_2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.impl.l2_2;
import com.applovin.impl.sdk.NativeCrashReporter;
import com.applovin.sdk.AppLovinBidTokenCollectionListener;
import com.belrovio.wifisecurity.ui.activity.WifiSecurityMainActivity;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.tc_2;
import com.inmobi.media.y7_2;
import com.ironsource.dl;
import com.ironsource.kr_2;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.qr_2;
import com.ironsource.yr_2$a;
import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;
import com.sollevik.feature.lock.presenter.SetSecurityPresenter;
import com.sollevik.feature.shortcut.domain.presenter.WebsiteShortcutPresenter;
import com.welvelix.common.permissionguide.activity.CommonAnimGuideEnableDialogActivity;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager;

import io.bidmachine.media3.common.util.Util;
import io.bidmachine.rendering.ad.view.AdView;
import io.bidmachine.rendering.model.PrivacySheetParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executor;

import app.download.ui.DownloadedListFragment;
import app.download.view.BookmarkListView;
import app.ads.SwitchCallback;
import cast.CastController;
import cast.Consumer2;
import app.log2.MainThreadRunner;
import app.download.tasks.DownloadManager2;
import app.download2.RetryCountdownTask;
import app.tasks5.WebMediaDetector;
import app.mvp2.BasePresenter;
import news.ConfigHolder;
import news2.ArticleListData;
import app.download.notification.DownloadNotifications;
import app.permissionguide.HuaweiPermissionUtil;
import app.tasks4.BillingManager;
import purchasemodel.InventoryResult;
import weather.view.WeatherView;
import app.shortcut2.ShortcutManager;
import shortcutmodel.ShortcutItem;
import shortcut.ShortcutLoader;
import app.file2.AppUtils;
import app.usage.AppUsageFragment2;
import results.SecurityCheckResult;

/**
 * Runs one of several deferred actions, chosen by {@code kind}, on a target and an argument.
 */
public final class ActionRunnable6 implements Runnable {
    /**
     * Selects the branch in run(). Values outside 0 to 28 reach the default branch.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Types are not checked until run(), where each branch casts target and extra to what that
     * kind expects.
     */
    public ActionRunnable6(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.argument = extra;
    }

    @Override
    public final void run() {
        Object target = this.target;
        Object argument = this.argument;
        switch (this.kind) {
            case 0:
                tc_2.a((tc_2)target, (AdMetaInfo)argument);
                return;
            case 1:
                y7_2.a(target, (y7_2)argument);
                return;
            case 2: {
                B.C_2 reader = (B.C_2)target;
                reader.getClass();
                B.V_2 image = (B.V_2)argument;
                int width = image.getWidth();
                int height = image.getHeight();
                Size size = new Size(width, height);
                reader.f.getClass();
                // Uses whichever key the map's iterator yields first. An empty map throws
                // NoSuchElementException.
                String key = (String)reader.f.a().a.keySet().iterator().next();
                Integer value = (Integer)reader.f.a().a.get(key);
                // Forces a NullPointerException here if the key has no value, before any state is
                // changed.
                value.getClass();
                B.U_2 pending = reader.f;
                m0_2 proxy = new m0_2(image, size, pending);
                // The pending field is cleared after being captured in the proxy, so it is
                // consumed only once.
                reader.f = null;
                List list = Collections.singletonList(value);
                B.n0_2 bundle = new B.n0_2(list, key);
                bundle.c(proxy);
                reader.b.b(bundle);
                return;
            }
            case 3: {
                B.P_2 request = (B.P_2)((B.N_2.f_2)target).e;
                B.N_2 capture = request.f;
                Executor executor = capture.m;
                B.V_2 image = (B.V_2)argument;
                int rotation = image.W().c();
                // The cast requires the incoming image to be an m0_2.
                m0_2 proxy = (m0_2)image;
                B.O_2 callback = (B.O_2)request.d;
                B.N_2.k_2 options = request.a;
                int quality = request.b;
                Executor callbackExecutor = request.c;
                E.g_2 ioExecutor = capture.E_3;
                // The work runs on the capture's executor, while the callback executor and the I/O
                // executor are passed along for later stages.
                executor.execute(new Y_2(proxy, options, rotation, quality, callbackExecutor, ioExecutor, callback));
                return;
            }
            case 4: {
                ((F2.d_2)(B.s0_2.h_2)target).a((B.s0_2.g_2)argument);
                return;
            }
            case 5: {
                Ba.C0_2 message = (Ba.C0_2)argument;
                ((Ba.Y_2)target).getClass();
                try {
                    synchronized(message) {
                    }

                    try {
                        message.a.handleMessage(message.d, message.e);
                    }
                    finally {
                        // Runs whether or not the handler throws, so the message is always marked
                        // as processed.
                        message.b(true);
                    }
                    return;
                }
                catch(Ba.s_2 e) {
                    // The error is logged, then rethrown unchecked so it escapes run().
                    yb.q_2.d("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
            }
            case 6: {
                LevelPlayNativeAd.d((LevelPlayNativeAd)target, (AdInfo)argument);
                return;
            }
            case 7: {
                WeatherView view = ((SetSecurityPresenter)target).view;
                // A null view means nothing is attached, and the error text is dropped.
                if(view != null) {
                    view.showError(((String)argument));
                    return;
                }

                return;
            }
            case 8: {
                RetryCountdownTask task = (RetryCountdownTask)target;
                Long id = (Long)argument;
                // The status is cleared first, then the retry counter for this id is bumped. A
                // missing entry counts as 0, so the first call stores 1.
                DownloadManager2.getInstance(task.owner.context).updateStatus(id, null);
                // The lock keeps the read-increment-write on the shared map atomic against other
                // holders of the same lock.
                synchronized(task.owner.pendingCounts) {
                    Integer count = (Integer)task.owner.pendingCounts.get(id);
                    int current = count != null ? count.intValue() : 0;
                    task.owner.pendingCounts.put(id, Integer.valueOf(current + 1));
                }

                return;
            }
            case 9: {
                ConfigHolder holder = (ConfigHolder)target;
                ArticleListData data = (ArticleListData)argument;
                holder.applyData(data, false);
                return;
            }
            case 10: {
                Activity activity = (Activity)argument;
                ((HuaweiPermissionUtil)target).getClass();
                try {
                    // If the usage-access settings screen cannot be opened, the exception is
                    // logged and the guide below is still shown.
                    Intent intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
                    intent.setData(Uri.parse(("package:" + activity.getPackageName())));
                    activity.startActivity(intent);
                }
                catch(Exception e) {
                    HuaweiPermissionUtil.LOG.error("Exception", e);
                }

                CommonAnimGuideEnableDialogActivity.launch(activity, activity.getString(2131952810, new Object[]{activity.getString(2131951768)}), activity.getString(2131951768), true);
                return;
            }
            case 11: {
                DownloadNotifications.showNotification(((Context)target), "from_how_long_not_downloaded_notification", ((String)argument), 2131232015, 2131232071, 1007);
                return;
            }
            case 12: {
                AdView.n((AdView)target, (PrivacySheetParams)argument);
                return;
            }
            case 13: {
                AppUsageFragment2 fragment = (AppUsageFragment2)target;
                F2.q_2.a(fragment.appList, fragment.dataStore);
                fragment.appAdapter.updateItems(((ArrayList)argument));
                return;
            }
            case 14: {
                WifiSecurityMainActivity activity = (WifiSecurityMainActivity)target;
                activity.scanAnimation.cancel();
                ArrayList<SecurityCheckResult> risks = new ArrayList<>();
                // Keeps only results whose risk level is non-zero.
                for (SecurityCheckResult result : (List<SecurityCheckResult>)argument) {
                    if(result.code != 0) {
                        risks.add(result);
                    }
                }

                activity.findViewById(2131363621).setVisibility(8);
                // With no risks, the clean state is shown and a follow-up task runs after 1000 ms.
                // It is held through a weak reference so it does not keep the activity alive.
                if(risks.isEmpty()) {
                    AppUtils.setLightStatusBar(activity.getWindow(), false);
                    AppUtils.setStatusBarColor(activity.getWindow(), activity.getResources().getColor(2131099890));
                    activity.rootLayout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(activity, 2131099890));
                    activity.contentGroup.setVisibility(0);
                    activity.scanView.setVisibility(8);
                    activity.wifiIcon.setVisibility(0);
                    activity.wifiIcon.animate().scaleX(1f).scaleY(1f).setDuration(500).start();
                    activity.mainHandler3.postDelayed(activity.wrapWithWeakRef(new ActionTask(activity, 9)), 1000);
                    return;
                }

                activity.getWindow().setStatusBarColor(activity.getResources().getColor(2131100586));
                activity.rootLayout.setBackgroundColor(activity.getResources().getColor(2131100586));
                activity.viewFlipper.showNext();
                activity.contentGroup.setVisibility(8);
                activity.scanView.setVisibility(0);
                RecyclerView resultList = (RecyclerView)activity.findViewById(2131364445);
                // Orientation 1 is LinearLayoutManager.VERTICAL.
                resultList.setLayoutManager(new LinearLayoutManager(1));
                resultList.setAdapter(new WifiSecurityMainActivity.ResultAdapter(risks));
                return;
            }
            case 15: {
                Fragment fragment = (DownloadedListFragment)target;
                Context context = fragment.getContext();
                // A null context means the fragment is detached, and nothing is inflated.
                if(context != null) {
                    ViewGroup container = (ViewGroup)argument;
                    container.removeAllViews();
                    LayoutInflater.from(context).inflate(2131559602, container, true);
                    container.setVisibility(0);
                    // new Handler() binds to the calling thread's looper, so this branch must run
                    // on a looper thread. The kind 10 task fires after 3000 ms.
                    new Handler().postDelayed(new TaskDispatcher2(10, fragment, container), 3000);
                    return;
                }

                return;
            }
            case 16: {
                WebsiteShortcutPresenter presenter = (WebsiteShortcutPresenter)target;
                // The loader is created once, using the first context passed in, and reused
                // afterwards.
                if(presenter.shortcutStore == null) {
                    presenter.shortcutStore = new ShortcutLoader(((Context)argument));
                }

                presenter.settingsManager.getClass();
                List shortcuts = ShortcutManager.loadShortcuts();
                HashSet urls = new HashSet<>();
                // Collects the URLs of existing shortcuts, which are handed to the filter callback
                // for the load below.
                for (ShortcutItem item : (List<ShortcutItem>)shortcuts) {
                    urls.add(item.url);
                }

                ArrayList loaded = presenter.shortcutStore.loadShortcuts(new SwitchCallback(urls, 8));
                // The loaded list is delivered to the main thread as a kind 15 task.
                MainThreadRunner.post(new DispatchTask(15, presenter, loaded));
                return;
            }
            case 17: {
                boolean stopped = ((CastController)target).renderer.stop();
                Consumer2 callback = (Consumer2)argument;
                // The callback is optional. The stop result is discarded when it is null.
                if(callback != null) {
                    callback.accept(stopped);
                }

                return;
            }
            case 18: {
                ((BillingManager.InventoryListener)target).onInventoryResult(((InventoryResult)argument));
                return;
            }
            case 19: {
                BasePresenter presenter = (WebBrowserTabPresenter)target;
                // Toast duration 0 is Toast.LENGTH_SHORT. The list is refreshed after the toast is
                // shown.
                Toast.makeText(((BookmarkListView)presenter.view).getContext(), ((BookmarkListView)presenter.view).getContext().getString(2131952581), 0).show();
                ((BookmarkListView)presenter.view).refreshList();
                return;
            }
            case 20: {
                com.applovin.impl.d0_2.a(((com.applovin.impl.d0_2)target), ((View)argument));
                return;
            }
            case 21: {
                l2_2.o(((AppLovinBidTokenCollectionListener)target), ((String)argument));
                return;
            }
            case 22: {
                NativeCrashReporter.a(((NativeCrashReporter)target), ((com.applovin.impl.sdk.g_2.b_2)argument));
                return;
            }
            case 23: {
                dl.u(((dl)target), ((LevelPlayAdInfo)argument));
                return;
            }
            case 24: {
                yr_2$a.b(((kr_2)target), ((qr_2)argument));
                return;
            }
            case 25: {
                BiddingBaseManager.b(((BiddingBaseManager)target), ((String)argument));
                return;
            }
            case 26: {
                WebMediaDetector.MediaJsBridge bridge = (WebMediaDetector.MediaJsBridge)target;
                bridge.getClass();
                // JavaScript messages are appended to the log only when the debug setting is on.
                if(app.detect.ConfigHolder.getInstance().settings.debug) {
                    bridge.this$0.debugLog.append("[js] ").append(((String)argument)).append("\n");
                }

                return;
            }
            case 27: {
                io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.c_2.c_3.a(((io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.c_2.c_3)target), ((AdValue)argument));
                return;
            }
            case 28: {
                io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.c_2.b_2.a(((io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.c_2.b_2)target), ((LoadAdError)argument));
                return;
            }
            // Handles every kind not listed above.
            default: {
                Util.c(((uc.p_2)target), ((uc.l_2)argument));
            }
        }
    }
}
