package app.callback2;

import com.sollevik.feature.browser.ui.activity.MainActivity;

import app.dialog2.ExitAppConfirmBottomSheetFragment;
import app.rating.RateStarManager;
import app.rating.trigger.RateCondition;
import app.rating.trigger.RateTrigger;
import app.view.BrowserTabsView;

import java.util.function.Consumer;

/**
 * Handles the exit confirmation result.
 */
public final class ExitConfirmConsumer implements Consumer<Boolean> {
    public final MainActivity.ExitHandler owner;

    public ExitConfirmConsumer(MainActivity.ExitHandler owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Boolean confirmed) {
        final MainActivity.ExitHandler targetOwner = owner;

        // Only a non-null true shows the info view and stops here. Null or false goes on to the
        // rating prompt.
        if (confirmed != null && confirmed) {
            ((BrowserTabsView) targetOwner.activity.presenterDelegate.getPresenter())
                    .showInfo(null);
            return;
        }

        RateStarManager manager = new RateStarManager(targetOwner.activity);
        manager.addPreCheck(new RateTrigger());
        manager.addCondition(new RateCondition());

        // The exit bottom sheet appears only when tryShowIfEligible returns false, so the user
        // never gets both prompts.
        if (!manager.tryShowIfEligible()) {
            ExitAppConfirmBottomSheetFragment fragment = new ExitAppConfirmBottomSheetFragment();
            fragment.showSafely(targetOwner.activity,
                    "ExitAppConfirmBottomSheetFragment");
        }
    }
}
