/*
 * Bundles three deferred actions behind one Runnable, chosen by kind: 0 reports a failed ad show,
 * 1 relays a listener to a video sink provider, and any other kind shows a toast about a rename.
 * target and argument are untyped and cast per kind, so whoever creates this must pair them with
 * the right kind.
 */
package com.moloco.sdk.internal.unity_bridge.internal;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.moloco.sdk.internal.unity_bridge.MolocoUnityShowCallback;
import com.moloco.sdk.publisher.MolocoAdError;

import files.FileEntry;

import io.bidmachine.media3.exoplayer.video.CompositingVideoSinkProvider;
import io.bidmachine.media3.exoplayer.video.VideoSink;

import one.browser.video.downloader.web.navigation.R;

public final class UnityShowCallbackRunnable implements Runnable {
    // Selects which of the bundled actions run() performs.
    public final int kind;
    public final Object target;
    public final Object argument;

    public UnityShowCallbackRunnable(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MolocoUnityShowCallback molocoUnityShowCallback = (MolocoUnityShowCallback) this.target;
                MolocoAdError molocoAdError = (MolocoAdError) this.argument;
                // The ad unit id is read from the error itself, and the error's toString becomes
                // the message.
                molocoUnityShowCallback.onAdShowFailed(molocoAdError.getAdUnitId(), molocoAdError.toString());
                return;
            case 1:
                CompositingVideoSinkProvider.f_2.b((CompositingVideoSinkProvider.f_2) this.target, (VideoSink.Listener) this.argument);
                return;
            default:
                // target is the file explorer fragment whose rename found the name taken.
                Fragment fragment = (Fragment) this.target;
                FileEntry fileEntry = (FileEntry) this.argument;
                // requireContext throws if the fragment is detached.
                Toast.makeText(fragment.requireContext(), fragment.getString(R.string.invalid_name) + ": " + fileEntry.getName(), Toast.LENGTH_LONG).show();
                return;
        }
    }
}
