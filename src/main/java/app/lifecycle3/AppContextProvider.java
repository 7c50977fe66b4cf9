/*
 * Acts as the push delegate by holding only the context passed to its constructor.
 */
package app.lifecycle3;

import android.content.Context;

import app.push.PushDelegate;

public final class AppContextProvider implements PushDelegate {

    public final Context context;

    public AppContextProvider(Context context) {
        this.context = context;
    }

}
