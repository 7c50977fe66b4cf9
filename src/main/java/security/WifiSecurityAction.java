package security;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.analytics.EventTracker;

import com.belrovio.wifisecurity.ui.activity.WifiSecurityMainActivity;

import java.util.HashMap;

import taskresult.CardPicker;
import taskresult.ClickHandler;

/**
 * The Wi-Fi security card of the task result page (TaskResultFragment): the click is tracked and
 * the Wi-Fi security scan opens.
 */
public final class WifiSecurityAction implements ClickHandler {
    public final CardPicker cardPicker;

    public WifiSecurityAction(CardPicker cardPicker) {
        this.cardPicker = cardPicker;
    }

    @Override
    public final void onClick() {
        HashMap hashMap = new HashMap();
        hashMap.put("result", "wifi");
        EventTracker.getInstance().trackEvent("junk_clean_func_recommend_click", hashMap);
        Context context = cardPicker.context;
        Intent intent = new Intent(context, WifiSecurityMainActivity.class);
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
