/*
 * Plain holder of a span, its character style, flags, and start and end offsets.
 */
package app.text;

import android.text.ParcelableSpan;
import android.text.style.CharacterStyle;

public final class SpanEntry {
	public CharacterStyle characterStyle;
	public ParcelableSpan span;
	public int flags;
	
	public int start;
	
	public int end;
}
