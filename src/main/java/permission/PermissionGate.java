package permission;

import permissionlib.PermissionCallback;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.content.SharedPreferences;

import app.compat.LinkOpener;

import com.belrovio.mireria.ui.activity.ScanJunkActivity;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import app.io.IoUtils;

/**
 * Holds either a permission request code for a permission util, or an HMAC instance with its algorithm name.
 */
public final class PermissionGate {
    /**
     * owner is a PermissionUtil or a Mac, depending on the constructor, and pending holds a
     * PermissionCallback or the algorithm name. Each method casts both fields to one of these, so
     * a gate built with the other constructor throws ClassCastException.
     */
    public final Object owner;
    public final int requestCode;
    public Object pending;


    public PermissionGate(PermissionUtil owner, int requestCode) {
        this.owner = owner;
        this.requestCode = requestCode;
    }

    /**
     * Only valid for a gate built with the PermissionUtil constructor.
     */
    public int checkState(Context context) {
        PermissionUtil checker = (PermissionUtil) owner;
        return checker.checkPermission(requestCode, context);
    }

    public int getRequestCode() {
        return requestCode;
    }

    /**
     * Needs pending set to a PermissionCallback. The checked flag is queued before the util and
     * the event bus are told, so listeners already see it in memory. apply() writes the file
     * asynchronously.
     */
    public void onPermissionGranted(ScanJunkActivity activity) {
        PermissionCallback callback = (PermissionCallback)this.pending;
        PermissionUtil util = (PermissionUtil)callback.util;
        PermissionGate gate = (PermissionGate)callback.gate;
        String key = LinkOpener.concat(gate.getRequestCode(), "permission_checked");
        SharedPreferences preferences = activity.getSharedPreferences("permission_lib", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();
        if (editor != null) {
            editor.putBoolean(key, true);
            editor.apply();
        }

        util.onPermissionChecked(activity, gate);
        EventBus.getDefault().post(new IoUtils());
    }

    /**
     * Returns false when no flag was stored for this request code or no preferences are available.
     */
    public boolean isPermissionChecked(Context context) {
        StringBuilder keyBuilder = new StringBuilder();
        keyBuilder.append("permission_checked");
        keyBuilder.append(this.requestCode);
        String key = keyBuilder.toString();
        boolean checked = false;
        SharedPreferences preferences = context.getSharedPreferences("permission_lib", Context.MODE_PRIVATE);
        if (preferences != null) {
            checked = preferences.getBoolean(key, false);
        }

        return checked;
    }

    /**
     * Sets the HMAC key.
     *
     * @param key
     *            HMAC key
     */
    public void initKey(byte[] key) {
        // Only valid for a gate built with the Mac constructor, where pending is the algorithm
        // name used for the key spec. A rejected key becomes an unchecked exception.
        try {
            Mac challenger = (Mac) owner;
            challenger.init(new SecretKeySpec(key, (String) pending));
        } catch (InvalidKeyException e) {
            throw new RuntimeException(e);
        }
    }
    

    /**
     * requestCode holds the MAC length in bytes, e.g. 32 for HmacSHA256. An unknown algorithm
     * fails as a RuntimeException.
     */
    public PermissionGate(String mode) {
        this.pending = mode;
        try {
            owner = Mac.getInstance(mode);
            requestCode = ((Mac) owner).getMacLength();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

}
