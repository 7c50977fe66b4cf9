/*
 * Dialog click listener that settles a JavaScript dialog result, with mode choosing between a
 * helper and a direct confirm.
 */
package app.dispatch4;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.applovin.impl.f3_2;
import com.inmobi.media.za_2;

public final class JsDialogClickListener implements DialogInterface.OnClickListener {
    public final Object result;
    public final int mode;

    public JsDialogClickListener(Object result, int mode) {
        this.mode = mode;
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i2) {
        switch (this.mode) {
            case 0:
                za_2.b((JsResult) this.result, dialogInterface, i2);
                return;
            case 1:
                ((JsResult) this.result).confirm();
                return;
            default:
                // Any mode besides 0 and 1 needs result to be an f3_2 rather than a JsResult, or
                // the cast fails.
                f3_2.e((f3_2) this.result, dialogInterface, i2);
                return;
        }
    }
}
