/*
 * MVP view contract whose only member supplies an Android Context.
 */
package viewmodel.contracts;

import android.content.Context;
import app.mvp.MvpView;

public interface ContextHostView extends MvpView {

    Context getContext();
}
