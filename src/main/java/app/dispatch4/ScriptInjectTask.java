package app.dispatch4;

import android.webkit.WebView;

import app.tasks5.CommonJsCallback;
import app.tasks5.SpecificJsCallback;
import app.tasks5.WebMediaDetector;

/**
 * Holder of the program's own code, built as {@code new ScriptInjectTask(detector, webView, script, kind)}
 * and posted to the main thread: run() injects the detector's script into the web view. Kind 5 is
 * the host's own script, whose result SpecificJsCallback hears; any other kind (11) is the common
 * script, whose result CommonJsCallback hears.
 */
public final class ScriptInjectTask implements Runnable {
    public final Object owner;
    public final Object first;
    public final Object second;
    public final int kind;

    public ScriptInjectTask(Object owner, Object first, Object second, int kind) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void run() {
        WebMediaDetector detector = (WebMediaDetector) owner;
        WebView webView = (WebView) first;
        String script = (String) second;
        switch (kind) {
            case 5:
                webView.evaluateJavascript(script, new SpecificJsCallback(detector, webView));
                return;
            default:
                webView.evaluateJavascript(script, new CommonJsCallback(detector, webView));
        }
    }
}
