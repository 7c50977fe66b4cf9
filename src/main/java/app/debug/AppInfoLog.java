/*
 * Gathers billing and identity details as label/value pairs and writes them line by line into the
 * app info log file. The pairs come from a static method, which other collectors can also call;
 * the writer only formats each pair as the label, a colon and the value.
 */
package app.debug;

import app.billing.license.LicenseManager;

import billing.GoogleIdProvider;
import billing.PurchaseController;

import app.billing.model.AdResponse;
import app.billing.model.LicenseRequest;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.util.Pair;

import app.lifecycle2.Logger2;
import logging.AppInfoWriter;
import util.CommonUtils;

import java.io.File;
import java.util.ArrayList;

public final class AppInfoLog extends AppInfoWriter {
    @Override
    public final void writeExtraInfo() {
        ArrayList<Pair<String, String>> collectDebugInfo = collectDebugInfo(this.context);
        for (int i = 0; i < collectDebugInfo.size(); i++) {
            Pair<String, String> pair = collectDebugInfo.get(i);
            String str = pair.first;
            String value = pair.second;
            // A null value is written as an empty string, so each line still shows its label.
            if (value == null) {
                value = "";
            }
            writeLine(str + ": " + value);
        }
    }

    public static ArrayList collectDebugInfo(Context context) {
        ArrayList arrayList = new ArrayList();
        // The string "null" is recorded when there is no license info for the default key, so this
        // entry is present either way.
        AdResponse licenseInfo = LicenseManager.getInstance().getPurchaseInfo("default");
        arrayList.add(new Pair("Default license Info", licenseInfo == null ? "null" : licenseInfo.extra.toString()));
        PurchaseController controller = PurchaseController.getInstance();
        Application application = controller.application;
        String cachedPurchaseData = controller.profile.getString(application, "cached_purchase_data", null);
        // The cached purchase entry and the unverified purchase entry are added only when present,
        // so the length of the list varies.
        if (cachedPurchaseData != null) {
            CommonUtils.addPair("Purchase Cache Data", cachedPurchaseData, arrayList);
        }
        LicenseRequest unverifiedPurchase = PurchaseController.getInstance().getUnverifiedPurchase();
        if (unverifiedPurchase != null) {
            arrayList.add(new Pair("Unverified Purchase Data", unverifiedPurchase.getData()));
        }
        // Advertising and Firebase ids are only read off the main thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // On the main thread this whole block is skipped, so the result holds only the billing
            // entries; any id that comes back null is left out.
            String advertisingId = GoogleIdProvider.getInstance().getAdvertisingId(context);
            if (advertisingId != null) {
                CommonUtils.addPair("gaid", advertisingId, arrayList);
            }
            String firebaseId = GoogleIdProvider.getInstance().getFirebaseUserId(context);
            if (firebaseId != null) {
                CommonUtils.addPair("firebase id", firebaseId, arrayList);
            }
        }
        return arrayList;
    }

    static {
        String str = Logger2.tag;
    }

    public AppInfoLog(Context context, File file) {
        super(context, file);
    }
}
