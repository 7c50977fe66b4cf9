/*
 * Passes a rename dialog's result to the local video list presenter, choosing the presenter call
 * by Android version.
 */
package app.download.ui;

import android.os.Build;
import android.os.Bundle;

import app.view.LocalVideoListPresenter;
import app.mvp.PresenterHolder;

public final class RenameResultListener implements androidx.fragment.app.FragmentResultListener {
    public final AllLocalVideoListTabFragment target;
    public final String path;

    public RenameResultListener(AllLocalVideoListTabFragment target, String str) {
        this.target = target;
        this.path = str;
    }

    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        if (str.equals("request_rename")) {
            String string = bundle.getString("key_name");
            PresenterHolder<LocalVideoListPresenter> pVar = this.target.presenterHolder;
            String str2 = this.path;
            // fileName receives the original path and filePath the entered name, before either
            // presenter call.
            this.target.fileName = str2;
            this.target.filePath = string;
            // API 31 and above call showName with the path alone; older versions also pass the new
            // name to showNamedValue.
            if (Build.VERSION.SDK_INT > 30) {
                pVar.getPresenter().showName(str2);
            } else {
                pVar.getPresenter().showNamedValue(str2, string);
            }
        }
    }
}
