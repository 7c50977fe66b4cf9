/*
 * One dialog button listener for three uses, chosen by action. Action 0 logs a CLK_CancelFavorite
 * analytics event with the scene of an AddFavoriteDialog, 1 cancels an SslErrorHandler, and any
 * other value cancels an HttpAuthHandler. target must be of the type its action expects, or the
 * cast throws ClassCastException. The index of the clicked button is ignored.
 */
package app.dialog.click;

import android.content.DialogInterface;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;

import analytics.Analytics;

import java.util.HashMap;

public final class DialogButtonClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Object target;

    public DialogButtonClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (action) {
            case 0:
                AddFavoriteDialog favoriteDialog = (AddFavoriteDialog) target;
                Analytics analytics = Analytics.getInstance();
                HashMap map = new HashMap();
                map.put("scene", favoriteDialog.scene);
                analytics.trackEvent("CLK_CancelFavorite", map);
                break;
            case 1:
                SslErrorHandler sslHandler = (SslErrorHandler) target;
                sslHandler.cancel();
                break;
            default:
                HttpAuthHandler authHandler = (HttpAuthHandler) target;
                authHandler.cancel();
                break;
        }
    }
}
