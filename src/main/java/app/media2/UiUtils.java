/*
 * Collects unrelated UI helpers: dismissing a tagged dialog, enlarging a pager's drag threshold,
 * transparent system bars, lookups from small integer codes to icons, page sizes and sort labels,
 * locale parsing and display names, gradient text, and checking or requesting the default browser.
 * The helpers keep no state; the two loggers are one instance.
 */
package app.media2;

import androidx.activity.result.ActivityResultLauncher;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.sollevik.feature.browser.ui.activity.base.OBBaseActivity;
import com.sollevik.feature.lock.ui.activity.VerifyEmailActivity;
import com.welvelix.common.ui.activity.ThemedBaseActivity;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;

import java.lang.reflect.Field;
import java.util.Locale;

import one.browser.video.downloader.web.navigation.R;

public final class UiUtils {
    public static final Logger2 LOG = new Logger2(Logger2.createTag(""));
    public static final Logger2 logger = LOG;

    /**
     * Does nothing if no dialog with that tag is attached; a ThemedDialogBuilder closes through
     * dismissSafely, and any other DialogFragment is dismissed directly with errors logged, such
     * as the IllegalStateException thrown after the activity saved its state.
     */
    public static void dismissVerificationDialog(@NonNull VerifyEmailActivity activity) {
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        DialogFragment dialogFragment = (DialogFragment) fragmentManager.findFragmentByTag("SendVerificationCodeDialog");
        if (dialogFragment == null) {
            return;
        }
        if (dialogFragment instanceof ThemedDialogBuilder) {
            ((ThemedDialogBuilder) dialogFragment).dismissSafely(activity);
        } else {
            try {
                dialogFragment.dismiss();
            } catch (Exception e) {
                LOG.error(null, e);
            }
        }
    }

    public static void increaseTouchSlop(@NonNull ViewPager2 viewPager2) {
        try {
            Field recyclerView = ViewPager2.class.getDeclaredField("");
            recyclerView.setAccessible(true);
            RecyclerView recyclerViewValue = (RecyclerView) recyclerView.get(viewPager2);
            Field touchSlop = RecyclerView.class.getDeclaredField("mTouchSlop");
            touchSlop.setAccessible(true);
            int mTouchSlop = touchSlop.getInt(recyclerViewValue);
            // A larger slop means a finger must travel farther before the inner RecyclerView
            // starts scrolling, so 8 px becomes 32 px; a missing or inaccessible field is logged
            // and changes nothing.
            touchSlop.setInt(recyclerViewValue, mTouchSlop * 4);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            LOG.error(null, e);
        }
    }

    public static void setTransparentSystemBars(OBBaseActivity activity) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        // Up to Android 10 the translucent flag is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        // added, which the window needs before transparent bar colors take effect; newer versions
        // pass false to AppUtils.setLightStatusBar instead.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(Color.TRANSPARENT);
        } else {
            app.file2.AppUtils.setLightStatusBar(window, false);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }
    public static int getViewModeIcon(int viewMode) {
        // View modes count from 1; the icons are picked by the 0-based position.
        final int realViewMode = viewMode - 1;
        // For example viewMode 3 gives 2, the normal list icon; 0, 4 or any other value falls to
        // the small grid icon.
        switch (realViewMode) {
            case 0:
                return R.drawable.ic_vector_icon_normal_grid;
            case 1:
                return R.drawable.ic_vector_icon_large_grid;
            case 2:
                return R.drawable.ic_vector_icon_normal_list;
            default:
                return R.drawable.ic_vector_icon_small_grid;
        }
    }
    public static int getItemsPerPage(int i) {
        // Codes 1, 2 and 3 map to 40, 15 and 30 items; every other value, including 0, gives 50.
        return i == 1 ? 40 : i == 2 ? 15 : i == 3 ? 30 : 50;
    }
    public static String getLanguageDisplayName(String str) {
        String str2;
        if ("".equals(str)) {
            return "";
        }
        if ("".equals(str)) {
            return "繁體中文（臺灣）";
        }
        if ("".equals(str)) {
            return "繁體中文（香港）";
        }
        // A null code gives no locale here, so the localized auto label is returned.
        Locale parseLocale = parseLocale(str);
        if (parseLocale == null) {
            return MainThreadHandler.instance.getString(R.string.auto);
        }
        // The name is written in its own language and only its first letter is raised when
        // lowercase, so "français (France)" becomes "Français (France)"; names shorter than two
        // characters are left as is.
        String displayName = parseLocale.getDisplayName(parseLocale);
        if (displayName.length() >= 2 && Character.isLowerCase(displayName.charAt(0))) {
            str2 = Character.toUpperCase(displayName.charAt(0)) + displayName.substring(1);
        } else {
            str2 = displayName;
        }
        return str2;
    }
    /**
     * Codes 0 to 5 select date, name and size orders in each direction; any other code returns
     * null.
     */
    public static String getSortOrderLabel(int i, Context context) {
        if (i == 0) {
            return context.getString(R.string.date_new_to_old);
        }
        if (i == 1) {
            return context.getString(R.string.date_old_to_new);
        }
        if (i == 2) {
            return context.getString(R.string.name_a_to_z);
        }
        if (i == 3) {
            return context.getString(R.string.name_z_to_a);
        }
        if (i == 4) {
            return context.getString(R.string.size_large_to_small);
        }
        if (i != 5) {
            return null;
        }
        return context.getString(R.string.size_small_to_large);
    }
    public static boolean isSelfDefaultBrowser(Context context) {
        // 65536 is PackageManager.MATCH_DEFAULT_ONLY, so only the default handler for an https
        // link counts; the result is true just when that handler is this package.
        ResolveInfo resolveActivity = context.getPackageManager().resolveActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://google.com")), 65536);
        return TextUtils.equals(context.getPackageName(), (resolveActivity == null || resolveActivity.activityInfo == null) ? null : resolveActivity.activityInfo.packageName);
    }
    public static Locale parseLocale(String str) {
        String str2 = null;
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        // Splits on underscores, so "pt_BR" gives language pt and country BR; parts after the
        // second are ignored, and a code without an underscore gives a language-only locale.
        if (str.contains("_")) {
            String[] split = str.split("_");
            str = split[0];
            str2 = split[1];
        }
        if (str2 != null) {
            return new Locale(str, str2);
        }
        return new Locale(str);
    }

    public static void applyGradientText(TextView textView, int[] iArr, @Nullable float[] fArr) {
        textView.setTextColor(iArr[0]);
        // The gradient runs from the top-left corner to the current text's measured width and the
        // text size, so later text changes keep the old span; CLAMP repeats the end colors beyond
        // it, and a null position array spaces colors evenly.
        Shader linearGradient = new LinearGradient(0.0f, 0.0f, textView.getPaint().measureText(textView.getText().toString()), textView.getTextSize(), iArr, fArr, Shader.TileMode.CLAMP);
        TextPaint paint = textView.getPaint();
        paint.setShader(linearGradient);
        textView.invalidate();
    }

    public static void requestDefaultBrowser(ThemedBaseActivity activity, ActivityResultLauncher<Intent> activityResultLauncher) {
        Intent intent;
        // From Android 10 the role request intent comes from RoleManager; older versions open the
        // default-apps settings with fragment arguments naming default_browser. Either way the
        // launcher delivers the result back to the caller.
        if (Build.VERSION.SDK_INT >= 29) {
            intent = MediaUtils.createBrowserRoleIntent(activity.getSystemService(RoleManager.class));
        } else {
            intent = new Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS);
            intent.putExtra(":settings:fragment_args_key", "default_browser");
            Bundle bundle = new Bundle();
            bundle.putString(":settings:fragment_args_key", "default_browser");
            intent.putExtra(":settings:show_fragment_args", bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activityResultLauncher.launch(intent);
    }
}
