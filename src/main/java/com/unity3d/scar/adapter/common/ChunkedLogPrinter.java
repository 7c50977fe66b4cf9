package com.unity3d.scar.adapter.common;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import logging.LogPrinter;

/** A log printer that splits long messages into chunks. */
public final class ChunkedLogPrinter implements LogPrinter {
    /**
     * Each Log.println call gets at most this many characters. With no line breaks, 9000
     * characters print as 4000, 4000 and 1000.
     */
    private static final int CHUNK_SIZE = 4000;

    /** Posts the runnable to the main thread. */
    public static void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, 0L);
    }

    @Override
    public void println(int priority, String tag, String message) {
        int msglength = message.length();
        int start = 0;
        while (start < msglength) {
            // Newlines are skipped at a chunk start, so a chunk cut at a line break never begins
            // with an empty line.
            if (message.charAt(start) == '\n') {
                start++;
                continue;
            }
            int end = Math.min(start + CHUNK_SIZE, msglength);
            if (end != message.length() && message.charAt(end) != '\n') {
                // Not end of line or end of message, look for linebreak.
                for (int lastEol = end - 1; start < lastEol; lastEol--) {
                    if (message.charAt(lastEol) == '\n') {
                        // Found a linebreak, break there instead.
                        end = lastEol;
                        break;
                    }
                }
            }
            Log.println(priority, tag, message.substring(start, end));
            start = end;
        }
    }

}
