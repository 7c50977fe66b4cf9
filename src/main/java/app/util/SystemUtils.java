/*
 * Static Android helpers, each standing alone. They cover sharing text, system bar and window
 * appearance, volume and vibration, and fetching a URL or an APK asset into a cache file. They
 * also read package, screen, region, network, power and process state. The only shared state is
 * the logger, the static fakeRegion override read by getCountryCode, and the application object
 * reached through MainThreadHandler.instance for cache dirs and assets. Several lookups catch
 * their failures, log them and return null or false instead of throwing.
 */
package app.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Point;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.OpenableColumns;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.welvelix.common.activity.ThinkActivity;

import app.lifecycle2.ErrorReporter;
import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.lifecycle2.SingletonHolder;
import app.geometry2.Size2;
import app.logging.LogUtils;
import app.io.IoUtils;
import app.file2.FileUtils;
import ui.dialog.DialogCompat;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

public final class SystemUtils {
    public static final Logger2 log = new Logger2(Logger2.createTag(""));
    public static final Logger2 LOG = log;
    /**
     * When non-empty, getCountryCode returns this value unchanged, without uppercasing and without
     * consulting telephony or the locale.
     */
    public static String fakeRegion = null;

    /**
     * Share text content to other apps.
     */
    public static void shareText(@NonNull Context context, String title, String shareContent) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TITLE, title);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareContent);

        Intent chooserIntent = Intent.createChooser(shareIntent, null);
        // Starting an activity from a non-Activity context such as an application or service
        // requires FLAG_ACTIVITY_NEW_TASK; without it startActivity throws.
        if (!(context instanceof Activity)) {
            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooserIntent);
    }

    public static void setStatusBarAppearance(@NonNull FragmentActivity activity) {
        final Window window = activity.getWindow();
        View root = activity.getWindow().getDecorView();
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, root);
        // Only makes the status and navigation bars visible again, undoing the hide in
        // applyWindowFlags; no color or icon tint is changed.
        controller.show(WindowInsetsCompat.Type.systemBars());
    }

    public static void setVolume(float volume, Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        int amStreamMusicMaxVol = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The fraction is clamped to 0..1, then scaled to the stream's integer steps with
        // truncation: with a maximum of 15, 0.5 gives index 7 and 1.2 gives 15.
        if (volume >= 1) {
            volume = 1f;
        }
        if (volume < 0) {
            volume = 0f;
        }

        try {
            // Flags 0 change the level without showing the system volume panel or playing a sound.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                    (int) (amStreamMusicMaxVol * volume), 0);
        } catch (SecurityException e) {
            // A refused change is only logged, and the volume stays as it was.
            log.error(null, e);
        }
    }

    public static void vibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // A single 50 ms pulse; nothing happens when the vibrator service is missing.
            vibrator.vibrate(50);
        }
    }

    /**
     * Returns a local path for url: an existing cache file, a copy of an APK asset, or a fresh
     * network download. It returns null for an empty url or a failed download. Files go under the
     * external cache dir, or the internal one when that is unavailable, in
     * th_common_download_cache. The method does blocking I/O and a synchronous OkHttp execute(),
     * so it must not run on the main thread.
     */
    public static String downloadToCache(String url, HashMap<String, String> headers) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        File parentDir = MainThreadHandler.instance.getExternalCacheDir();
        if (parentDir == null) {
            parentDir = MainThreadHandler.instance.getCacheDir();
        }

        String filename = null;
        try {
            MessageDigest digester = MessageDigest.getInstance("");
            byte[] urlBytes = url.getBytes();
            digester.update(urlBytes, 0, urlBytes.length);
            // The file name is the hex of the digest of the URL's default-charset bytes, so
            // repeated calls with the same URL resolve to the same file.
            filename = HexUtils.toHex(digester.digest());
        } catch (NoSuchAlgorithmException e) {
            log.error(null, e);
        }
        String realPath = parentDir.getPath() + "/th_common_download_cache/" + filename;
        File file = new File(realPath);

        // An existing file is returned as is, with no check of age or content and without
        // contacting the network.
        if (file.exists()) {
            log.info("Already download in cache. Just return the cache path.");
        } else {
            InputStream in = null;
            OutputStream out = null;
            try {
                if (url.startsWith("file:///android_asset/")) {
                    String assetPath = url.substring(22);
                    log.info("asset path: " + assetPath);
                    in = MainThreadHandler.instance.getAssets().open(assetPath);
                }
                // in stays null for non-asset URLs, so they skip the copy and reach the network
                // request. An IOException while opening or copying an asset is logged and also
                // falls through to that request.
                if (in != null) {
                    FileUtils.ensureParentDirectory(file);
                    out = new FileOutputStream(file);
                    byte[] buf = new byte[8196];
                    int count;
                    while ((count = in.read(buf)) > 0) {
                        out.write(buf, 0, count);
                    }
                    // Returning from inside try still runs finally, which closes both streams.
                    return realPath;
                }
            } catch (IOException e) {
                log.error(null, e);
            } finally {
                IoUtils.closeQuietly(in);
                IoUtils.closeQuietly(out);
            }

            log.info("==> downloadFromNetwork, url: " + url);
            OkHttpClient client = SingletonHolder.getInstance();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url);
            // Entries with null values are skipped; the others are added in the map's iteration
            // order.
            if (headers != null && !headers.isEmpty()) {
                for (String key : headers.keySet()) {
                    String value = headers.get(key);
                    if (value != null) {
                        requestBuilder.addHeader(key, value);
                    }
                }
            }
            // try-with-resources closes the response, and the body stream with it, on every return
            // and exception path.
            try (Response response = client.newCall(requestBuilder.build()).execute()) {
                // A non-2xx status returns null without writing the file.
                if (!response.isSuccessful()) {
                    log.error("isSuccessful is false", null);
                    return null;
                }

                ResponseBody body = response.body();
                if (body == null) {
                    log.error("Response Body is null", null);
                    return null;
                }
                FileUtils.ensureParentDirectory(file);
                // Okio copies the whole body into the file, and the sink is closed before the path
                // is returned.
                try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                    sink.writeAll(body.source());
                }
                log.info("Saved to " + file.getAbsolutePath() + ", url: " + url);
                return realPath;
            } catch (IOException e) {
                // I/O failures from the call or the write are logged and end in the null return
                // below.
                log.error(null, e);
            }
            return null;
        }
        return realPath;
    }

    /**
     * Point the {@link ApplicationInfo}'s source dirs at the archive before loading its label.
     */
    public static ApkInfo getApkInfo(PackageManager pm, File file) {
        String apkPath = file.getAbsolutePath();
        // Parses the archive without installing it; a null result means the file could not be read
        // as a package, and then the method returns null.
        PackageInfo info = pm.getPackageArchiveInfo(apkPath, 0);
        if (info != null && info.applicationInfo != null) {
            final ApplicationInfo appInfo = info.applicationInfo;
            appInfo.sourceDir = apkPath;
            appInfo.publicSourceDir = apkPath;

            ApkInfo apkInfo = new ApkInfo();
            // loadLabel resolves the label, which may be a string resource, through the source
            // dirs set just above.
            apkInfo.label = appInfo.loadLabel(pm).toString();
            apkInfo.versionName = info.versionName;
            apkInfo.packageName = info.packageName;
            apkInfo.versionCode = info.versionCode;
            return apkInfo;
        } else {
            return null;
        }
    }

    public static String getAppLabel(Context context, String pkgName) {
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(pkgName, 0);
            return pm.getApplicationLabel(appInfo).toString();
        } catch (Exception e1) {
            log.warn(null, e1);
        }
        return null;
    }

    /**
     * The result is in dp, or 0 when the resources have no configuration.
     */
    public static float getScreenWidthDp(Context context) {
        Resources res = context.getResources();
        Configuration config = res.getConfiguration();
        if (config == null) {
            return 0;
        }

        // In landscape the larger of the two dp sizes is returned, e.g. 780 x 360 gives 780; other
        // orientations return screenWidthDp unchanged.
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return Math.max(config.screenWidthDp, config.screenHeightDp);
        } else {
            return config.screenWidthDp;
        }
    }

    /**
     * A null uri, any other scheme, a missing file, a null path, an empty query or an absent name
     * column all yield null.
     */
    public static String getFileName(@NonNull ContextWrapper wrapper, Uri uri) {
        String displayName;
        if (uri != null) {
            // The file scheme is matched case-insensitively but content below is matched exactly.
            // A file's name must exist on disk and goes through FileUtils.getSafeFileName, while a
            // content name is returned raw.
            if ("file".equalsIgnoreCase(uri.getScheme())) {
                String path = uri.getPath();
                if (path != null) {
                    File file = new File(path);
                    if (file.exists()) {
                        displayName = file.getName();
                        return FileUtils.getSafeFileName(displayName);
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }
            } else if ("content".equals(uri.getScheme())) {
                Cursor cursor = null;
                try {
                    cursor = wrapper.getContentResolver().query(uri, null, null, null, null);
                    // Only the first row of the query result is read.
                    if (cursor != null && cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        if (columnIndex >= 0) {
                            displayName = cursor.getString(columnIndex);
                            return displayName;
                        } else {
                            return null;
                        }
                    } else {
                        return null;
                    }
                } catch (Exception e) {
                    log.error(null, e);
                    return null;
                } finally {
                    // Runs on every return path, so the cursor is closed even after a name was
                    // found.
                    IoUtils.closeQuietly(cursor);
                }
            }
        }
        return null;
    }

    public static Uri getFileUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return getFileUriForProvider(context, file, true);
        } else {
            return getFileUriForProvider(context, file, false);
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    @Nullable
    public static Uri getFileUriForProvider(Context context, File file, boolean useProvider) {
        if (file == null) {
            return null;
        }

        if (useProvider) {
            // The authority is the package name plus ".core.fileProvider" and must match a
            // FileProvider declared in the manifest. FileProvider throws IllegalArgumentException
            // for files outside its configured paths.
            return FileProvider.getUriForFile(context,
                    context.getPackageName() + ".core.fileProvider", file);
        } else {
            return Uri.fromFile(file);
        }
    }

    public static String getCountryCode(Context context) {
        String regionCode;
        if (!TextUtils.isEmpty(fakeRegion)) {
            regionCode = fakeRegion;
            LogUtils.appendAndLog(new StringBuilder("Return fake region: "), regionCode, log);
        } else {
            String tempRegionCode = null;
            TelephonyManager manager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            // The network country is used only when a telephony service exists and the SIM reports
            // a non-empty country; it is uppercased, so "de" becomes "DE".
            if (manager != null && !TextUtils.isEmpty(manager.getSimCountryIso())) {
                String networkCode = manager.getNetworkCountryIso();
                if (!TextUtils.isEmpty(networkCode)) {
                    tempRegionCode = networkCode.toUpperCase();
                }
            }
            if (TextUtils.isEmpty(tempRegionCode)) {
                // The fallback is the default locale's country, which is an empty string when that
                // locale has none.
                tempRegionCode = Locale.getDefault().getCountry().toUpperCase();
            }

            regionCode = tempRegionCode;
        }
        return regionCode;
    }

    public static int getScreenOrientation(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            // For an Activity the default display's pixel size decides: equal sides give square,
            // taller gives portrait, wider gives landscape. Other contexts report the resource
            // configuration's orientation.
            if (display.getWidth() == display.getHeight()) {
                return Configuration.ORIENTATION_SQUARE;
            } else if (display.getWidth() < display.getHeight()) {
                return Configuration.ORIENTATION_PORTRAIT;
            } else {
                return Configuration.ORIENTATION_LANDSCAPE;
            }
        } else {
            return context.getResources().getConfiguration().orientation;
        }
    }

    public static Point getScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        return point;
    }

    public static Size2 getScreenSizeDp(Context context) {
        Point point = getScreenSize(context);
        // Each side is converted separately by DensityUtils.pxToDp.
        float width = DensityUtils.pxToDp(point.x);
        float height = DensityUtils.pxToDp(point.y);
        Size2 size = new Size2();
        size.width = width;
        size.height = height;
        return size;
    }

    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }

        // Looks up the framework dimension by name; getIdentifier returns 0 when no such resource
        // exists.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        // Fall back to 25dp when the system dimension is not available
        float density = context.getResources().getDisplayMetrics().density;
        // Example: a density of 2.75 gives 68.75, truncated to 68 px.
        return (int) (25.0f * density);
    }

    @SuppressLint("PrivateApi")
    public static String getSystemProperty(String propName) {
        try {
            // SystemProperties is a hidden platform class reached by reflection, and get is
            // invoked with a null receiver because it is static. Any failure, such as a missing
            // class or blocked access, is logged and yields null.
            Class<?> spClazz = Class.forName("android.os.SystemProperties");
            Method method = spClazz.getMethod("get", new Class[]{String.class});
            Object obj = method.invoke(null, propName);
            return (String) obj;
        } catch (Exception e) {
            log.error(null, e);
            return null;
        }
    }

    public static PackageVersion getPackageVersion(Context context, String pkgName) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
            PackageVersion packageVersion = new PackageVersion();
            packageVersion.versionCode = packageInfo.versionCode;
            packageVersion.versionName = packageInfo.versionName;
            return packageVersion;
        } catch (PackageManager.NameNotFoundException e) {
            // A package that is not installed, or not visible to this app, is logged and gives
            // null.
            log.error(null, e);
            return null;
        }
    }

    public static boolean hasPermission(ThinkActivity thinkActivity, String permission) {
        try {
            // Reads the permissions this app requests in its own manifest, not whether they are
            // granted. Names compare case-insensitively, and a lookup failure gives false.
            String[] requestedPermissions = thinkActivity.getPackageManager().getPackageInfo(thinkActivity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (requestedPermissions != null) {
                for (String requested : requestedPermissions) {
                    if (requested.equalsIgnoreCase(permission)) {
                        return true;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return false;
    }

    public static void applyWindowFlags(@NonNull FragmentActivity activity) {
        final Window window = activity.getWindow();
        View root = activity.getWindow().getDecorView();
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, root);

        // Hides the status and navigation bars; a swipe shows them briefly, after which they hide
        // again on their own.
        controller.hide(WindowInsetsCompat.Type.systemBars());
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);

        // From API 28 the window may draw into display cutouts on the short edges, so full-screen
        // content is not letterboxed around them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(lp);
        }
    }

    /**
     * Whether the special package is existed on device.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        // Without QUERY_ALL_PACKAGES, look for a launchable activity of the package first
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.QUERY_ALL_PACKAGES) != PackageManager.PERMISSION_GRANTED) {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setPackage(packageName);
            // Any activity of the package that resolves for ACTION_MAIN proves it is installed. An
            // empty result still falls through to the direct lookup below.
            List<ResolveInfo> infos = packageManager.queryIntentActivities(intent, 0);
            if (!infos.isEmpty()) {
                return true;
            }
        }

        PackageManager pm = context.getApplicationContext().getPackageManager();
        if (pm == null) {
            return false;
        }
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent or hidden,
            // which is answered with false.
            pm.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        } catch (SecurityException e2) {
            log.error(null, e2);
            // A SecurityException is reported as well as logged, then treated as not installed.
            ErrorReporter.getInstance().report(e2);
            return false;
        }
    }

    public static boolean isDarkMode(FragmentActivity activity) {
        // Mode 1 means light and mode 2 means dark. Any other value, including follow-system, is
        // resolved from the night bits of the activity's current uiMode.
        int mode = AppCompatDelegate.getDefaultNightMode();
        if (mode == 1) {
            return false;
        } else if (mode != 2) {
            // Follow the system night mode
            Configuration config = activity.getResources().getConfiguration();
            int nightMode = config.uiMode & Configuration.UI_MODE_NIGHT_MASK;
            return nightMode == Configuration.UI_MODE_NIGHT_YES;
        } else {
            return true;
        }
    }

    @SuppressLint("InlinedApi")
    public static boolean isAppInForeground(boolean includeForegroundService) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        // Fills info with this process's importance. Foreground and visible always count; the flag
        // adds foreground-service importance.
        ActivityManager.getMyMemoryState(info);
        if (includeForegroundService) {
            return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ||
                    info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE ||
                    info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND_SERVICE;
        } else {
            return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ||
                    info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
        }
    }

    /**
     * Return true if some available connection are available.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // isAvailable reports that a connection is possible, not that it is established; having no
        // active network gives false.
        return netInfo != null && netInfo.isAvailable();
    }

    public static boolean isRtlLayout(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm == null) {
            log.error("PowerManager is null, return true as default", null);
            // With no power service, the screen is assumed to be on.
            return true;
        } else {
            // isInteractive reports whether the device is awake for user interaction.
            return pm.isInteractive();
        }
    }

    /** The active network's info, or null when there is no connectivity service or network. */
    public static NetworkInfo getNetworkInfo(Context context) {
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
    }

    public static boolean isVpnConnected(Context context) {
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        // Queries the network entry for TYPE_VPN; a missing entry, or one that is not connected,
        // gives false.
        final NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_VPN);
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void setMargins2(View v, int l, int t, int r, int b) {
        // Views whose layout params are not margin params, including null params, are left
        // unchanged; requestLayout makes the new margins take effect.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    public static void setLightNavigationBar(@NonNull Window window, boolean isLight) {
        // Color 0 is fully transparent.
        window.setNavigationBarColor(0);
        if (Build.VERSION.SDK_INT >= 29) {
            // From API 29 the system may tint a transparent navigation bar for contrast; this call
            // is made so the transparent color set above is shown as is.
            DialogCompat.disableNavigationBarContrastEnforcement(window);
        }

        View root = window.getDecorView();
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, root);
        // true asks for dark navigation icons, suited to a light bar background.
        controller.setAppearanceLightNavigationBars(isLight);
    }

    /**
     * Sets only the status bar icon tint, with true giving dark icons for a light background; the
     * bar color is left alone.
     */
    @Deprecated
    public static void setLightStatusBar(Window window, boolean isLight) {
        View root = window.getDecorView();
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, root);
        controller.setAppearanceLightStatusBars(isLight);
    }

    /**
     * Filled by getApkInfo with the archive's package name, version and resolved label.
     */
    public static final class ApkInfo {
        public String packageName;
        public String versionName;
        public int versionCode;
        public String label;
    }

    /**
     * Filled by getPackageVersion from the installed PackageInfo; versionCode is the int form.
     */
    public static final class PackageVersion {
        public int versionCode;
        public String versionName;
    }
}
