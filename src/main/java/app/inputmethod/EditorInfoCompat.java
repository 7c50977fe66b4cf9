/*
 * Stores surrounding text and selection in an EditorInfo's extras under the androidx
 * EditorInfoCompat keys. Initial surrounding text is set through the platform call.
 */
package app.inputmethod;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.inputmethod.EditorInfo;

@SuppressLint("PrivateConstructorForUtilityClass")
public final class EditorInfoCompat {

	public static void setSurroundingText(EditorInfo editorInfo,
										  CharSequence text,
										  int selectionStart, int selectionEnd) {
		// extras can be null on a fresh EditorInfo, so a bundle is created before the puts below.
		if (editorInfo.extras == null) {
			editorInfo.extras = new Bundle();
		}
		CharSequence content;
		// The text is copied into a SpannableStringBuilder so later edits to the caller's text do
		// not change the stored value; null text stores null.
		content = text != null ? new SpannableStringBuilder(text) : null;
		editorInfo.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", content);
		editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selectionStart);
		editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selectionEnd);
	}



	public static final String[] EMPTY_STRINGS = new String[0];

	public static final class Api25Compat {
		public static void setInitialSurroundingText(EditorInfo editorInfo, CharSequence text) {
			// Offset 0 marks the text as starting at the beginning of the editor's content.
			editorInfo.setInitialSurroundingSubText(text, 0);
		}
	}
}
