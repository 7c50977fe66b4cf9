/*
 * Adapts one stored target to four callback interfaces, and each method casts target to its own
 * type. Rename results go to a FileBrowserView's showPath, and consumed cues are added to an
 * ImmutableList builder. get asks VisibilityTrackerImpl.b about a View, and activity results fill
 * an email on SetSecurityActivity. Only the method matching the target's real type works; the
 * others throw ClassCastException.
 */
package app.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;

import com.google.common.collect.ImmutableList;
import app.lifecycle2.Logger2;
import app.vault.files.VaultFilesController;
import com.sollevik.feature.browser.ui.activity.SetSecurityActivity;

import io.bidmachine.internal.utils.visibility.VisibilityTrackerImpl;
import io.bidmachine.media3.common.util.Consumer;
import io.bidmachine.media3.extractor.text.CuesWithTiming;
import io.bidmachine.utils.lazy.LazyValue;
import app.result.ActivityResultListener;
import views.contract.FileBrowserView;

public final class WrappedCallback implements VaultFilesController.RenameListener, LazyValue, Consumer, ActivityResultListener {
    public final Object target;

    public WrappedCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onRenamed(String str) {
        ((FileBrowserView) target).showPath(str);
    }

    @Override
    public void accept(Object obj) {
        ((ImmutableList.Builder) target).add((CuesWithTiming) obj);
    }

    @Override
    public Object get() {
        return VisibilityTrackerImpl.b((View) target);
    }

    @Override
    public void onActivityResult(Object obj) {
        SetSecurityActivity activity = (SetSecurityActivity) target;
        ActivityResult result = (ActivityResult) obj;

        Logger2 logger2 = SetSecurityActivity.LOGGER;
        // A null intent is skipped. A
        // missing "authAccount" extra still passes null to fillEmail.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null) {
                activity.fillEmail(intent.getStringExtra("authAccount"));
            }
        }
    }
}
