/*
 * Inserts received clip items into a TextView's Editable. A payload with source 2 is returned
 * unchanged and left unconsumed; any other is consumed by returning null. The first non-null item
 * replaces the selection, and each later one is added after a newline at the selection end. Flag
 * bit 1 selects plain text, otherwise styled text is kept. The view must be a TextView whose text
 * is Editable, or the casts throw.
 */
package app.fenletec;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import content.ContentPayload;
import content.ContentReceiver;

/**
 * A {@link ContentReceiver} that receives content into a {@link TextView},
 * replacing the current selection.
 */
public final class ReceiveContentListener implements ContentReceiver {

    @Override
    public ContentPayload onReceiveContent(View view, ContentPayload payload) {
        if (Log.isLoggable("ReceiveContent", Log.DEBUG)) {
            Log.d("ReceiveContent", "onReceive: " + payload);
        }
        ContentPayload.Compat split = payload.compat;
        if (split.getSource() == 2) {
            return payload;
        }
        ClipData clip = split.getClip();
        int flags = split.getFlags();

        TextView textView = (TextView) view;
        Editable editable = (Editable) textView.getText();
        Context context = textView.getContext();
        boolean didFirst = false;
        for (int i = 0; i < clip.getItemCount(); i++) {
            ClipData.Item item = clip.getItemAt(i);
            CharSequence text;
            // With bit 1 set, a Spanned result of coerceToText is flattened with toString so no
            // spans are inserted.
            if ((flags & 1) != 0) {
                text = item.coerceToText(context);
                if (text instanceof Spanned) {
                    text = text.toString();
                }
            } else {
                text = item.coerceToStyledText(context);
            }
            // Items that coerce to null are skipped and do not count as the first, so the next
            // non-null item replaces the selection.
            if (text == null) {
                continue;
            }
            if (!didFirst) {
                int start = Selection.getSelectionStart(editable);
                int end = Selection.getSelectionEnd(editable);
                // Normalises a reversed or absent selection. Start 5 and end 2 replaces the range
                // 2 to 5, and no selection (-1, -1) inserts at 0.
                int min = Math.max(0, Math.min(start, end));
                int max = Math.max(0, Math.max(start, end));
                // The cursor is placed at max before replacing, so afterwards it follows the
                // inserted text, where later items are appended.
                Selection.setSelection(editable, max);
                editable.replace(min, max, text);
                didFirst = true;
            } else {
                // Insert new line regardless of the intrinsic line break.
                editable.insert(Selection.getSelectionEnd(editable), "\n");
                editable.insert(Selection.getSelectionEnd(editable), text);
            }
        }

        // Consume everything since this listener handles everything.
        return null;
    }
}
