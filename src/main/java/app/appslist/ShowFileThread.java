/*
 * Background thread that binds a file to a shared FileState and hands the result to the main
 * thread. run wraps the file's path in an ExternalFile, stores it and the file's size on the
 * state, then posts a runnable carrying the file and the activity. Any exception is printed and
 * swallowed, so the caller never learns of a failure.
 */
package app.appslist;

import android.app.Activity;

import com.jalnolin.filesystem.HybridFileParcelable;

import com.jalnolin.activities.LegacyMainActivity;

import filestate.FileState;

import storage.ExternalFile;

public final class ShowFileThread extends Thread {
    public final Activity activity;
    public final FileState state;
    public final HybridFileParcelable file;

    /**
     * The activity must be an LegacyMainActivity, because run casts it back to that type.
     */
    public ShowFileThread(FileState state, HybridFileParcelable file, LegacyMainActivity activity) {
        this.state = state;
        this.file = file;
        this.activity = activity;
    }

    @Override
    public final void run() {
        HybridFileParcelable file_p = this.file;
        try {
            FileState state = this.state;
            ExternalFile externalFile = new ExternalFile(file_p.path);
            long length = file_p.size;
            // Both state fields are set before the main-thread runnable is queued.
            state.file = externalFile;
            state.length = length;
            this.activity.runOnUiThread(new io.bidmachine.media3.exoplayer.audio.j_2(4, file_p, (LegacyMainActivity) this.activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
