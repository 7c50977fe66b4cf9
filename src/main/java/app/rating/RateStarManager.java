/*
 * Decides when to open the star-rating screen: every registered pre-check must pass and at least
 * one condition must hold. The first satisfied condition's scene is the one recorded. Rules are
 * checked in the order they were added through addPreCheck and addCondition. Launching posts a
 * delayed start through ActionRunnable and immediately stores the show time and the scene flag in
 * preferences.
 */
package app.rating;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.sollevik.feature.ratestar.ui.RateStartsActivity;

import java.util.ArrayList;
import java.util.Iterator;

import app.lifecycle2.PreferencesHelper;
import app.prefs.BrowserPrefs;

public final class RateStarManager {

    public final Context context;
    /**
     * Pre-checks are all required, while conditions are alternatives and the first one satisfied
     * wins.
     */
    public final ArrayList<RateCondition> preChecks = new ArrayList();
    public final ArrayList<RateCondition> conditions = new ArrayList();

    public RateStarManager(Context context) {
        this.context = context;
    }

    /**
     * Creating the Handler here needs a Looper on the calling thread, and the activity starts 500
     * ms after this returns.
     */
    public static void launchRateStarActivity(Context context, @Nullable String scene) {
        Intent intent = new Intent(context, RateStartsActivity.class);
        boolean isActivity = context instanceof Activity;
        // A non-activity context cannot start an activity without a new task, so the flag is added
        // only in that case.
        if (!isActivity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        new Handler().postDelayed(new ActionRunnable(0, context, intent), 500L);
        if (isActivity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
        // Preferences are written now, before the delayed start runs, so they are stored even if
        // the start never happens.
        long currentTimeMillis = System.currentTimeMillis();
        PreferencesHelper prefs = BrowserPrefs.prefs;
        prefs.putLong(context, "last_show_rate_star_dialog_time", currentTimeMillis);
        // An empty or null scene skips the per-scene flag, and scene "x" sets the key
        // rate_star_scenes_x.
        if (!TextUtils.isEmpty(scene)) {
            prefs.putBoolean(context, "rate_star_scenes_" + scene, true);
        }
    }

    public final void addPreCheck(RateCondition trigger) {
        this.preChecks.add(trigger);
    }

    public final void addCondition(RateCondition rule) {
        this.conditions.add(rule);
    }

    public final void showIfEligible() {
        PreferencesHelper prefs = BrowserPrefs.prefs;
        Context context = this.context;
        boolean isSatisfied = false;
        boolean satisfied = false;

        // Either debug preference bypasses only the pre-checks; a satisfied condition is still
        // required.
        if (prefs.getBoolean(context, "debug_enabled", false) || prefs.getBoolean(context, "test_rate_model", false)) {
            satisfied = true;
        }
        if (!satisfied) {
            Iterator<RateCondition> it = this.preChecks.iterator();
            while (true) {
                // Reaching the end means every pre-check passed, which includes the case where
                // none are registered.
                if (!it.hasNext()) {
                    satisfied = true;
                    break;
                }
                RateCondition trigger = it.next();
                if (!trigger.isSatisfied(context, trigger.getScene())) {
                    satisfied = false;
                    break;
                }
            }
        }

        // Conditions are evaluated even when a pre-check failed.
        Iterator<RateCondition> it2 = this.conditions.iterator();
        String scene = null;
        while (true) {
            // With no condition registered, or none satisfied, isSatisfied stays false and nothing
            // launches, whatever scene was last read.
            if (!it2.hasNext()) {
                break;
            }
            RateCondition conditions = it2.next();
            scene = conditions.getScene();
            if (conditions.isSatisfied(context, scene)) {
                isSatisfied = true;
                break;
            }
        }

        if (satisfied && isSatisfied) {
            launchRateStarActivity(context, scene);
        }
    }

    /**
     * Applies the same rules as showIfEligible but without the debug bypass, and returns true only
     * when the screen was launched.
     */
    public final boolean tryShowIfEligible() {
        boolean allPreChecksPassed = true;

        for (RateCondition preCheck : this.preChecks) {
            Context context = this.context;
            if (!preCheck.isSatisfied(context, preCheck.getScene())) {
                allPreChecksPassed = false;
                break;
            }
        }

        String firstSatisfiedScene = null;
        boolean anyConditionSatisfied = false;

        for (RateCondition condition : this.conditions) {
            String scene = condition.getScene();
            if (condition.isSatisfied(this.context, scene)) {
                anyConditionSatisfied = true;
                firstSatisfiedScene = scene;
                break;
            }
        }

        if (!allPreChecksPassed || !anyConditionSatisfied) {
            return false;
        }

        launchRateStarActivity(this.context, firstSatisfiedScene);
        return true;
    }
}
