/*
 * A Runnable whose mode picks one of two jobs. Mode 0 takes a StickyHeader.HeaderObserver, which
 * posts it about 1 ms after an adapter onChanged, and rebinds and repositions the sticky header
 * for the first visible row. Any other mode takes a MainActivity and decides whether to show the
 * update dialog, using the skipped version code and, in daily mode, the time it was last shown.
 * Both values are read from and written to preferences.
 */
package app.browser.ui;

import android.os.Bundle;

import app.appupdate.UpdateController;
import app.ui.UpdateDialogFragment;
import expandable.ExpandableGroup;
import app.junk.ExpandableRecyclerAdapter;
import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.lifecycle2.PreferencesHelper;
import app.logging.LogUtils;

import com.sollevik.feature.browser.ui.activity.MainActivity;
import com.welvelix.common.appupdate.model.LatestVersionInfo;

import java.util.concurrent.TimeUnit;

public final class DeferredAction implements Runnable {

    public final int mode;
    /**
     * Its type must match mode, because each branch casts it directly and a wrong type throws
     * ClassCastException.
     */
    public final Object payload;

    public DeferredAction(Object payload, int mode) {
        this.mode = mode;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                StickyHeader.HeaderObserver observer = (StickyHeader.HeaderObserver) payload;
                StickyHeader<?, ?, ?> header = observer.owner;
                int firstVisiblePosition = header.findFirstVisiblePosition();
                // With no visible row the position is -1 and the header is left as it is.
                if (firstVisiblePosition != -1) {
                    ExpandableRecyclerAdapter adapter = header.adapter;
                    ExpandableGroup group = adapter.getGroupItem(firstVisiblePosition);
                    // The row's group is turned into its index in adapter.items, which is the
                    // value headerPosition holds. The scroll listener stores the same value.
                    int groupIndex = adapter.items.indexOf(group);
                    // The header is bound and measured before layoutHeader runs, because
                    // layoutHeader uses the measured height to work out the push-up offset.
                    StickyHeader.bindHeader(header, groupIndex);
                    header.headerPosition = groupIndex;
                    StickyHeader.layoutHeader(header);
                    header.headerHolder.itemView.invalidate();
                }
                break;
            }

            default:
                MainActivity activity = (MainActivity) payload;
                // A finishing activity gets no dialog and no preference writes.
                if (!activity.isFinishing()) {
                    final UpdateController instance = UpdateController.getInstance();

                    final PreferencesHelper p = instance.preferences;
                    Logger2 log = UpdateController.log;
                    log.debug("checkUpdateAvailabilityAndShowDialog");

                    if (!instance.hasNewVersion()) {
                        log.debug("Has no new version");
                    } else {
                        // The current version code is only used in the log message below.
                        int currentVersionCode = instance.counts.first;
                        // The default of 0 means that, when nothing has been skipped, any positive
                        // latest versionCode passes the next check.
                        long skipVersionCode = p.getLong(MainThreadHandler.instance, "SkippedLatestVersionCode", 0L);
                        LatestVersionInfo versionInfo = instance.latestVersionInfo;
                        boolean skip = false;
                        // Example: with a skipped code of 120, latest 121 goes on to the frequency
                        // check, while latest 120 logs the message below and shows nothing.
                        if (versionInfo.versionCode > skipVersionCode) {
                            if ("Daily".equalsIgnoreCase(versionInfo.frequencyMode)) {
                                long lastDailyCheckTime = p.getLong(MainThreadHandler.instance, "LastShowTime", -1L);
                                long d = System.currentTimeMillis() - lastDailyCheckTime;
                                // The default of -1 (never shown) fails the > 0 test, so the
                                // dialog shows. If the stored time is in the future, d is negative
                                // and the daily skip does not apply. Example: shown 23 hours ago,
                                // d is less than 86,400,000 ms, so it is skipped.
                                if (lastDailyCheckTime > 0 &&
                                        d <= TimeUnit.DAYS.toMillis(1)
                                        && d >= 0) {
                                    log.debug("FrequencyMode is daily, and it is less than 1 day since last daily check. So skip showing update.");
                                    skip = true;
                                }
                            }
                            if (!skip) {
                                log.debug("showUpdateDialog");
                                // When the controller is not initialized, it returns without
                                // showing and without writing LastShowTime.
                                if (!instance.isInitialized()) {
                                    return;
                                }
                                LatestVersionInfo latestVersionInfo = instance.latestVersionInfo;
                                UpdateDialogFragment dialog = new UpdateDialogFragment();
                                Bundle args = new Bundle();
                                args.putParcelable("versionInfo", latestVersionInfo);
                                dialog.setArguments(args);
                                // The dialog cannot be dismissed when the back key may not close
                                // it (BackKeyExitEnabled off) or the update is forced.
                                if (!latestVersionInfo.backKeyExitEnabled || latestVersionInfo.forceUpdateEnabled) {
                                    dialog.setCancelable(false);
                                }
                                dialog.showSafely(activity, "UpdateDialogFragment");
                                // The daily-mode check on the next run reads this timestamp.
                                p.putLong(instance.context, "LastShowTime", System.currentTimeMillis());
                                return;
                            }
                        } else {
                            LogUtils.logAppended(new StringBuilder("Current version code(")
                                    .append(currentVersionCode)
                                    .append(") <= skip latest version code(")
                                    .append(skipVersionCode), "), skip showing update.", log);
                        }
                        // Reached when the daily rule skipped the dialog or the latest version is
                        // not above the skipped one.
                        log.debug("Should not auto popup");
                    }
                }
                break;
        }
    }
}
