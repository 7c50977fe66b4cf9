/*
 * Checks that ids and strings reached through R still lead to the views and texts two screens use.
 * The first test finds the settings row titled with the change-language string and follows the
 * start request Robolectric records into the language screen. The second opens the scan result
 * screen for a QR code holding a url and searches its title bar for the url label.
 */
package app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.google.zxing.BarcodeFormat;
import com.sollevik.DeviceStartRunner;
import com.sollevik.feature.browser.ui.activity.ChooseLanguageActivity;
import com.sollevik.feature.browser.ui.activity.SettingActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultActivity;

import one.browser.video.downloader.web.navigation.R;

/** Resource numbers that the code names keep their meaning (res/values/public.xml). */
@RunWith(DeviceStartRunner.class)
public class NumericIdsTest {

    /** The language row of the settings screen opens the language list, whose rows are settings-list rows. */
    @Test
    public void languageScreenOpensFromSettings() {
        Application app = RuntimeEnvironment.getApplication();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        RecyclerView list = settings.settingsList;
        View row = null;
        // There are at most two passes. The first reads the rows already laid out; then the list
        // scrolls to its last item and the main looper is idled, so rows further down are bound
        // for the second pass. If neither pass matches, row stays null.
        for (int pass = 0; pass < 2 && row == null; pass++) {
            for (int i = 0; i < list.getChildCount() && row == null; i++) {
                TextView title = list.getChildAt(i).findViewById(R.id.tv_left);
                if (title != null && app.getString(R.string.change_language).contentEquals(title.getText())) {
                    row = list.getChildAt(i);
                }
            }
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        // The click goes to the row's ll_item_text child rather than to the row view. The idle
        // then runs any work the click posted before the started intent is read.
        row.findViewById(R.id.ll_item_text).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(ChooseLanguageActivity.class.getName(), started.getComponent().getClassName());
        // The language screen is built with the exact intent that settings sent, and it must not
        // finish itself during setup.
        ChooseLanguageActivity languages = Robolectric.buildActivity(ChooseLanguageActivity.class, started).setup().get();
        assertTrue(!languages.isFinishing());
    }

    /** A scanned url's result screen is titled with the url type's label. */
    @Test
    public void scanResultTitleIsItsTypesLabel() {
        Application app = RuntimeEnvironment.getApplication();
        // The barcode format travels as the enum's ordinal, and the scanned text travels under
        // qr_content_value.
        ScanResultActivity result = Robolectric.buildActivity(ScanResultActivity.class, new Intent(app, ScanResultActivity.class)
                .putExtra("qr_format", BarcodeFormat.QR_CODE.ordinal()).putExtra("qr_content_value", "https://example.com/page")).setup().get();
        ArrayList<View> found = new ArrayList<>();
        result.titleBar.findViewsWithText(found, app.getString(R.string.content_type_url), View.FIND_VIEWS_WITH_TEXT);
        // Pinning the label to "URL" makes the title search above check that text, not merely
        // whatever the resource holds.
        assertEquals("URL", app.getString(R.string.content_type_url));
        assertTrue(!found.isEmpty());
    }
}
