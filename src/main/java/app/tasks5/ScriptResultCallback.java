package app.tasks5;

import android.webkit.ValueCallback;

import net.pubnative.lite.sdk.mraid.MRAIDView;

public final class ScriptResultCallback implements ValueCallback {

    /**
     * Only 0 is handled specially; every other value takes the default branch.
     */
    public final int kind;
    public ScriptResultCallback(int i) {
        this.kind = i;
    }
    @Override
    public final void onReceiveValue(Object value) {
        // The script result is expected as a String; any other type throws ClassCastException.
        String str = (String) value;
        // kind 0 reports the m3u8 injection; any other kind forwards the result to MRAIDView
        switch (this.kind) {
            case 0:
                WebMediaDetector.logger.debug("Inject m3u8 success");
                break;
            default:
                MRAIDView.k(str);
                break;
        }
    }
}
