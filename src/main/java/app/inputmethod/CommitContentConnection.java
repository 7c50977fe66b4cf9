/*
 * Wraps an InputConnection so rich content committed by an input method reaches a callback first.
 * If the callback does not consume it, the content falls back to the wrapped connection.
 */
package app.inputmethod;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import input.CommitContentCallback;

public final class CommitContentConnection extends InputConnectionWrapper {
	public final CommitContentCallback callback;
	public CommitContentConnection(InputConnection inputConnection, CommitContentCallback callback) {
		// false fixes the target, so InputConnectionWrapper rejects later setTarget calls.
		super(inputConnection, false);
		this.callback = callback;
	}
	@Override
	public final boolean commitContent(InputContentInfo inputContentInfo,
									   int flag, Bundle bundle) {
		InputContentInfoCompat inputContentInfoCompat = null;
		// Below API 25, or when the info is null, the callback receives null instead of a wrapper.
		if (inputContentInfo != null && Build.VERSION.SDK_INT >= 25) {
			inputContentInfoCompat = new InputContentInfoCompat(new InputContentInfoCompat.InputContentInfoImplApi25(inputContentInfo));
		}
		// true means the content was consumed, so the wrapped connection never sees it.
		if (callback.onCommitContent(inputContentInfoCompat, flag, bundle)) {
			return true;
		}
		return super.commitContent(inputContentInfo, flag, bundle);
	}
}
