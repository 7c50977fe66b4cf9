/*
 * Drives a scan through the scan-result screen and the list screen under Robolectric, with real
 * databases behind the DAOs. The first test saves the history row itself, as a scan would, and
 * waits for it to be written. It then drives the result screen's action list, title-bar bookmark
 * and dialog, and opens the list screen to find and delete the row. Background tasks and dialog
 * transactions answer on the main looper, so most steps idle it, and the helpers at the end poll,
 * lay out and search view trees.
 */
package com.welvelix.scanner.qrcode.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.favorites.FavoriteDao;
import app.favorites.ScanHistoryDao;
import app.history.ScanHistoryFragment;
import app.qrcode.QrContentType;
import app.qrcode.ResultHandler;
import app.qrcode.tasks.SaveScanHistoryTask;
import app.scan.ui.AddFavoriteDialog;
import app.util.TaskUtils;

import com.google.zxing.BarcodeFormat;
import com.sollevik.DeviceStartRunner;
import com.sollevik.feature.browser.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import one.browser.video.downloader.web.navigation.R;
import qrscan.result.ScanResultItem;

// A scan handed on as CaptureFragment hands it (recorded, then format ordinal and content): the
// result screen shows it with its type's actions, opens it in the browser, marks it favourite, and
// the list screen shows it under favourites and history, from where it is deleted.
@RunWith(DeviceStartRunner.class)
public class ScanResultActivityTest {

    @Test
    public void scannedUrlIsShownOpenedFavouredAndListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String url = "https://example.com/page";
        // The history row is written on a parallel task, so the DAO is polled until
        // findIdByContent gives a non-negative id; the later history listing and delete steps need
        // that row to exist.
        TaskUtils.executeParallel(new SaveScanHistoryTask(app, ResultHandler.createHandler(app, url, BarcodeFormat.QR_CODE)), new Void[0]);
        ScanHistoryDao history = new ScanHistoryDao(app);
        await(() -> history.findIdByContent(url) >= 0);
        // The format travels as its enum ordinal beside the raw content; setup() takes the
        // activity through create, start and resume, so its views are filled when it returns.
        ScanResultActivity result = Robolectric.buildActivity(ScanResultActivity.class, new Intent(app, ScanResultActivity.class)
                .putExtra("qr_format", BarcodeFormat.QR_CODE.ordinal()).putExtra("qr_content_value", url)).setup().get();
        assertEquals(url, ((TextView) result.findViewById(R.id.tv_content)).getText().toString());

        // the url's own action first, then copy and share; the first opens it in the app's browser
        RecyclerView actions = result.findViewById(R.id.rv_result_action);
        // Robolectric runs no layout pass by itself, and without one the RecyclerView has no child
        // rows, so getChildAt would return null.
        layout(actions);
        assertEquals(app.getString(R.string.action_url), actionName(actions, 0));
        assertEquals(app.getString(io.bidmachine.R.string.copy), actionName(actions, 1));
        actions.getChildAt(0).performClick();
        Intent browser = shadowOf(result).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), browser.getComponent().getClassName());
        // The started intent carries a search address with the scanned url appended by plain
        // concatenation, not the url itself.
        assertEquals("https://www.google.com/search?q=" + url, browser.getStringExtra("url"));

        // the title bar's bookmark asks for a label and stores the favourite
        ArrayList<View> found = new ArrayList<>();
        // The bookmark control is found by its content description matching the bookmarks string,
        // so a changed description or string breaks this lookup.
        result.titleBar.findViewsWithText(found, app.getString(R.string.bookmarks), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        // The dialog fragment is added by a transaction run on the main looper, so it can only be
        // found by tag after idling.
        ShadowLooper.idleMainLooper();
        AddFavoriteDialog dialog = (AddFavoriteDialog) result.getSupportFragmentManager().findFragmentByTag("AddToFavoriteDialogFragment");
        dialog.editText.setText("Example");
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        FavoriteDao favorites = new FavoriteDao(app);
        await(() -> favorites.findIdByContent(url) >= 0);
        assertTrue(favorites.findIdByContent(url) >= 0);
        // The label typed into the dialog shows on the result screen once the favourite is stored.
        assertEquals("Example", ((TextView) result.findViewById(R.id.tv_label)).getText().toString());

        // the list screen: favourites first, then the scan history
        QrCodeListActivity list = Robolectric.buildActivity(QrCodeListActivity.class).setup().visible().get();
        settle(list);
        assertTrue(shows(list.favoriteFragment.requireView(), url));
        // Page 1 of the pager is the history; false skips the smooth scroll so no animation has to
        // finish first.
        list.<androidx.viewpager2.widget.ViewPager2>findViewById(R.id.historyViewPager).setCurrentItem(1, false);
        settle(list);
        assertTrue(shows(list.scanHistoryFragment.requireView(), url));

        // a long press selects it, remove asks and deletes it from the history
        ScanHistoryFragment historyPage = list.scanHistoryFragment;
        RecyclerView rows = historyPage.recyclerView;
        // Long-pressing every row that shows the url puts it in selection mode before remove is
        // tapped.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (shows(rows.getChildAt(i), url)) {
                rows.getChildAt(i).performLongClick();
            }
        }
        historyPage.removeButton.performClick();
        // The confirm dialog is shown through the fragment's child manager, so the looper must run
        // before the tag lookup.
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ((DialogFragment) historyPage.getChildFragmentManager()
                .findFragmentByTag("ConfirmDeleteHistoriesDialogFragment")).getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> history.findIdByContent(url) < 0);
        // A missing row gives -1, as the await above waited for.
        assertEquals(-1, history.findIdByContent(url));
        settle(list);
        // The page is settled and laid out again so the deleted row no longer appears in the tree.
        assertFalse(shows(historyPage.requireView(), url));
    }

    @Test
    public void textScanCopiesItsContent() {
        Application app = RuntimeEnvironment.getApplication();
        ScanResultActivity result = Robolectric.buildActivity(ScanResultActivity.class, new Intent(app, ScanResultActivity.class)
                .putExtra("qr_format", BarcodeFormat.QR_CODE.ordinal()).putExtra("qr_content_value", "just some words")).setup().get();
        RecyclerView actions = result.findViewById(R.id.rv_result_action);
        layout(actions);
        assertEquals(app.getString(R.string.action_text), actionName(actions, 0));
        // Position 1 is copy, as the first test's action order showed.
        actions.getChildAt(1).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("just some words", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void scanTypeIsToldFromTheContent() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(QrContentType.URL, ResultHandler.createHandler(app, "https://example.com/a", BarcodeFormat.QR_CODE).type);
        ResultHandler wifi = ResultHandler.createHandler(app, "WIFI:T:WPA;S:Home;P:secret;;", BarcodeFormat.QR_CODE);
        assertEquals(QrContentType.WIFI, wifi.type);
        // The WiFi result text holds the SSID label followed by a space and the network name.
        assertTrue(wifi.text.toString().contains(app.getString(R.string.label_ssid) + " Home"));
        assertEquals(QrContentType.TEXT, ResultHandler.createHandler(app, "see you at noon", BarcodeFormat.QR_CODE).type);
        // an upper-case scheme, common in QR codes, gets no second prefix
        ResultHandler upper = ResultHandler.createHandler(app, "HTTPS://EXAMPLE.COM/A", BarcodeFormat.QR_CODE);
        assertEquals(QrContentType.URL, upper.type);
        assertEquals("HTTPS://EXAMPLE.COM/A", upper.text.toString());
        // ScanResultItem gives the same text for the upper-case scheme as ResultHandler.
        assertEquals("HTTPS://EXAMPLE.COM/A", ScanResultItem.create(app, BarcodeFormat.QR_CODE, "HTTPS://EXAMPLE.COM/A").text.toString());
    }

    /**
     * Polls at most 100 rounds of 50 ms, about five seconds, idling the main looper each round; on
     * timeout it returns quietly so the caller's assert reports the failure, and the last idle
     * delivers callbacks posted after the condition came true.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }

    private static void layout(View view) {
        // Width is exact at 1080 and height is bounded by 1920, so the view takes the height its
        // rows need.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /**
     * A child index matches the adapter position only while the list is laid out from its top
     * without scrolling.
     */
    private static String actionName(RecyclerView actions, int position) {
        return ((TextView) actions.getChildAt(position).findViewById(R.id.tv_action_name)).getText().toString();
    }

    /**
     * Waits a fixed 20 rounds of 50 ms with no condition, then lays out the whole window so the
     * RecyclerViews inside the fragments create their rows.
     */
    private static void settle(QrCodeListActivity list) throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        layout(list.getWindow().getDecorView());
    }

    /**
     * Depth-first search for a TextView whose whole text equals the given one; isShown also needs
     * every ancestor visible, so a row on a hidden pager page does not count.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
