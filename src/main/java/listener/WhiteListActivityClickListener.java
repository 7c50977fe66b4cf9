package listener;

import android.view.View;

import com.belrovio.wifisecurity.ui.activity.WifiSecurityWhiteListActivity;

/**
 * Holder of the program's own click code, switching on the index it was built with.
 * 0: the back button of the white list screen's title bar closes the screen.
 */
public final class WhiteListActivityClickListener implements View.OnClickListener {
    public final WifiSecurityWhiteListActivity activity;
    public final int index;

    public WhiteListActivityClickListener(WifiSecurityWhiteListActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            default:
                activity.finish();
                break;
        }
    }
}
