/*
 * Lazily creates and caches two PermissionGate instances, for types 8 and 15, and answers whether
 * each is available from the gate's reported state. It also requests usage-stats access, preloads
 * ads and schedules a delayed lite check. The nested AppInfoProvider supplies the app label, icon,
 * main image and background color, and AppBootstrap installs it as the permission manager's
 * config.
 */
package app.bootstrap2;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.ironsource.mk;
import com.sollevik.MainApplication;

import io.bidmachine.R;

import ads.mediation.AdManager;

import app.drawable.DrawableLoader;
import app.lifecycle2.MainThreadHandler;

import androidx.core.content.ContextCompat;

import permission.PermissionHelper;
import permission.PermissionManager;
import permission.PermissionUtil;
import permission.StringProvider;

import permissionlib.PermissionCallback;

import permission.PermissionGate;

public final class AvailabilityChecker {

    /**
     * A shared zero-length array that AppBootstrap uses as its list of requested permission types.
     */
    public static final int[] EMPTY_INT_ARRAY = {};
    public static PermissionGate availabilityLite;
    public static PermissionGate availabilityFull;

    /**
     * The gate is built on first call and reused after that.
     */
    public static boolean isLiteAvailable(Context context) {
        if (availabilityLite == null) {
            PermissionUtil util = PermissionManager.getPermissionUtil();
            PermissionGate item = new PermissionGate(util, 8);
            item.pending = new PermissionCallback(util, item);
            availabilityLite = item;
        }
        PermissionGate lite = availabilityLite;
        int state = lite.checkState(context);
        // Because && binds tighter than ||, the result is true for state 1, or for state -1 when
        // isPermissionChecked also passes; any other state gives false.
        return state == 1 || state == -1 && lite.isPermissionChecked(context);
    }

    public static boolean isFullAvailable(Context context) {
        if (availabilityFull == null) {
            PermissionUtil util = PermissionManager.getPermissionUtil();
            PermissionGate item = new PermissionGate(util, 15);
            item.pending = new PermissionCallback(util, item);
            availabilityFull = item;
        }
        PermissionGate full = availabilityFull;
        int state = full.checkState(context);
        return state == 1 || state == -1 && full.isPermissionChecked(context);
    }

    /**
     * Requests usage-stats access with code 0 and preloads ads. It then posts a lite-availability
     * check against the app context to run after 1000 * 60 = 60,000 ms.
     */
    public static void scheduleDelayedTask(Activity activity) {
        PermissionHelper.requestUsageStats(activity, 0);
        AdManager.getInstance().getClass();
        AdManager.preload();
        AvailabilityCheck target = () -> isLiteAvailable(MainThreadHandler.appContext);
        MainThreadHandler.postDelayed(new mk(target, 1), 1000L * 60);
    }

    public static final class AppInfoProvider extends StringProvider {
        public final Context context;

        public AppInfoProvider(MainApplication app) {
            context = app.getApplicationContext();
        }

        @Override
        public String getLabel() {
            return context.getString(R.string.app_name);
        }

        public String getAppName() {
            return getLabel();
        }

        public Drawable getAppIcon() {
            // Throws NullPointerException if AppBootstrap.initialize has not yet set config.
            AppBootstrap.config.getClass();
            return ContextCompat.getDrawable(context, one.browser.video.downloader.web.navigation.R.drawable.ic_launcher_big);
        }

        public Drawable getMainImage() {
            return DrawableLoader.loadDrawable(context, one.browser.video.downloader.web.navigation.R.drawable.img_vector_fc_main_screen);
        }

        public int getBackgroundColor() {
            return ContextCompat.getColor(context, one.browser.video.downloader.web.navigation.R.color.permission_slides_background);
        }
    }

    /**
     * A single-method interface, so the delayed check can be passed as a lambda.
     */
    public interface AvailabilityCheck {
        boolean isAvailable();
    }
}
