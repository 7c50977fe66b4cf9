/*
 * Bundles three callbacks that share one owner but cast it to a different type in each method. A
 * title-bar click from WifiSecurityMainActivity opens the whitelist screen. A fragment result on
 * MainActivity launches the navigation activity. An activity result in WebBrowserTabFragment may
 * offer to add a website shortcut. Each method casts the owner without checking it, so an instance
 * only works for the method that matches its owner; any other call fails with ClassCastException.
 */
package app.download.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.FragmentResultListener;

import androidx.activity.result.ActivityResultCallback;
import app.lifecycle2.Logger2;
import com.belrovio.wifisecurity.ui.activity.WifiSecurityMainActivity;
import com.belrovio.wifisecurity.ui.activity.WifiSecurityWhiteListActivity;
import com.sollevik.feature.browser.ui.activity.MainActivity;
import com.sollevik.feature.browser.ui.activity.WebBrowserNavigationActivity;
import com.welvelix.common.activity.ThinkActivity;
import com.welvelix.common.ui.view.TitleBar;
import app.dispatch4.MainThreadTask;
import app.shortcut2.AddShortcutDialog;

public final class ActivityCallbackHandler implements ActivityResultCallback, TitleBar.ButtonClickListener, FragmentResultListener {
    public final Object owner;

    public ActivityCallbackHandler(Object obj) {
        this.owner = obj;
    }

    @Override
    public void onClick(View view) {
        // The owner must be a WifiSecurityMainActivity; a click opens the whitelist screen with no
        // extras.
        Context activity = (WifiSecurityMainActivity) this.owner;
        activity.startActivity(new Intent(activity, WifiSecurityWhiteListActivity.class));
    }

    @Override
    public void onFragmentResult(String str, Bundle bundle) {
        MainActivity mainActivity = (MainActivity) this.owner;
        Logger2 log = MainActivity.LOG;
        // Only the download_prompt request key is acted on, and the bundle is ignored. Launching
        // through mediaLauncher sends the navigation activity's result to that launcher's
        // registered callback.
        if (str.equals("download_prompt")) {
            Intent intent = new Intent(mainActivity, WebBrowserNavigationActivity.class);
            mainActivity.mediaLauncher.launch(intent);
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        WebBrowserTabFragment fragment = (WebBrowserTabFragment) this.owner;
        ActivityResult result = (ActivityResult) obj;
        Logger2 log = WebBrowserTabFragment.LOG;
        ((ThinkActivity) fragment.requireActivity()).postOnResume(new MainThreadTask(fragment, 13));
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null) {
                String stringExtra = intent.getStringExtra("result_key_name");
                if (stringExtra != null) {
                    // The dialog appears only on RESULT_OK with a non-null name extra. The
                    // listener sits on the child fragment manager with the fragment as lifecycle
                    // owner, so the request_add_website_shortcut result reaches CallbackDispatcher
                    // only while the fragment is at least started.
                    AddShortcutDialog.newInstance(stringExtra, "").showDialog(fragment, "AddWebsiteShortcutDialogFragment");
                    fragment.getChildFragmentManager().setFragmentResultListener("request_add_website_shortcut", fragment, new CallbackDispatcher(fragment));
                }
            }
        }
        // The home data (shortcuts among it) is reloaded after every result, whether or not a
        // shortcut was offered.
        fragment.presenterDelegate.getPresenter().setPosition(fragment.getMaxTabCount());
    }
}
