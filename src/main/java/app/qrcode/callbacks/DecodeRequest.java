/*
 * Immutable record of one engine decode attempt: the DecodeHandler that built it, the handler that
 * gets the answer, and the unrotated frame bytes with their width and height.
 */
package app.qrcode.callbacks;

import android.os.Handler;

public final class DecodeRequest {

    public final DecodeHandler handler;
    public final Handler target;
    public final int width;
    public final int height;
    public final byte[] data;

    public DecodeRequest(
        DecodeHandler handler, Handler target,
        byte[] data, int width, int height) {
        super();
        this.handler = handler;
        this.target = target;
        this.data = data;
        this.width = width;
        this.height = height;
    }
}
