/*
 * One click handler shared by three screens, where actionId picks both the action and the type
 * that target is cast to. Action 0 expects an AnchoredPopup and action 1 a
 * SimpleWebBrowserActivity. Any other value expects a WifiSecurityMainActivity, and a mismatched
 * target throws ClassCastException.
 */
package app.popup;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.belrovio.wifisecurity.ui.activity.WifiSecurityMainActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.SimpleWebBrowserActivity;

import app.download.ui.FragmentPair;
import app.view.ActionDispatcher;

public final class ActionClickListener implements View.OnClickListener {

    public final int actionId;
    public final Object target;

    public ActionClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (actionId) {
            case 0:
                AnchoredPopup popup = (AnchoredPopup) target;
                FragmentPair data = popup.data;
                // Sends the pair's second item to the presenter of the first item's fragment when
                // data is set; the popup is dismissed either way.
                if (data != null) {
                    ActionDispatcher dispatcher = data.first.fragment.presenterDelegate.getPresenter();
                    dispatcher.showFormat(data.second);
                }
                popup.dismiss();
                break;


            case 1:
                SimpleWebBrowserActivity activity = (SimpleWebBrowserActivity) target;
                // Does nothing when there is no forward history.
                if (activity.webView.canGoForward()) {
                    activity.webView.goForward();
                }
                break;

            default:
                // Opens the system location settings screen from the Wi-Fi security activity.
                Intent enableLocationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                Context ctx = (WifiSecurityMainActivity) target;
                ctx.startActivity(enableLocationIntent);
                break;
        }
    }
}
