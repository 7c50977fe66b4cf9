/*
 * Handles the Boolean from the main activity's exit flow. True shows the presenter's message info.
 * Null or false first tries the rating prompt with a common trigger rule and an exit-app
 * condition, and opens the exit confirmation sheet only if no prompt is shown.
 */
package app.ui.listener3;

import app.download.view.MessageView;
import app.ratestar.RateStarManager;
import app.rule.CommonRateRule;
import app.rule.ExitAppRule;
import app.dialog.ClearHistoryDialog;

import com.sollevik.feature.browser.ui.activity.MainActivity;

import java.util.function.Consumer;

public final class ExitAppConsumer implements Consumer {

    public final MainActivity.ExitHandler callback;

    public ExitAppConsumer(MainActivity.ExitHandler backPressedCallback) {
        this.callback = backPressedCallback;
    }

    @Override
    public void accept(Object obj) {
        Boolean bool = (Boolean) obj;
        MainActivity mainActivity = this.callback.activity;
        // Null is treated the same as false.
        if (bool == null || !bool.booleanValue()) {
            RateStarManager ratingController  = new RateStarManager(mainActivity);
            ratingController.addTrigger(new CommonRateRule());
            ratingController.addCondition(new ExitAppRule());
            if (!ratingController.tryShow()) {
                new ClearHistoryDialog().showDialog(mainActivity, "ExitAppConfirmBottomSheetFragment");
                return;
            }
            return;
        }
        ((MessageView) mainActivity.presenterDelegate.getPresenter()).showMessageInfo(null);
    }
}
