/*
 * Routes a click to one of three actions, chosen by the kind fixed at construction. The stored
 * target and payload are cast to the types that kind expects only when the click arrives. Kind 0
 * opens a rain probability dialog on the weather screen for a valid adapter row. Kind 1 hands a
 * tab to the browser presenter's showTab. Any other kind dismisses a package info dialog and then
 * starts the payload intent from its host activity.
 */
package app.settings.item;

import app.dialog.PackageInfoDialog;
import app.download.ui.RecentFilesAdapter;
import app.ui.listener3.ManageTabCallbacks;
import weather.rain.RainProbabilityFragment;

import downloadmodel.TabInfo;

import android.content.Intent;
import android.view.View;

import com.sollevik.feature.browser.ui.activity.MainActivity;
import com.welvelix.common.weatherui.feature.main.WeatherMainLivingIndexAdapter;
import com.welvelix.common.weatherui.feature.main.WeatherMainActivity;

/**
 * Shared click listener; the kind selects which action is run.
 */
public final class SettingsClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick; every value other than 0 and 1 takes the default branch.
     */
    private final int kind;
    private final Object target;
    private final Object payload;

    /**
     * Kind 0 expects a WeatherMainLivingIndexAdapter target and NormalIndexViewHolder payload. Kind 1 expects a
     * RecentFilesAdapter and TabInfo. Any other kind expects a PackageInfoDialog and an Intent
     * or null. A mismatch throws ClassCastException on click.
     */
    public SettingsClickHandler(int type, Object target, Object payload) {
        this.kind = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        Object payloadObj = payload;
        Object targetObj = target;
        switch (kind) {
            case 0: {
                WeatherMainLivingIndexAdapter wadapter = (WeatherMainLivingIndexAdapter) targetObj;
                int pos = ((WeatherMainLivingIndexAdapter.NormalIndexViewHolder) payloadObj).getBindingAdapterPosition();
                // getBindingAdapterPosition returns -1 (RecyclerView.NO_POSITION) while the holder
                // is unbound or its item is being removed, so the range check drops such clicks;
                // for example a pos of -1, or a pos equal to items.size(), does nothing.
                if (pos >= 0 && pos < wadapter.items.size()) {
                    WeatherMainLivingIndexAdapter.LivingIndexItem item = (WeatherMainLivingIndexAdapter.LivingIndexItem) wadapter.items.get(pos);
                    // The adapter's listener target must be the WeatherMainActivity, or this cast
                    // throws ClassCastException.
                    WeatherMainActivity wm = (WeatherMainActivity) wadapter.listener.target;
                    // The tag lookup keeps a second dialog from stacking on one already showing,
                    // and the finishing and destroyed checks keep the fragment from being shown on
                    // an activity that is going away.
                    if (!wm.isFinishing() && !wm.isDestroyed() && wm.getSupportFragmentManager().findFragmentByTag("WeatherRainProbabilityDetailDialogFragment") == null) {
                        RainProbabilityFragment fragment = new RainProbabilityFragment();
                        if (!fragment.isAdded() && !fragment.isStateSaved()) {
                            fragment.show(wm.getSupportFragmentManager(), "WeatherRainProbabilityDetailDialogFragment");
                        }
                    }
                }
                break;
            }
            case 1:
                // A payload that is not a TabInfo, or a selectionListener that is not
                // ManageTabCallbacks, throws ClassCastException here or in the next statement.
                TabInfo item = (TabInfo) payloadObj;
                // The item's menu button closes that tab.
                ((ManageTabCallbacks) ((RecentFilesAdapter) targetObj).selectionListener).activity.presenterDelegate.getPresenter().showTab(item);
                break;
            default: {
                PackageInfoDialog dialog = (PackageInfoDialog) targetObj;
                // getActivity returns null once the dialog is detached, and then the click does
                // nothing at all; the cast requires the host to be a MainActivity.
                MainActivity activity = (MainActivity) dialog.getActivity();
                if (activity != null) {
                    // The dialog is dismissed even when the intent is null.
                    dialog.dismissSafely(activity);
                    Intent intent = (Intent) payloadObj;
                    if (intent != null) {
                        // The flags are added to the caller's Intent object itself, so they remain
                        // on it for later clicks; adding them again has no further effect.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        try {
                            // Any exception from startActivity, such as ActivityNotFoundException
                            // when nothing can handle the intent, is logged with a null message
                            // and swallowed, so the click does not crash the app.
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            MainActivity.LOG.d(null, e);
                        }
                    }
                }
                break;
            }
        }
    }
}
