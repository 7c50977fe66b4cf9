/*
 * Decides when to open RateStartsActivity. Every trigger must be satisfied and at least one
 * condition must be satisfied, and the first satisfied condition's scene name is recorded with the
 * show time. Triggers and conditions are checked in insertion order. Only checkAndShow lets debug
 * or test flags skip the triggers, and only tryShow reports whether it showed.
 */
package app.ratestar;

import app.settings.AppSettings;

import app.dispatch4.DispatchRunnable6;

import app.log2.PrefsHelper;

import app.rule.CommonRateRule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.sollevik.feature.ratestar.ui.RateStartsActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class RateStarManager {
    public final Context appContext;
    public final ArrayList triggers = new ArrayList();
    public final ArrayList conditions = new ArrayList();

    public RateStarManager(Context context) {
        this.appContext = context;
    }

    /**
     * Starts RateStartsActivity through DispatchRunnable6 after 500 ms on a Handler of the calling
     * thread, which therefore needs a Looper; a non-Activity context needs FLAG_ACTIVITY_NEW_TASK
     * to start an activity. The show time and scene flag are saved at once, before the delayed
     * start runs.
     */
    public static void showRateDialog(Context context, @Nullable String str) {
        Intent intent = new Intent(context, RateStartsActivity.class);
        boolean isActivity = context instanceof Activity;
        if (!isActivity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        new Handler().postDelayed(new DispatchRunnable6(6, context, intent), 500L);
        if (isActivity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
        long currentTimeMillis = System.currentTimeMillis();
        PrefsHelper prefsHelper = AppSettings.prefs;
        prefsHelper.putLong(context, "last_show_rate_star_dialog_time", currentTimeMillis);
        if (!TextUtils.isEmpty(str)) {
            prefsHelper.putBoolean(context, "rate_star_scenes_" + str, true);
        }
    }

    public final void addTrigger(CommonRateRule commonRateRule) {
        this.triggers.add(commonRateRule);
    }

    public final void addCondition(RateSceneCheck rateSceneCheck) {
        this.conditions.add(rateSceneCheck);
    }

    public final void checkAndShow() {
        PrefsHelper prefsHelper = AppSettings.prefs;
        Context context = this.appContext;
        // Debug and test modes skip the trigger checks
        boolean allowed = true;
        if (!prefsHelper.getBoolean(context, "debug_enabled", false) && !prefsHelper.getBoolean(context, "test_rate_model", false)) {
            Iterator it = this.triggers.iterator();
            while (it.hasNext()) {
                RateSceneCheck rateSceneCheck = (RateSceneCheck) it.next();
                if (!rateSceneCheck.isSatisfied(context, rateSceneCheck.getSceneName())) {
                    allowed = false;
                    break;
                }
            }
        }
        String sceneName = null;
        boolean matched = false;
        // Conditions are evaluated even when a trigger failed; with no conditions nothing is
        // shown, while an empty trigger list always passes.
        Iterator it2 = this.conditions.iterator();
        while (it2.hasNext()) {
            RateSceneCheck rateSceneCheck2 = (RateSceneCheck) it2.next();
            sceneName = rateSceneCheck2.getSceneName();
            if (rateSceneCheck2.isSatisfied(context, sceneName)) {
                matched = true;
                break;
            }
        }
        if (allowed && matched) {
            showRateDialog(context, sceneName);
        }
    }

    /**
     * Same rule as checkAndShow without the debug bypass; returns true only when the dialog was
     * shown.
     */
    public final boolean tryShow() {
        Iterator it = this.triggers.iterator();
        Context context = this.appContext;
        boolean allSatisfied = true;
        while (it.hasNext()) {
            RateSceneCheck rateSceneCheck = (RateSceneCheck) it.next();
            if (!rateSceneCheck.isSatisfied(context, rateSceneCheck.getSceneName())) {
                allSatisfied = false;
                break;
            }
        }
        Iterator it2 = this.conditions.iterator();
        boolean matched = false;
        String sceneName = null;
        while (true) {
            if (!it2.hasNext()) {
                break;
            }
            RateSceneCheck rateSceneCheck = (RateSceneCheck) it2.next();
            String sceneName2 = rateSceneCheck.getSceneName();
            if (rateSceneCheck.isSatisfied(context, sceneName2)) {
                matched = true;
                sceneName = sceneName2;
                break;
            }
            sceneName = sceneName2;
        }
        if (!allSatisfied || !matched) {
            return false;
        }
        showRateDialog(context, sceneName);
        return true;
    }
}
