package apps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.analytics.EventTracker;

import com.belrovio.recentapp.ui.activity.RecentAppMainActivity;

import java.util.HashMap;

import taskresult.CardPicker;
import taskresult.ClickHandler;

/**
 * The recent apps card of the task result page (TaskResultFragment): the click is tracked and the
 * recent apps screen opens.
 */
public final class RecentAppsAction implements ClickHandler {
    public final CardPicker cardPicker;

    public RecentAppsAction(CardPicker cardPicker) {
        this.cardPicker = cardPicker;
    }

    @Override
    public final void onClick() {
        HashMap hashMap = new HashMap();
        hashMap.put("result", "recent_app");
        EventTracker.getInstance().trackEvent("junk_clean_func_recommend_click", hashMap);
        Context context = cardPicker.context;
        Intent intent = new Intent(context, RecentAppMainActivity.class);
        intent.putExtra("source", "junk_clean_recommend");
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
