/*
 * Backs four callback types with one captured object. The title bar's back button closes a video
 * player screen. A lifecycle Observer forwards each value to a Kotlin function. A permission
 * result either opens the gallery or shows a short failure toast. The lazy value passes a captured
 * string to a static helper.
 */
package io.bidmachine;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.scanner.qrcode.main.ui.activity.FindByPicActivity;
import com.belnorex.activities.BaseVideoPlayerActivity;

import io.bidmachine.utils.lazy.LazyValue;

import app.lifecycle2.Logger2;

import kotlin.jvm.functions.Function1;

import app.permission.PermissionRequester;

// Shared callback holder: each interface method casts the captured object to the type it needs.
public final class n2_2 implements LazyValue, PermissionRequester.PermissionResultCallback, TitleBar.ButtonClickListener, Observer {
    /**
     * The constructor argument; each method casts it, so a mismatched type fails only when that
     * method is called.
     */
    public final Object a;

    public n2_2(Object target) {
        a = target;
    }

    @Override // com.welvelix.common.ui.view.TitleBar.ButtonClickListener
    public final void onClick(View view) {
        BaseVideoPlayerActivity baseVideoPlayerActivity = (BaseVideoPlayerActivity) this.a;
        // The title bar's back button closes the screen, then the player is released.
        baseVideoPlayerActivity.finish();
        baseVideoPlayerActivity.releasePlayer();
    }

    /**
     * Each observed value is passed unchanged to the captured Function1, and the function's return
     * value is dropped.
     */
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        ((Function1) a).invoke(value);
    }

    @Override // app.permission.PermissionRequester.PermissionResultCallback
    public final void onPermissionResult(boolean granted) {
        FindByPicActivity findByPicActivity = (FindByPicActivity) a;
        Logger2 logger2 = FindByPicActivity.LOG;
        // Only a grant opens the gallery; a denial shows the toast and leaves the screen as it is.
        if (granted) {
            findByPicActivity.openGallery();
        } else {
            Toast.makeText(findByPicActivity, one.browser.video.downloader.web.navigation.R.string.msg_failed_grant_permission, Toast.LENGTH_SHORT).show();
        }
    }

    @Override // io.bidmachine.utils.lazy.LazyValue
    public final Object get() {
        return o2_2.d((String) this.a);
    }
}
