/*
 * One object plays six callback roles, and each role reads the single target field as a different
 * type: a set of excluded paths, a scan result screen, a favorites fragment, a file browser, an ad
 * network unit, or decoder counters. Which methods work depends on what the object was built with,
 * because each method casts target and throws ClassCastException on any other type. The
 * two-argument constructor keeps only the decoder counters, for the listener-event role. The
 * single-argument constructor serves the other roles.
 */
package app.callback;

import android.os.Bundle;
import android.view.View;

import app.analytics.EventTracker;
import app.data.tasks.DeleteFavoriteTask;
import app.files.ExcludedPaths;
import app.history.FavoritesFragment;
import app.lifecycle2.Logger2;
import io.bidmachine.media3.exoplayer.DecoderCounters;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.common.util.ListenerSet;
import app.qrcode.callbacks.ProductRemoveFavoriteCallback;
import app.scan.ui.AddFavoriteDialog;
import app.util.TaskUtils;
import com.sollevik.feature.browser.ui.activity.filemanager.FileBrowserActivity;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultProductActivity;

import io.bidmachine.NetworkAdUnit;
import io.bidmachine.utils.lazy.LazyValue;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import app.qr.history.SelectionAdapter;

public final class ScanResultActionCallback implements androidx.fragment.app.FragmentResultListener,
        ExcludedPaths.Matcher, LazyValue, TitleBar.ButtonClickListener, ListenerSet.Event, SelectionAdapter.SelectionListener {
    public final Object target;

    public ScanResultActionCallback(AnalyticsListener.EventTime eventTime, DecoderCounters decoderCounters) {
        this.target = decoderCounters;
    }

    @Override
    public boolean isPathExcluded(String path, boolean partialMatch) {
        String str = "/";
        HashSet hashSet = (HashSet) this.target;
        if (hashSet.contains(path)) {
            if (!partialMatch) {
                hashSet.remove(path);
            }
            return true;
        }
        Iterator it = hashSet.iterator();
        while (it.hasNext()) {
            String path2 = (String) it.next();
            // Each entry is tried as a prefix with or without a leading slash; for example, the
            // entry sdcard/Android matches /sdcard/Android/data through the slash form.
            if (path.startsWith(path2) || path.startsWith(str + path2)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        long favoriteId = ((ScanResultProductActivity) target).favoriteDao.findIdByContent(((ScanResultProductActivity) target).rawContent);
        // A negative id means the content is not yet a favorite, so the click adds it; otherwise
        // the same click removes the favorite that was found.
        if (favoriteId < 0) {
            EventTracker firebaseAnalytics = EventTracker.getInstance();
            HashMap hashMap = new HashMap();
            hashMap.put("scene", "ScanResult");
            firebaseAnalytics.trackEvent("CLK_Favorites", hashMap);
            AddFavoriteDialog.newInstance("ScanResult").show(((ScanResultProductActivity) target).getSupportFragmentManager(), "AddToFavoriteDialogFragment");
            return;
        }
        EventTracker firebaseAnalytics2 = EventTracker.getInstance();
        HashMap hashMap2 = new HashMap();
        hashMap2.put("scene", "ScanResult");
        firebaseAnalytics2.trackEvent("CLK_RemoveFavorites", hashMap2);
        // The task receives its listener before it is started, so the outcome never arrives with
        // no listener attached.
        DeleteFavoriteTask task = new DeleteFavoriteTask((ScanResultProductActivity) target);
        task.listener = new ProductRemoveFavoriteCallback((ScanResultProductActivity) target);
        TaskUtils.executeParallel(task, new Long[]{Long.valueOf(favoriteId)});
    }

    @Override
    public void onSelectionChanged() {
        // The outside selection callback is told first, then button visibility is recomputed from
        // the current selection size.
        FavoritesFragment.FavoritesSelectionCallback callback = ((FavoritesFragment) target).listener;
        if (callback != null) {
            callback.onSelectionCleared(((FavoritesFragment) target).adapter);
        }
        HashMap hashMap = ((FavoritesFragment) target).adapter.selectedItems;
        // No selection hides both buttons, exactly one shows both, and two or more show only the
        // remove button.
        if (hashMap.isEmpty()) {
            ((FavoritesFragment) target).recoverButton.setVisibility(View.GONE);
            ((FavoritesFragment) target).removeButton.setVisibility(View.GONE);
        } else if (hashMap.size() == 1) {
            ((FavoritesFragment) target).recoverButton.setVisibility(View.VISIBLE);
            ((FavoritesFragment) target).removeButton.setVisibility(View.VISIBLE);
        } else {
            ((FavoritesFragment) target).recoverButton.setVisibility(View.GONE);
            ((FavoritesFragment) target).removeButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle bundle) {
        FileBrowserActivity activity = (FileBrowserActivity) this.target;
        Logger2 logger = FileBrowserActivity.LOG;
        // The whole result bundle is handed to the activity; the request key is not checked here.
        activity.handleEditEvent(bundle);
    }

    @Override
    public Object get() {
        // Casts the target to NetworkAdUnit and returns whatever the delegate computes from it.
        return io.bidmachine.ads.networks.gam_dynamic.q_2.a((NetworkAdUnit) this.target);
    }

    @Override
    public void invoke(Object obj) {
        ((AnalyticsListener) obj).onDecoderEnabled((DecoderCounters) this.target);
    }

    public ScanResultActionCallback(Object target) {
        this.target = target;
    }
}
