/*
 * Receives the recognition engine's answer for one camera frame and turns it into a message for
 * the capture handler: what 2 when nothing was found, what 12 with the list of items otherwise.
 */
package app.qrcode.ui;

import android.os.Handler;
import android.os.Message;

import app.core.AppRuntime;
import app.io.buffers.ItemList;
import app.net.callback.RequestHandler;
import app.qrscan2.ImageUploadTask;

import java.util.List;

public final class DecodeResultCallback implements RequestHandler.ResultCallback {

	public final DecodeHandler decodeHandler;
	public final Handler handler;
	public final byte[] data;
	public final int width;
	public final int height;

	public DecodeResultCallback(DecodeHandler decodeHandler, Handler handler, byte[] data, int width, int height) {
		this.decodeHandler = decodeHandler;
		this.handler = handler;
		this.data = data;
		this.width = width;
		this.height = height;
	}

	@Override
	public void onResult(ItemList result) {
		DecodeHandler decodeHandler = this.decodeHandler;
		decodeHandler.getClass();
		Handler handler = this.handler;
		// With no capture handler the result is dropped, and no upload starts either.
		if (handler != null) {
			List items = result.items;
			Message message;

			if (items.isEmpty()) {
				DecodeHandler.LOG.debug("response is empty");
				message = Message.obtain(handler, 2);
			} else {
				DecodeHandler.LOG.debug("response is received");
				message = Message.obtain(handler, 12, items);
				int width = this.width;
				int height = this.height;
				byte[] data = this.data;
				DecodeCallback callback = decodeHandler.callback;
				// The upload gets the original frame with its unrotated width and height, tagged
				// mlKitDecode.
				ImageUploadTask task = new ImageUploadTask(data, width, height, "mlKitDecode", callback);
				Void[] param = new Void[0];
				AppRuntime.runAsync(task, param);
			}

			// Message.obtain bound the message to the handler, so sendToTarget delivers it on that
			// handler's thread.
			message.sendToTarget();
		}
	}
}
