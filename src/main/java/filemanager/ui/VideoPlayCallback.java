/*
 * Serves two separate uses, chosen by constructor, that share the owner, position and source
 * fields. Built from a FileManagerActivity and a File, it is a fragment result listener that runs
 * the file task on that one path after a confirmation, and updates row position through
 * VaultMoveProgressListener. Built from a VideoLoadTask and a Uri, it is the player's completion
 * callback, which starts playback or reports a play error. Calling the method of the other use
 * casts owner or source to the wrong class and throws ClassCastException.
 */
package filemanager.ui;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import app.player.BaseVideoPlayManager;
import app.player.Controller;
import app.vault.files.FileTaskLauncher;

import com.sollevik.feature.browser.ui.activity.filemanager.FileManagerActivity;

import java.io.File;
import java.util.Collections;

public final class VideoPlayCallback implements FragmentResultListener, Controller.CompletionCallback {
    public final Object owner;
    public final int position;
    public final Comparable source;

    public VideoPlayCallback(FileManagerActivity fileManagerActivity, File file, int i) {
        this.owner = fileManagerActivity;
        this.position = i;
        this.source = file;
    }

    @Override
    public void onComplete(boolean z) {
        // get() can give null; the completion is then dropped with nothing logged.
        BaseVideoPlayManager bVPM = ((BaseVideoPlayManager.VideoLoadTask) this.owner).playerRef.get();
        if (bVPM != null) {
            if (bVPM.destroyed) {
                BaseVideoPlayManager.LOG.info("Already destroyed, return");
            } else if (z) {
                boolean immediateStart = true;
                // For example, position 3 starts with immediateStart true, while 0 or a negative
                // value gives false.
                if (this.position <= 0) {
                    immediateStart = false;
                }
                bVPM.onVideoStartPlaying(immediateStart);
            } else {
                BaseVideoPlayManager.LOG.error("Play video failed, uri: " + ((Uri) this.source), null);
                Controller.FloatingPlayerCallback floatingPlayerCallback = bVPM.callback;
                if (floatingPlayerCallback != null) {
                    // The error goes out with the player's current video index and -1 as its
                    // second value.
                    floatingPlayerCallback.onPlayError(bVPM.currentVideoIndex, -1);
                }
            }
        }
    }

    @Override
    public void onFragmentResult(String str, Bundle bundle) {
        FileManagerActivity fileManagerActivity = (FileManagerActivity) this.owner;
        fileManagerActivity.getClass();
        // A missing or false bundle_key_confirmed leaves the file where it is.
        if (bundle.getBoolean("bundle_key_confirmed", false)) {
            String absolutePath = ((File) this.source).getAbsolutePath();
            VaultMoveProgressListener vaultMoveProgressListener = new VaultMoveProgressListener(fileManagerActivity, this.position);
            // Runs on a list of just this one path, with null as the third argument.
            FileTaskLauncher.runFileTask(fileManagerActivity, Collections.singletonList(absolutePath), null, vaultMoveProgressListener);
        }
    }

    public VideoPlayCallback(BaseVideoPlayManager.VideoLoadTask videoLoadTask, int i, Uri uri) {
        this.owner = videoLoadTask;
        this.position = i;
        this.source = uri;
    }
}
