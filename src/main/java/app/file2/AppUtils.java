/*
 * Gathers unrelated static helpers an Android app calls directly. They cover system bar flags,
 * sharing text, volume and vibration, caching a download from an asset or an HTTP URL, package and
 * APK queries, screen size and orientation, country codes, and network, power and foreground
 * state. Most methods read everything from the Context, Activity or Window passed in and keep
 * nothing between calls. The exceptions are the shared LOG, the public fakeRegion field that
 * getCountryCode checks first, and downloadToCache, which takes the application from
 * MainThreadRunner and names cache files with HexUtils. Many failures are logged and turned into
 * null, false or zero instead of being thrown.
 */
package app.file2;

import app.util.DensityUtils;
import okio.BufferedSink;
import okio.Okio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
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

import app.geometry.model.Point2D;
import app.log2.CrashReporter;
import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;
import activity.BaseThinkActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import app.io.IoUtils;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class AppUtils {
    /**
     * Shared by the helpers below that log a failure and carry on instead of rethrowing it.
     */
    public static final Logger2 LOG = new Logger2(Logger2.createTag(""));


    /**
     * Toggles only the light-status-bar bit on top of the decor view's current flags, so every
     * other flag already set is kept. True turns it on, giving dark status icons on a light bar,
     * and false clears it.
     */
    public static void setLightStatusBar(final Window window, final boolean lightMode) {
        final View decor = window.getDecorView();
        if (lightMode) {
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
        }
    }


    /**
     * 将String分享到其他app
     */
    public static void shareText(@NonNull final Context context, final String title, final String message) {
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TITLE, title);
        intent.putExtra(Intent.EXTRA_TEXT, message);
        // A null chooser title lets the system show its default heading.
        final Intent chooserIntent = Intent.createChooser(intent, null);
        // A non-Activity context has no task to launch into, so startActivity would throw without
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooserIntent);
    }


    /**
     * Replaces all of the decor view's flags with a layout that draws behind the status and
     * navigation bars. Only the light status bar bit, and on API 26 and up the light navigation
     * bar bit, are carried over from the previous flags. Any other earlier flag is dropped.
     */
    public static void applyLightStatusBarFlags(@NonNull final Activity activity) {
        final int visibility = activity.getWindow().getDecorView().getSystemUiVisibility();
        int flags = ((visibility & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0) ? (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION) :
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);

        // SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR exists only from API 26, so that bit is preserved
        // only there.
        if (Build.VERSION.SDK_INT >= 26) {
            if ((visibility & View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR) != 0) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
        }

        activity.getWindow().getDecorView().setSystemUiVisibility(flags);
    }


    /**
     * Sets the music stream to a fraction of its maximum. The volume is first clamped to 0..1 and
     * the product is truncated, e.g. a max of 15 at 0.5 gives step 7.
     */
    public static void setVolume(float volume, Context context) {
        if (volume < 0) {
            volume = 0;
        }
        if (volume > 1) {
            volume = 1;
        }
        final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        final int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // setStreamVolume can throw SecurityException when the change is not permitted; it is
        // logged and the volume stays as it was.
        try {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (max * volume), 0);
        } catch (SecurityException e) {
            LOG.error(null, e);
        }
    }


    /**
     * Fires one 50 ms vibration; a context with no vibrator service returns without doing
     * anything.
     */
    public static void vibrate(Context context) {
        final Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null) {
            return;
        }
        vibrator.vibrate(50);
    }


    /**
     * @return if return null, it's failed.
     */
    public static String downloadToCache(final String uri, HashMap<String, String> headers) {
        if (TextUtils.isEmpty(uri)) {
            return null;
        }

        // getExternalCacheDir returns null when shared storage is unavailable, so the internal
        // cache directory is the fallback.
        File cacheDir = MainThreadRunner.application.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = MainThreadRunner.application.getCacheDir();
        }
        // The file name is the hex of a digest of the URI, so repeated calls for one URI land on
        // one cache file.
        String uriHash;
        try {
            final MessageDigest digest = MessageDigest.getInstance("");
            digest.update(uri.getBytes(), 0, uri.length());
            uriHash = HexUtils.bytesToHex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            LOG.error(null, e);
            uriHash = null;
        }
        String cachePath = cacheDir.getPath() + "/th_common_download_cache/" + uriHash;
        final File file = new File(cachePath);
        // Any file already at the path counts as a finished download; its contents and size are
        // not checked.
        if (file.exists()) {
            LOG.info("Already download in cache. Just return the cache path.");
            return cachePath;
        }


        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            if (uri.startsWith("file:///android_asset/")) {
                String assetPath = uri.substring(22);
                LOG.info("asset path: " + assetPath);
                inputStream = MainThreadRunner.application.getAssets().open(assetPath);
            }

            // Set only when an asset was opened; every other URI skips this block and goes to the
            // HTTP request below.
            if (inputStream != null) {
                FileUtils.ensureParentDirectory(file);
                outputStream = new FileOutputStream(file);
                byte buffer[] = new byte[8196];
                int size;
                // read returns -1 at end of stream, so the loop copies until it gets a
                // non-positive count.
                while ((size = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, size);
                }

                return cachePath;
            }
        } catch (IOException e) {
            LOG.error(null, e);
        } finally {
            IoUtils.closeQuietly(inputStream);
            IoUtils.closeQuietly(outputStream);
        }

        try {
            LOG.info("fetchContent: " + uri);
            final OkHttpClient httpClient = new OkHttpClient();

            final Request.Builder rb = new Request.Builder();
            rb.url(uri);
            // Entries with a null value are skipped, and addHeader appends rather than replacing a
            // header of the same name.
            if (headers != null && headers.size() > 0) {
                for (final String key : headers.keySet()) {
                    final String value = headers.get(key);
                    if (value != null) {
                        rb.addHeader(key, value);
                    }
                }
            }

            // execute blocks the calling thread until the response arrives, so this method must
            // not be called on the main thread.
            final Response httpResponse = httpClient.newCall(rb.build()).execute();
            // A non-2xx status gives null, and no file is written.
            if (!httpResponse.isSuccessful()) {
                LOG.error("isSuccessful is false", null);
                return null;
            }
            final ResponseBody body = httpResponse.body();
            if (body == null) {
                LOG.error("Response Body is null", null);
                return null;
            }

            FileUtils.ensureParentDirectory(file);
            // try-with-resources flushes and closes the sink after writeAll has streamed the whole
            // body into the file.
            try (final BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                sink.writeAll(body.source());
            }
            httpResponse.close();
            LOG.info("Saved to " + file.getAbsolutePath() + ", url: " + uri);
            return cachePath;
        } catch (IOException e) {
            LOG.error(null, e);
            return null;
        }
    }

    /**
     * Reads label, version and package name from an APK file that need not be installed; null when
     * the archive cannot be parsed.
     */
    @Nullable
    public static ApkInfo getApkInfo(final PackageManager pm, final File apkFile) {
        final String apkFilePath = apkFile.getAbsolutePath();
        final PackageInfo pi = pm.getPackageArchiveInfo(apkFilePath, 0);
        if (pi == null) {
            return null;
        }
        final ApplicationInfo appInfo = pi.applicationInfo;
        // Archive info carries no source path, so both dirs are pointed at the file to let
        // loadLabel read the label from the APK's resources.
        appInfo.sourceDir = apkFilePath;
        appInfo.publicSourceDir = apkFilePath;

        final ApkInfo info = new ApkInfo();
        info.appName = appInfo.loadLabel(pm).toString();
        info.versionName = pi.versionName;
        info.packageName = pi.packageName;
        info.versionCode = pi.versionCode;
        return info;
    }

    /**
     * Plain holder filled by getApkInfo; string fields stay null when the package declares no such
     * value.
     */
    public static final class ApkInfo {
        /**
         * 应用程序名称
         */
        public String appName;
        /**
         * 应用程序版本号
         */
        public String versionName;

        /**
         * Integer version taken from the archive's PackageInfo.versionCode.
         */
        public int versionCode;
        /**
         * 应用程序包名
         */
        public String packageName;
    }

    /**
     * Returns the installed package's display label. It returns null when the package is not found
     * or any other exception occurs, which is logged as a warning.
     */
    public static String getAppLabel(Context context, String packageName) {
        String appName = null;
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            appName = pm.getApplicationLabel(info).toString();
        } catch (Exception e) {
            LOG.warn(null, e);
        }
        return appName;
    }

    /**
     * Height of the current configuration in dp, or 0 when no configuration is available.
     */
    public static float getScreenHeightDp(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        if (configuration == null) {
            return 0;
        }
        return configuration.screenHeightDp;
    }

    /**
     * In landscape, returns the larger of the width and height in dp, otherwise the width as
     * reported, e.g. landscape 360x800 gives 800.
     */
    public static float getScreenWidthDp(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        if (configuration == null) {
            return 0;
        }

        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return Math.max(configuration.screenWidthDp, configuration.screenHeightDp);
        } else {
            return configuration.screenWidthDp;
        }
    }

    /**
     * Resolves a display file name for a file: or content: URI. Other schemes, a missing file, a
     * provider without a name, or a query failure give null.
     */
    public static String getFileNameFromUri(@NonNull Context context, Uri uri) {
        if (uri == null) {
            return null;
        }

        String scheme = uri.getScheme();
        // The scheme match is case-insensitive here; the file must exist on disk, and its name
        // goes through FileUtils.getSafeFileName.
        if (scheme != null && scheme.equalsIgnoreCase("file")) {
            String path = uri.getPath();
            if (path != null) {
                File file = new File(path);
                if (file.exists()) {
                    return FileUtils.getSafeFileName(file.getName());
                }
            }
            return null;
        }


        // Content URIs return the provider's OpenableColumns.DISPLAY_NAME from the first row
        // unchanged; a result without that column gives null.
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    final int columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (columnIndex < 0) {
                        return null;
                    }
                    return cursor.getString(columnIndex);
                }
            } catch (Exception e) {
                LOG.error(null, e);
            } finally {
                // Closing in finally also releases the cursor on the early returns inside the try.
                IoUtils.closeQuietly(cursor);
            }
        }
        return null;
    }


    public static Uri getFileUri(Context context, File file) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return buildFileUri(context, file, false);
        } else {
            // 适配 Android 8.0 机制
            return buildFileUri(context, file, true);
        }
    }

    @Nullable
    public static Uri buildFileUri(Context context, File file, boolean isAndroidOPlus) {
        if (file == null) return null;

        if (isAndroidOPlus) {
            // The authority is the package name plus .core.fileProvider. FileProvider throws
            // IllegalArgumentException if no provider with that authority is declared or the file
            // lies outside its configured paths.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".core.fileProvider", file);
        } else {
            return Uri.fromFile(file);
        }
    }

    /**
     * Returns fakeRegion unchanged when it is set. Otherwise it returns the upper-cased network
     * country when a SIM country is reported, else the default locale's country, which can be an
     * empty string.
     */
    public static String getCountryCode(Context context) {
        if (!TextUtils.isEmpty(fakeRegion)) {
            final String msg = "Return fake region: " + fakeRegion;
            LOG.info(msg);
            return fakeRegion;
        }

        String code = null;
        TelephonyManager telephonyManager =
                (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null && !TextUtils.isEmpty(telephonyManager.getSimCountryIso())) {
            // If a SIM card is present, use the network country code.
            code = telephonyManager.getNetworkCountryIso();
            if (!TextUtils.isEmpty(code)) {
                code = code.toUpperCase();
            }
        }
        if (TextUtils.isEmpty(code)) {
            // Otherwise, use the country of the default locale.
            Locale defaultLocale = Locale.getDefault();
            code = defaultLocale.getCountry().toUpperCase();
        }

        return code;
    }


    /**
     * For an Activity, compares the default display's width and height to pick square, portrait or
     * landscape, e.g. 1080x2340 is portrait. Any other context returns the resource
     * configuration's orientation.
     */
    public static int getScreenOrientation(Context context) {
        int orientation;

        if (context instanceof Activity) {
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            if (display.getWidth() == display.getHeight()) {
                orientation = Configuration.ORIENTATION_SQUARE;
            } else {
                if (display.getWidth() < display.getHeight()) {
                    orientation = Configuration.ORIENTATION_PORTRAIT;
                } else {
                    orientation = Configuration.ORIENTATION_LANDSCAPE;
                }
            }
        } else {
            orientation = context.getResources().getConfiguration().orientation;
        }

        return orientation;
    }

    /**
     * Each call returns a new Point filled in pixels by Display.getSize, so callers may change it
     * freely.
     */
    public static Point getScreenSize(Context context) {
        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final Display display = wm.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        return point;
    }

    /**
     * Converts both pixel dimensions with DensityUtils.pxToDp into a new Point2D.
     */
    public static Point2D getScreenSizeDp(Context context) {
        Point point = getScreenSize(context);
        final Point2D point2D = new Point2D();
        point2D.x = DensityUtils.pxToDp(point.x);
        point2D.y = DensityUtils.pxToDp(point.y);
        return point2D;
    }

    /**
     * Reads the platform status_bar_height dimen in pixels. When that id cannot be found it
     * estimates 25 dp, e.g. density 3.0 gives 75 px. A null context gives 0.
     */
    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }

        int statusBarHeight = 0;
        //获取status_bar_height资源的ID
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        } else {
            statusBarHeight = (int) (25 * context.getResources().getDisplayMetrics().density);
        }

        return statusBarHeight;
    }


    /**
     * When non-empty, getCountryCode returns this as-is, without upper-casing it or asking
     * telephony or the locale.
     */
    public static String fakeRegion = null;

    /**
     * Calls the hidden android.os.SystemProperties.get(String) by reflection; any failure,
     * including a missing class or method, is logged and yields null.
     */
    @SuppressLint("PrivateApi")
    public static String getSystemProperty(String key) {
        String value = null;
        try {
            Class clz = Class.forName("android.os.SystemProperties");
            Method method = clz.getMethod("get", new Class[]{String.class});
            value = (String) method.invoke(null, new Object[]{key});
        } catch (Exception e) {
            LOG.error(null, e);
        }
        return value;
    }

    /**
     * Result of getAppVersionInfo for one installed package.
     */
    public static final class VersionInfo {
        public int versionCode;

        public String versionName;
    }

    /**
     * Returns null when the package is not installed, after logging the NameNotFoundException.
     */
    public static VersionInfo getAppVersionInfo(Context context, String packageName) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            VersionInfo versionInfo = new VersionInfo();
            versionInfo.versionCode = packageInfo.versionCode;
            versionInfo.versionName = packageInfo.versionName;
            return versionInfo;
        } catch (PackageManager.NameNotFoundException e) {
            LOG.error(null, e);
            return null;
        }
    }

    /**
     * Checks whether this app's own manifest requests the permission, compared case-insensitively;
     * it says nothing about whether the permission was granted.
     */
    public static boolean hasRequestedPermission(Context activity, String permission) {
        PackageManager pm = activity.getPackageManager();

        PackageInfo info;
        try {
            // GET_PERMISSIONS is what makes the package manager fill in requestedPermissions.
            info = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

        String[] requestPermissions = info.requestedPermissions;
        String[] permissions = requestPermissions;
        int count = requestPermissions.length;

        for (int index = 0; index < count; ++index) {
            String requestPermission = permissions[index];
            if (requestPermission.equalsIgnoreCase(permission)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Like applyLightStatusBarFlags, but also hides the navigation bar in immersive mode. Only the
     * light status bar bit and, from API 26, the light navigation bar bit are kept from the
     * previous flags.
     */
    public static void applyDarkStatusBarFlags(@NonNull final Activity activity) {
        Window window = activity.getWindow();
        final int visibility = window.getDecorView().getSystemUiVisibility();
        int flags = ((visibility & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0) ? (
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                                View.SYSTEM_UI_FLAG_IMMERSIVE |
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) :
                (
                        View.SYSTEM_UI_FLAG_IMMERSIVE |
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                );

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if ((visibility & View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR) != 0) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
        }

        window.getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * Without QUERY_ALL_PACKAGES, any ACTION_MAIN activity found in the package counts as
     * installed. If none is found, or the permission is held, it falls back to getPackageInfo.
     * There NameNotFoundException means not installed, and SecurityException is logged and
     * reported before returning false.
     */
    public static boolean isAppInstalled(@NonNull final Context context, final String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        boolean hashAllPackageSelfPermission = (ContextCompat.checkSelfPermission(context,
                "android.permission.QUERY_ALL_PACKAGES") == PackageManager.PERMISSION_GRANTED);
        if (!hashAllPackageSelfPermission) {
            PackageManager packageManager = context.getPackageManager();
            Intent tempIntent = new Intent(Intent.ACTION_MAIN);
            tempIntent.setPackage(packageName);
            List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(tempIntent, 0);
            if (resolveInfos.size() > 0) {
                return true;
            }
        }

        PackageManager packageManager = context.getApplicationContext().getPackageManager();
        if (packageManager == null) {
            return false;
        }
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException ignored) {
        } catch (SecurityException e) {
            LOG.error(null, e);
            CrashReporter.getInstance().report(e);
        }
        return false;
    }

    /**
     * An app-wide AppCompat night mode of NO or YES decides first. Any other default mode, such as
     * following the system, falls back to the night bits of the activity's current uiMode.
     */
    public static boolean isDarkMode(final Activity activity) {
        boolean darkModeImmediateEffect = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO;
        if (darkModeImmediateEffect) {
            return false;
        }

        boolean forceDarkMode = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES;
        if (forceDarkMode) {
            return true;
        }

        final Resources resources = activity.getResources();
        final int currentNightMode = resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES;
    }


    /**
     * @param needCheckService If needCheckService is true, when a service is in the foreground, this method will return true.
     */
    @SuppressLint("InlinedApi")
    public static boolean isAppInForeground(final boolean needCheckService) {
        // getMyMemoryState fills in the importance of this process only. FOREGROUND or VISIBLE
        // count as foreground, and FOREGROUND_SERVICE counts too when needCheckService is true.
        final ActivityManager.RunningAppProcessInfo myProcess = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(myProcess);
        if (needCheckService) {
            return myProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    || myProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
                    || myProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND_SERVICE;
        } else {
            return myProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    || myProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
        }
    }

    /**
     * True when an active network exists and reports itself available; no connection to any host
     * is attempted.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isAvailable();
    }

    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }


    /**
     * isInteractive reports whether the device is ready for user interaction; a missing
     * PowerManager is treated as screen on.
     */
    public static boolean isScreenOn(Context context) {
        final PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (powerManager == null) {
            LOG.error("PowerManager is null, return true as default", null);
            return true;
        }

        return powerManager.isInteractive();
    }


    /**
     * FLAG_SYSTEM and FLAG_UPDATED_SYSTEM_APP are distinct bits, so their sum is their union, and
     * an updated preinstalled app also counts. An unknown package gives false.
     */
    public static boolean isSystemApp(@NonNull final Context context, final String packageName) {
        try {
            PackageManager packageManager = context.getApplicationContext().getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            return (applicationInfo.flags & (ApplicationInfo.FLAG_SYSTEM + ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;
        } catch (PackageManager.NameNotFoundException ignored) {
            return false;
        }
    }


    /**
     * Asks for the info of ConnectivityManager.TYPE_VPN and returns true only when that info
     * exists and is connected; a missing service gives false.
     */
    public static boolean isMobileNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_VPN);
        return info != null && info.isConnected();
    }


    /**
     * Does nothing when the view's layout params carry no margins; requestLayout is needed for the
     * new margins to take effect.
     */
    public static void setMargins2(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * The window ignores setStatusBarColor while FLAG_TRANSLUCENT_STATUS is set, so that flag is
     * cleared first.
     */
    public static void setStatusBarColor(@NonNull final Window window, final int color) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(color);
    }
}
