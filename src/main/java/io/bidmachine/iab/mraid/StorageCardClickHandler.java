// Holder of the program's own code (not a BidMachine class), built as new StorageCardClickHandler(cardPicker): the
// storage card of the task result page (TaskResultFragment), whose clean button opens the junk
// cleaner; the click is tracked with where it came from.
package io.bidmachine.iab.mraid;

import android.app.Activity;
import android.content.Intent;

import app.analytics.EventTracker;

import com.belrovio.mireria.ui.activity.PrepareScanJunkActivity;

import java.util.HashMap;

import taskresult.CardPicker;
import taskresult.ClickHandler;

public final class StorageCardClickHandler implements ClickHandler {
    public final CardPicker cardPicker;

    public StorageCardClickHandler(CardPicker cardPicker) {
        this.cardPicker = cardPicker;
    }

    @Override
    public final void onClick() {
        Intent intent = new Intent(cardPicker.context, PrepareScanJunkActivity.class);
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(cardPicker.context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        cardPicker.context.startActivity(intent);
        HashMap hashMap = new HashMap();
        // "from" is "junk_clean" only when source is 1; any other source reports
        // "undefined_source".
        hashMap.put("from", cardPicker.source != 1 ? "undefined_source" : "junk_clean");
        hashMap.put("to", "junk_clean");
        EventTracker.getInstance().trackEvent("CLK_RecommendedFeature", hashMap);
    }
}
