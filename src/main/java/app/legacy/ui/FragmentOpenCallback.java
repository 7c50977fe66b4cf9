/*
 * One object serves two interfaces, and each casts target differently. execute sets device data on
 * a RequestTokenPayload.Builder target. onClick treats target as a MainPresenter2: it prepares a
 * transaction for a new ContentFragment in content_frame, slides the content view back to
 * translationY 0, parks the transaction on the presenter, then shows it or schedules the show.
 */
package app.legacy.ui;

import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.DialogFragment;

import app.legacy.ui.ContentFragment;

import com.jalnolin.activities.LegacyMainActivity;

import io.bidmachine.Executable;
import io.bidmachine.protobuf.RequestTokenPayload;
import io.bidmachine.protobuf.sdk.Device;

import one.browser.video.downloader.web.navigation.R;

public final class FragmentOpenCallback implements ActionHost.Callback, Executable {
    public final Object target;

    public FragmentOpenCallback(Object obj) {
        this.target = obj;
    }

    @Override
    public void execute(Object obj) {
        ((RequestTokenPayload.Builder) target).setDeviceData((Device.Builder) obj);
    }

    @Override
    public void onClick() {
        MainPresenter2 presenter = (MainPresenter2) target;
        LegacyMainActivity activity = presenter.activity;
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        int id = R.id.content_frame;
        ContentFragment newInstance = new ContentFragment();
        transaction.d(id, newInstance, null);
        ViewPropertyAnimator animate = activity.layout.contentView.animate();
        animate.setInterpolator(new DecelerateInterpolator(2.0f));
        animate.translationY(0.0f);
        animate.start();
        // Stored before show or scheduleShow runs, so either path can find this transaction on the
        // presenter.
        presenter.pendingTransaction = transaction;
        // When the presenter is not ready yet, showing is deferred through scheduleShow instead of
        // happening at once.
        if (!presenter.ready) {
            presenter.scheduleShow();
        } else {
            presenter.show();
        }
    }
}
