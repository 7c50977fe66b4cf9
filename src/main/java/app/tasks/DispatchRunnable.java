/*
 * Runs one of six unrelated actions chosen by the int kind, using four untyped values captured at
 * construction. Each branch casts first through fourth to the types its action needs, so the
 * creator must pass them in the order the chosen branch expects, or run throws ClassCastException.
 * Kinds 0 to 4 select specific branches, and any other value falls to the default camera-failure
 * forwarding. The one database branch, kind 4, updates a stored SFTP entry from fragment state.
 */
package app.tasks;

import N2.s_2;
import N2.u_2;

import V2.k_2;

import app.database3.BookmarkDatabase;
import app.sftp.SftpConnectionFragment;

import ab.p_2;
import ab.v_2;
import ab.w_2;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.view.ViewGroup;

import androidx.work.b_2;
import androidx.work.impl.WorkDatabase;

import com.applovin.adview.AppLovinFullscreenAdViewObserver;
import com.applovin.impl.h2_2;
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

import java.util.List;

import w.g_2;

// Shared runnable; kind selects which task runs with the four captured values.
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * kind comes last, after the four values; the values are stored uncast, and their types are
     * checked only when run casts them for the chosen kind.
     */
    public DispatchRunnable(Object firstValue, Object secondValue, Object thirdValue, Object fourthValue, int i) {
        this.kind = i;
        this.first = firstValue;
        this.second = secondValue;
        this.third = thirdValue;
        this.fourth = fourthValue;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                LevelPlayNativeAd.b((LevelPlayNativeAd) this.first,
                        (AdapterNativeAdData) this.second,
                        (AdapterNativeAdViewBinder) this.third,
                        (AdInfo) this.fourth);
                break;
            case 1:
                List list = (List) this.first;
                for (s_2 scheduler : (List<s_2>) list) {
                    scheduler.e(((k_2) this.second).a);
                }
                u_2.b((b_2) this.third, (WorkDatabase) this.fourth, list);
                break;
            case 2:
                w_2.a_2 entry = (w_2.a_2) this.first;
                int index = entry.a;
                v_2.b_2 mediaKey = entry.b;
                ((w_2) this.second).w(index, mediaKey, (p_2) this.third, (ab.s_2) this.fourth);
                break;
            case 3:
                // The argument order differs from the field order: third and fourth come before
                // second, which is the ViewGroup passed last.
                h2_2.c((h2_2) this.first, (Context) this.third, (AppLovinFullscreenAdViewObserver) this.fourth,
                        (ViewGroup) this.second);
                break;
            case 4:
                SftpConnectionFragment fragment = (SftpConnectionFragment) this.first;
                SQLiteOpenHelper openHelper = fragment.dbHelper;
                // The row is matched by the name in the fragment arguments, while second supplies
                // the new name, so the entry can be renamed; if no row has the old name, the
                // update changes nothing.
                String oldName = fragment.getArguments().getString("name");
                String sshKey = fragment.getSshKey();
                SQLiteDatabase writableDatabase = openHelper.getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put("name", (String) this.second);
                contentValues.put("path", (String) this.third);
                String sshKeyName = (String) this.fourth;
                // Key columns are written only when both the new key name and the fragment's key
                // are non-null; otherwise the stored ssh_key_name and ssh_key stay as they were,
                // since update sets only the columns present in ContentValues.
                if (sshKeyName != null && sshKey != null) {
                    contentValues.put("ssh_key_name", sshKeyName);
                    contentValues.put("ssh_key", sshKey);
                }
                writableDatabase.update(BookmarkDatabase.getTableName(BookmarkDatabase.Table.SFTP), contentValues,
                        "name=?", new String[] { oldName });
                break;
            // Any kind outside 0 to 4 lands here and forwards the session, request and failure
            // from second to fourth to onCaptureFailed.
            default:
                ((g_2.b_2) this.first).a.onCaptureFailed((CameraCaptureSession) this.second,
                        (CaptureRequest) this.third, (CaptureFailure) this.fourth);
                break;
        }
    }
}
