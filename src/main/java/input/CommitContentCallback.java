package input;

import android.os.Bundle;

import app.inputmethod.InputContentInfoCompat;

/**
 * Told of content that an input method commits (CommitContentConnection); true when it was
 * handled, so the wrapped connection is not asked.
 */
public interface CommitContentCallback {

    boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts);
}
