/*
 * General rate-prompt gate. It is closed for good once rate_never_show is set. Otherwise prompts
 * are spaced by a back-off that grows with the refusal count, measured from the last prompt time
 * stored in AppSettings.prefs.
 */
package app.rule;

import android.content.Context;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.file2.UrlUtils;

import app.lifecycle2.Logger2;
import app.log2.PrefsHelper;

import app.logging.LogUtils;

import app.ratestar.RateSceneCheck;

import app.settings.AppSettings;

public final class CommonRateRule implements RateSceneCheck {
	public static final Logger2 log = new Logger2("CommonRateRule");

	@NonNull
	@Override
	public final String getSceneName() {
		return "common";
	}

	@Override
	public final boolean isSatisfied(Context context, @NonNull String scene) {
		log.info("CommonRateRule");

		if (context == null) {
			return false;
		}

		PrefsHelper prefs = AppSettings.prefs;
		boolean noMoreShowRate = prefs.getBoolean(context, "rate_never_show", false);
		if (noMoreShowRate) {
			// 评分提示已经处理过，不再提示了
			log.info("CommonRateRule should show : false ");
			return false;
		}

		long lastShowTime = prefs.getLong(context, "last_show_rate_star_dialog_time", 0L);
		SimpleDateFormat sdf = new SimpleDateFormat("", Locale.getDefault());
		log.info("lastShowRateStarDialogTime: " + sdf.format(lastShowTime));

		// This getInt takes the default before the key.
		int refuseTimes = prefs.getInt(context, 0, "refuse_to_rate_times");
		LogUtils.debugWithValue("refuseToRateTimes: ", refuseTimes, log);

		// With no earlier prompt or no refusal yet, there is no waiting period.
		if (lastShowTime > 0 && refuseTimes > 0) {
			long interval;
			// The wait is 5 minutes after 1 refusal, an hour for 2 to 3, a day for 4 to 6, and
			// seven days beyond that. With 3 refusals and a prompt 30 minutes ago, the result
			// stays false until 60 minutes have passed.
			if (refuseTimes == 1) {
				interval = 5 * 60 * 1000L; // 5分钟后
			} else if (refuseTimes <= 3) {
				interval = 60 * 60 * 1000L; // 1小时后
			} else if (refuseTimes <= 6) {
				interval  = 24 * 60 * 60 * 1000L; // 一天
			} else {
				interval = 7 * 24 * 60 * 60 * 1000L; // 七天
			}

			long currentInterval = System.currentTimeMillis() - lastShowTime;
			log.info("skipShowInterval: "
					+ UrlUtils.formatDuration(interval)
					+ ", current interval:"
					+ UrlUtils.formatDuration(currentInterval));
			// A stored time in the future gives a negative interval and counts as satisfied.
			// Elapsed time exactly equal to the interval still fails.
			boolean satisfied = (currentInterval < 0 || currentInterval > interval);
			log.info("CommonRateRule should show : " + satisfied);
			return satisfied;
		} else {
			log.info("CommonRateRule should show : true ");
			return true;
		}
	}
}
