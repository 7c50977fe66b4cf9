/*
 * Another multi-interface adapter over one target. onProgress forwards to a ZipTask's owner,
 * execute sets a timezone on a Device.Builder, and onActivityResult makes a license upgrade
 * screen's presenter refresh the license. onQrResponse turns a decoding result into a Message for
 * the DecodeResultCallback's handler, and starts an image upload when codes were found.
 */
package app.listeners;

import androidx.activity.result.ActivityResultCallback;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.activity.result.ActivityResult;

import com.jalnolin.asynchronous.services.ZipService;
import com.welvelix.common.ui.mvp.view.PresentableBaseActivity;
import com.welvelix.license.ui.activity.BaseLicenseUpgradeActivity;

import app.lifecycle2.Logger2;

import io.bidmachine.Executable;
import io.bidmachine.protobuf.sdk.Device;

import java.util.List;

import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

import operations.ProgressHandler;

import app.qrcode.ui.DecodeHandler;
import app.qrcode.ui.DecodeResultCallback;

import app.io.buffers.ItemList;

import app.qrscan2.ImageUploadTask;

import app.util.TaskUtils;

public final class ZipAndQrCallback implements ProgressHandler.OnProgressListener, Executable, ActivityResultCallback{
public final Object target;
public ZipAndQrCallback(Object target){
    this.target = target;
}
@Override
public void onProgress(long paramLong) {
    ((ZipService.ZipTask) target).owner.updateProgress(paramLong, false);
}

public void onQrResponse(ItemList paramItemList) {
    DecodeResultCallback request = (DecodeResultCallback) target;
    Log.d("QRCodeProcessor", "execute => onResponse");
    List items = paramItemList.items;
    DecodeHandler handler = request.decodeHandler;
    Handler resultHandler = request.handler;
    byte[] data = request.data;
    int width = request.width;
    int height = request.height;
    Logger2 log = DecodeHandler.LOG;
    Message message;
    // With no result handler the response is dropped: no message is sent and no upload starts.
    if (resultHandler != null) {
        if (!items.isEmpty()) {
            log.info("response is received");
            // The found items travel as the message's obj with what set to 12; an empty response
            // sends what set to 2 with no payload.
            message = Message.obtain(resultHandler, 12, (Object)items);
            // A non-empty result also starts an ImageUploadTask on the original frame data and
            // size, reporting to the handler's resultCallback. The message itself is sent after
            // the task starts.
            TaskUtils.executeParallel(new ImageUploadTask(data, width, height, "mlKitDecode", handler.callback), new Void[0]);
        } else {
            log.info("response is empty");
            message = Message.obtain(resultHandler, 2);
        }
        message.sendToTarget();
    }
}

@Override
public void execute(Object paramObject) {
    ((Device.Builder) target).setTimezone((String)paramObject);
}

@Override
public void onActivityResult(Object paramObject) {
    // refreshLicense(true) is called for every result, whatever the activity result's code or
    // data.
    PresentableBaseActivity t = (BaseLicenseUpgradeActivity) target;
    ActivityResult result = (ActivityResult)paramObject;
    int code = BaseLicenseUpgradeActivity.DEFAULT_RESULT_CODE;
    ((LicenseUpgradePresenter)t.presenterDelegate.getPresenter()).refreshLicense(true);
}
}
