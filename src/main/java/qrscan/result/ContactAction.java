/*
 * Handles the tap on a scanned contact card. It logs a click event tagged with the Contacts
 * function, then launches the contact-insert Intent that ScanResultItem.ContactResult builds from
 * the parsed address-book data. If no app can take that Intent, it shows a short failure toast.
 */
package qrscan.result;

import android.content.ActivityNotFoundException;
import android.widget.Toast;

import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultActivity;

import app.analytics.EventTracker;

import java.util.HashMap;

import one.browser.video.downloader.web.navigation.R;

public final class ContactAction extends ScanResultItem.ResultAction {
    public final ScanResultItem.ContactResult contactResult;

    public ContactAction(ScanResultItem.ContactResult contactResult, String str) {
        // The icon is always the contact vector, while the title comes from the caller;
        // ContactResult.getActions passes the action_contact string.
        super(R.drawable.qr_ic_vector_action_contact, str);
        this.contactResult = contactResult;
    }

    @Override
    public final void perform(ScanResultActivity scanResultActivity) {
        EventTracker tracker = EventTracker.getInstance();
        HashMap<String, Object> params = new HashMap<>();
        params.put("function", "Contacts");
        tracker.trackEvent("CLK_Function_ScanResult", params);
        // ActivityNotFoundException is thrown when no installed app handles the insert Intent;
        // catching it keeps the result screen open and shows a toast instead.
        try {
            scanResultActivity.startActivity(ScanResultItem.ContactResult.createContactIntent(contactResult));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(scanResultActivity, scanResultActivity.getString(R.string.msg_failed_open_content), Toast.LENGTH_SHORT).show();
        }
    }
}
