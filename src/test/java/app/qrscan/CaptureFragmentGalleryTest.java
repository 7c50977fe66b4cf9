/*
 * Runs the QR scanner activity under Robolectric with native graphics, so real bitmaps can be
 * drawn, saved and decoded. pickPicture saves a bitmap as a PNG in the cache and clicks the
 * fragment's picture button. It then answers the recorded pick intent with the file's URI and
 * idles the main looper so the result is handled. qrBitmap makes the input with the app's own
 * generator task. The tests read the activities that Robolectric records as started and poll the
 * scan history database, which is written off the test thread. Two tests recreate the activity to
 * check that its fragment and an open help sheet come back without being duplicated.
 */
package app.qrscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.data.tasks.QrBitmapTask;
import app.dialog.click.HelpDialogFragment;
import app.favorites.ScanHistoryDao;
import app.util.TaskUtils;

import com.google.zxing.BarcodeFormat;
import com.sollevik.DeviceStartRunner;
import com.sollevik.feature.qrscan.ui.QrCodeScanActivity;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultProductActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import one.browser.video.downloader.web.navigation.R;

// The scanner's "from picture" path: a picked image's code is decoded, recorded in the scan history
// and shown on the result screen; a picture with no code leaves the scanner as it was. A code typed in
// the manual input dialog is sent by its Identify button to the result screen and recorded, and
// that screen's Google search looks it up. A turned scanner keeps its one scan fragment, and its
// open help sheet.
@RunWith(DeviceStartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureFragmentGalleryTest {

    @Before
    public void device() {
        // Robolectric's media player plays only sounds that it is told the length of, and its
        // package manager lists no features unless told; a device has a camera
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        FeatureInfo camera = new FeatureInfo();
        camera.name = PackageManager.FEATURE_CAMERA;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addSystemAvailableFeature(camera);
    }

    @Test
    public void pickedPictureIsDecodedShownAndRecorded() throws Exception {
        String content = "https://example.com/scanned?q=1";
        // setup() drives create, start and resume, so the capture fragment is attached and its
        // view exists before pickPicture clicks it.
        QrCodeScanActivity activity = Robolectric.buildActivity(QrCodeScanActivity.class).setup().get();
        pickPicture(activity, qrBitmap(content));

        Intent shown = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanResultActivity.class.getName(), shown.getComponent().getClassName());
        // The result screen is built from the recorded intent, so it reads the same extras the
        // scanner put in.
        ScanResultActivity result = Robolectric.buildActivity(ScanResultActivity.class, shown).setup().get();
        assertEquals(content, ((TextView) result.findViewById(R.id.tv_content)).getText().toString());

        ScanHistoryDao history = new ScanHistoryDao(activity);
        // The history row is written in the background; this polls for up to 100 rounds of 50 ms,
        // about five seconds. It falls through without failing, so a missing row is caught by the
        // query below.
        for (int i = 0; i < 100 && history.findIdByContent(content) < 0; i++) {
            Thread.sleep(50);
        }
        try (Cursor row = history.dbHelper.getReadableDatabase().query("scan_history", new String[]{"format"},
                "content = ?", new String[]{content}, null, null, null)) {
            assertTrue(row.moveToFirst());
            // The format column stores the barcode format's ordinal, here that of QR_CODE.
            assertEquals(BarcodeFormat.QR_CODE.ordinal(), row.getInt(0));
        }
    }

    @Test
    public void pictureChosenWhileTheScannerIsCoveredIsShownOnReturn() throws Exception {
        // On a device the picker covers the scanner, and its result arrives on start, before resume.
        String content = "https://example.com/picked?q=2";
        ActivityController<QrCodeScanActivity> scanner = Robolectric.buildActivity(QrCodeScanActivity.class).setup();
        scanner.pause().stop();
        pickPicture(scanner.get(), qrBitmap(content));
        // Only start() follows, with no resume; idling the looper must be enough for the result
        // screen to be launched.
        scanner.start();
        ShadowLooper.idleMainLooper();

        Intent shown = shadowOf(scanner.get()).getNextStartedActivity();
        // Only the decoded text is checked, under the extra key the scanner uses to pass it.
        assertEquals(content, shown.getStringExtra("qr_content_value"));
    }

    @Test
    public void pictureWithNoCodeOpensAndRecordsNothing() throws Exception {
        QrCodeScanActivity activity = Robolectric.buildActivity(QrCodeScanActivity.class).setup().get();
        // A plain white bitmap holds no code to find.
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        pickPicture(activity, blank);

        // Drains every recorded start: any intent for the result screen fails the test, while
        // other starts are allowed.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertNotEquals(ScanResultActivity.class.getName(), next.getComponent().getClassName());
        }
        assertFalse(activity.isFinishing());
        // A fixed 200 ms gives a background history write time to land, so a count of zero means
        // nothing was recorded.
        Thread.sleep(200);
        assertEquals(0, DatabaseUtils.queryNumEntries(
                new ScanHistoryDao(activity).dbHelper.getReadableDatabase(), "scan_history"));
    }

    @Test
    public void typedCodeIsSentWithIdentify() throws Exception {
        String content = "typed by hand";
        QrCodeScanActivity activity = Robolectric.buildActivity(QrCodeScanActivity.class).setup().get();
        // The capture fragment sits in scan_frame_layout; its scan_input view opens the manual
        // entry dialog as a child fragment.
        CaptureFragment fragment = (CaptureFragment) activity.getSupportFragmentManager().findFragmentById(R.id.scan_frame_layout);
        fragment.requireView().findViewById(R.id.scan_input).performClick();
        // Idling lets the child fragment transaction commit, so the dialog can be found by its
        // tag.
        ShadowLooper.idleMainLooper();
        // The dialog's views live in its own window, so they are found through its decor view, not
        // the fragment's view.
        View input = ((DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("EnterBarcodeDialogFragment"))
                .getDialog().getWindow().getDecorView();
        ((EditText) input.findViewById(R.id.et_input)).setText(content);
        input.findViewById(R.id.tv_identify).performClick();
        ShadowLooper.idleMainLooper();

        Intent shown = shadowOf(activity).getNextStartedActivity();
        // A typed code opens the product result screen, not the screen a decoded picture opens.
        assertEquals(ScanResultProductActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals(content, shown.getStringExtra("qr_content_value"));
        ScanHistoryDao history = new ScanHistoryDao(activity);
        // The same five-second poll as for a picked picture, but here the row is then required to
        // exist.
        for (int i = 0; i < 100 && history.findIdByContent(content) < 0; i++) {
            Thread.sleep(50);
        }
        assertTrue(history.findIdByContent(content) >= 0);

        // The result screen's Google search looks the typed code up whole.
        ScanResultProductActivity result = Robolectric.buildActivity(ScanResultProductActivity.class, shown).setup().get();
        result.findViewById(R.id.rl_google_search).performClick();
        // The expected address carries the whole text, with its spaces encoded as %20, so the code
        // is searched as one query.
        assertEquals("https://www.google.com.hk/search?q=typed%20by%20hand",
                shadowOf(result).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void turnedScannerKeepsOneScanner() {
        ActivityController<QrCodeScanActivity> scanner = Robolectric.buildActivity(QrCodeScanActivity.class).setup();
        // recreate() destroys and rebuilds the activity as a rotation does; both a restored
        // fragment and a newly added one would be counted.
        scanner.recreate();
        ShadowLooper.idleMainLooper();
        // Exactly one CaptureFragment may remain among the activity's fragments.
        assertEquals(1, scanner.get().getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof CaptureFragment).count());
    }

    @Test
    public void helpSheetOpenWhenTheScannerTurnsComesBack() {
        ActivityController<QrCodeScanActivity> scanner = Robolectric.buildActivity(QrCodeScanActivity.class).setup();
        CaptureFragment fragment = (CaptureFragment) scanner.get().getSupportFragmentManager().findFragmentById(R.id.scan_frame_layout);
        ((TitleBar) fragment.requireView().findViewById(R.id.title_bar)).buttonsContainer.getChildAt(0).performClick();
        // The title bar's first button opens the help sheet; idling commits it before the activity
        // is recreated.
        ShadowLooper.idleMainLooper();
        scanner.recreate();
        ShadowLooper.idleMainLooper();
        // After recreation the capture fragment is a new instance, so it is looked up again by its
        // container id.
        CaptureFragment turned = (CaptureFragment) scanner.get().getSupportFragmentManager().findFragmentById(R.id.scan_frame_layout);
        // The help sheet must come back in the new fragment's child fragment manager under its
        // tag.
        assertTrue(turned.getChildFragmentManager().findFragmentByTag("HelpDialogFragment") instanceof HelpDialogFragment);
    }

    /** The scanner's "from picture" button, answered by the photo picker with the picture. */
    private static void pickPicture(QrCodeScanActivity activity, Bitmap picture) throws Exception {
        File image = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // PNG is lossless and ignores the quality argument, so the saved pixels match the
            // drawn code.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CaptureFragment fragment = (CaptureFragment) activity.getSupportFragmentManager().findFragmentById(R.id.scan_frame_layout);
        fragment.requireView().findViewById(R.id.scan_picture).performClick();
        // The button click records a pick intent; receiveResult answers that same intent, so the
        // result goes back to the request that started it.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        // RESULT_OK with the file's URI as data is the answer the test gives in the photo picker's
        // place.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        ShadowLooper.idleMainLooper();
    }

    /** A QR code drawn by the program's generator, as the result screen draws one. */
    private static Bitmap qrBitmap(String content) throws Exception {
        Bitmap[] drawn = new Bitmap[1];
        QrBitmapTask task = new QrBitmapTask(content, BarcodeFormat.QR_CODE);
        task.callback = new QrBitmapTask.BitmapCallback() {
            @Override
            public void onResult(Bitmap bitmap, boolean success) {
                drawn[0] = bitmap;
            }
        };
        TaskUtils.executeParallel(task);
        // get() waits up to ten seconds for the background drawing, but the callback may not have
        // run yet. Idling the main looper lets it deliver the bitmap.
        task.get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        // Null if the callback never ran; the success flag is not checked.
        return drawn[0];
    }
}
