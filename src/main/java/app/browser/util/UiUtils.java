/*
 * Collects UI helpers for an Android browser. They dismiss dialog fragments by tag, make the
 * system bars transparent, and map status, priority and sort-type codes to drawables, durations
 * and labels. They also turn locale strings into display names, paint text with a gradient, and
 * check or request the default-browser role. Most methods are stateless and read only their
 * arguments; getLanguageDisplayName relies on parseLocale and on MainThreadRunner.application for
 * its fallback string. Failures in the dialog and reflection helpers are logged through the shared
 * logger rather than thrown.
 */
package app.browser.util;

import com.welvelix.common.ui.activity.BaseActivity;
import app.util.EnumOrdinals;
import app.compat.RoleHelper;
import androidx.core.view.WindowCompat;
import androidx.activity.result.ActivityResultLauncher;
import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;

import android.app.Activity;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import java.lang.reflect.Field;
import java.util.Locale;

import one.browser.video.downloader.web.navigation.R;

public final class UiUtils {
    public static final Logger2 logger = new Logger2(Logger2.createTag(""));

    /**
     * Does nothing when no fragment carries the tag. Any fragment found under the tag is cast to
     * DialogFragment, so the tag must name a dialog.
     */
    public static void dismissDialogByTag(FragmentActivity activity, String tag) {
        DialogFragment dialogFragment = (DialogFragment)activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (dialogFragment == null) {
            return;
        }

        // Dialogs of this type use their own dismissSafely with the activity and skip the plain
        // dismiss below.
        if (dialogFragment instanceof ThemedDialogBuilder) {
            ThemedDialogBuilder dialog = (ThemedDialogBuilder)dialogFragment;
            dialog.dismissSafely(activity);
            return;
        }

        // A plain dismiss can throw, for example once the fragment state has already been saved.
        // The exception is logged instead of propagated.
        try {
            dialogFragment.dismiss();
        } catch (Exception e) {
            logger.logException(null, e);
        }
    }

    /**
     * Multiplies the pager's inner RecyclerView touch slop by 4, so a drag must travel four times
     * farther before the pager takes it. For example, a slop of 8 px becomes 32 px. The change
     * compounds: calling this twice on the same pager gives 16 times the original.
     */
    public static void increaseTouchSlop(ViewPager2 view) {
        try {
            Field recyclerViewField = ViewPager2.class.getDeclaredField("");
            recyclerViewField.setAccessible(true);
            RecyclerView recyclerView = (RecyclerView) recyclerViewField.get(view);

            // mTouchSlop is a private field of RecyclerView, so it is read and written through
            // reflection after setAccessible.
            Field touchSlopField = RecyclerView.class.getDeclaredField("mTouchSlop");
            touchSlopField.setAccessible(true);
            int touchSlop = (int) touchSlopField.get(recyclerView);
            touchSlopField.set(recyclerView, touchSlop * 4);
        } catch (NoSuchFieldException e) {
            logger.logException(null, e);
        } catch (IllegalAccessException e) {
            logger.logException(null, e);
        }
    }

    public static void setTransparentSystemBars(Activity activity) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        // Up to API 29, a status bar colour only shows when FLAG_TRANSLUCENT_STATUS is cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set. The flags are switched here for that reason.
        if (Build.VERSION.SDK_INT <= 29) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(Color.TRANSPARENT);
        } else {
            // On newer releases, turning off decor fitting lets the content draw edge to edge
            // behind the now transparent bars.
            WindowCompat.setDecorFitsSystemWindows(window, false);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * EnumOrdinals.ordinal results 0 to 3 each pick their own status icon. Any other result falls
     * through to the case-3 icon.
     */
    public static int getStatusIconRes(int appStoreStatus) {
        switch (EnumOrdinals.ordinal(appStoreStatus)) {
            case 0:
                return R.drawable.ic_app_store_status_0;
            case 1:
                return R.drawable.ic_app_store_status_1;
            case 2:
                return R.drawable.ic_app_store_status_2;
            case 3:
                return R.drawable.ic_app_store_status_3;
            default:
                break;
        }
        return R.drawable.ic_app_store_status_3;
    }

    /**
     * Fixed lookup: priority 1 gives 40, 2 gives 15 and 3 gives 30. Every other value, such as 0
     * or 4, gives 50.
     */
    public static int getAnimationDuration(int priority) {
        if (priority == 1) {
            return 40;
        } else if (priority == 2) {
            return 15;
        } else if (priority == 3) {
            return 30;
        } else {
            return 50;
        }
    }

    public static String getLanguageDisplayName(String language) {
        if ("".equals(language)) {
            return "";
        }
        if ("".equals(language)) {
            return "繁體中文（台灣）";
        }
        if ("".equals(language)) {
            return "繁體中文（香港）";
        }
        // An empty or null code makes parseLocale return null, which yields the localized
        // "unknown" string.
        Locale locale = parseLocale(language);
        if (locale == null) {
            return MainThreadRunner.application.getString(R.string.language_unknown);
        }
        // The name is rendered in its own language, then the first letter is upper-cased when it
        // is lower case and the name has at least two characters. For example, "fr" gives
        // "français", returned as "Français", and "es_MX" gives "Español (México)".
        String result = locale.getDisplayName(locale);
        if (result.length() >= 2 && Character.isLowerCase(result.charAt(0))) {
            // Capitalize the first letter of the display name
            return Character.toUpperCase(result.charAt(0)) + result.substring(1);
        }
        return result;
    }

    /**
     * Codes 0 to 5 map to the six sort labels, pairing descending and ascending order by date,
     * size and name. Any other code returns null, so callers must handle a missing title.
     */
    public static String getTitleForType(int type, Context context) {
        switch (type) {
            case 0:
                return context.getString(R.string.sort_by_date_desc);
            case 1:
                return context.getString(R.string.sort_by_date_asc);
            case 2:
                return context.getString(R.string.sort_by_size_desc);
            case 3:
                return context.getString(R.string.sort_by_size_asc);
            case 4:
                return context.getString(R.string.sort_by_name_asc);
            case 5:
                return context.getString(R.string.sort_by_name_desc);
        }
        return null;
    }

    /**
     * Resolves a view intent for a fixed https URL with MATCH_DEFAULT_ONLY and compares the
     * resolved package with this app's package. When no browser is set as default, the platform
     * resolves to its chooser activity, whose package differs, so the result is false.
     */
    public static boolean isDefaultBrowser(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://google.com"));
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        String currentHomePackage = resolveInfo == null || resolveInfo.activityInfo == null ? null :
                resolveInfo.activityInfo.packageName;
        return TextUtils.equals(context.getPackageName(), currentHomePackage);
    }

    /**
     * Null or empty input returns null. With an underscore, only the first two parts are used:
     * "en_US" becomes language en and country US, while "zh" becomes a language-only locale.
     */
    @Nullable
    public static Locale parseLocale(String localeString) {
        if (TextUtils.isEmpty(localeString)) {
            return null;
        }

        String language;
        String country = null;
        if (localeString.contains("_")) {
            String[] parts = localeString.split("_");
            language = parts[0];
            country = parts[1];
        } else {
            language = localeString;
        }

        if (country != null) {
            return new Locale(language, country);
        } else {
            return new Locale(language);
        }
    }

    /**
     * colors[0] is set as the plain text colour, then a LinearGradient shader overrides how the
     * glyphs are painted. With null positions the colours are spread evenly, and CLAMP repeats the
     * end colours past the gradient's ends.
     */
    public static void applyGradientText(TextView textView, int[] colors, @Nullable float[] positions) {
        textView.setTextColor(colors[0]);
        String text = textView.getText().toString();
        // The gradient runs diagonally from the origin to (text width, text size) and is measured
        // from the current text. Changing the text later leaves the old width in place until this
        // is called again.
        float textWidth = textView.getPaint().measureText(text);
        LinearGradient gradient = new LinearGradient(0, 0,
                textWidth, textView.getTextSize(),
                colors, positions, Shader.TileMode.CLAMP);

        textView.getPaint().setShader(gradient);
        textView.invalidate();
    }

    /**
     * From API 29 the launcher receives the RoleManager browser-role intent built by RoleHelper.
     * Older releases open the default-apps settings screen instead.
     */
    public static void requestDefaultBrowser(BaseActivity activity, ActivityResultLauncher<Intent> launcher) {
        if (Build.VERSION.SDK_INT >= 29) {
            RoleManager roleManager = (RoleManager) activity.getSystemService(Context.ROLE_SERVICE);
            Intent intent = RoleHelper.createBrowserRoleIntent(roleManager);
            launcher.launch(intent);
        } else {
            // The "default_browser" key is attached twice, once as a direct extra and once inside
            // a Bundle under the show-fragment-args extra. The NEW_TASK flag is added to the
            // settings intent.
            Intent intent = new Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS);
            String localityString = ":settings:fragment_args_key";
            String fragmentArgs = "default_browser";
            intent.putExtra(localityString, fragmentArgs);
            Bundle b = new Bundle();
            b.putString(localityString, fragmentArgs);
            intent.putExtra(":settings:show_fragment_args", b);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launcher.launch(intent);
        }
    }
}
