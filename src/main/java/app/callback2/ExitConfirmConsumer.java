/*
 * Decides what follows an exit check. A true result calls the presenter's showInfo. Otherwise a
 * rating prompt is tried under the common rate and exit-app rules, and the exit confirmation sheet
 * appears only when that prompt is not shown.
 */
package app.callback2;

import com.sollevik.feature.browser.ui.activity.MainActivity;

import app.dialog.ClearHistoryDialog;
import app.ratestar.RateStarManager;
import app.rule.CommonRateRule;
import app.rule.ExitAppRule;

import java.util.function.Consumer;

public final class ExitConfirmConsumer implements Consumer<Boolean> {
    public final MainActivity.ExitHandler owner;

    public ExitConfirmConsumer(MainActivity.ExitHandler owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Boolean confirmed) {
        final MainActivity.ExitHandler targetOwner = owner;

        // A null Boolean counts as false, so it falls through to the rating and exit prompts
        // instead of throwing on unboxing.
        if (confirmed != null && confirmed) {
            targetOwner.activity.presenterDelegate.getPresenter()
                    .showInfo(null);
            return;
        }

        RateStarManager manager = new RateStarManager(targetOwner.activity);
        manager.addTrigger(new CommonRateRule());
        manager.addCondition(new ExitAppRule());

        // The exit bottom sheet appears only when tryShow returns false, so the user
        // never gets both prompts.
        if (!manager.tryShow()) {
            ClearHistoryDialog fragment = new ClearHistoryDialog();
            fragment.showDialog(targetOwner.activity,
                    "ExitAppConfirmBottomSheetFragment");
        }
    }
}
