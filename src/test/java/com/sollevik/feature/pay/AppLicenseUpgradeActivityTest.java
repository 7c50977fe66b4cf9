/*
 * Drives the remove-ads offer and the licence screen. The first test taps the offer sheet's
 * upgrade button, checks the started intent, then builds the licence screen from that intent and
 * checks the billing-unavailable dialog, the hidden loading and purchased views, the empty option
 * list and the missing licence. The second puts an unreadable product list into the remote
 * config's defaults before opening the screen; the third saves an inactive purchase record
 * directly. openScreen idles the main looper for a second so that billing and price results are
 * handled before checks.
 */
package com.sollevik.feature.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import com.google.firebase.remoteconfig.internal.ConfigContainer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import app.billing.license.LicenseManager;
import app.billing.model.AdResponse;
import app.remoteconfig.RemoteConfigHelper;

import com.sollevik.DeviceStartRunner;
import com.sollevik.feature.browser.ui.activity.RemoveAdsActivity;

import one.browser.video.downloader.web.navigation.R;

/**
 * Remove ads: the offer's labelled upgrade button opens the licence screen, whose store (the billing
 * stand-in) answers that billing is unavailable; no product is listed and the app stays unlicensed.
 */
@RunWith(DeviceStartRunner.class)
public class AppLicenseUpgradeActivityTest {

    @Test
    public void removeAdsOpensUpgradeScreenAndAppStaysUnpaid() {
        RemoveAdsActivity offer = Robolectric.buildActivity(RemoveAdsActivity.class).setup().get();
        // Lets the bottom sheet fragment be attached so its view exists for lookup.
        ShadowLooper.idleMainLooper();
        View dialog = offer.getSupportFragmentManager().findFragmentByTag("RemoveAdsBottomSheetDialogFragment").getView();
        ViewGroup upgrade = dialog.findViewById(R.id.btn_upgrade);
        // Must be both shown and laid out with a height, not just present.
        assertTrue(upgrade.isShown() && upgrade.getHeight() > 0);
        // The label sits in the button's first child.
        assertEquals(offer.getString(R.string.btn_upgrade_to_pro), ((TextView) upgrade.getChildAt(0)).getText().toString());
        upgrade.performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(offer).getNextStartedActivity();
        assertEquals(AppLicenseUpgradeActivity.class.getName(), next.getComponent().getClassName());
        // The offer finishes itself once it has started the licence screen.
        assertTrue(offer.isFinishing());

        AppLicenseUpgradeActivity screen = openScreen(next);
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("GPBillingUnavailableDialogFragment"));
        assertEquals(View.GONE, screen.loadingPriceView.getVisibility());
        assertEquals(View.GONE, screen.purchasedLayout.getVisibility());
        assertEquals(0, screen.upgradeOptionsAdapter.getItemCount());
        assertFalse(LicenseManager.getInstance().hasValidLicense());
    }

    /** A product list (the remote config's sku_list) that can't be read stops the loading and tells that prices failed to load. */
    @Test
    public void unreadableProductListShowsPriceLoadFailure() throws Exception {
        // The defaults cache gets an app_sku_list whose JSON text holds a number under
        // iab_product_items.
        RemoteConfigHelper.firebaseConfig.defaultConfigsCache.put(ConfigContainer.newBuilder().replaceConfigsWith(
                new JSONObject().put("app_sku_list", "{\"iab_product_items\": 1}")).build());
        AppLicenseUpgradeActivity screen = openScreen(new Intent());
        // Found by this exact tag; looking up any other name would fail.
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("GPPriceLaidFailedDialogFragment"));
        assertEquals(View.GONE, screen.loadingPriceView.getVisibility());
    }

    /** A stored licence record counts only while it is active. */
    @Test
    public void storedInactiveLicenceDoesNotCount() throws Exception {
        // A renewable record marked inactive, with an expiry timestamp of 1.
        AdResponse expired = new AdResponse(new JSONObject("{\"is_renewable\": true, \"is_active\": false, \"expires_timestamp\": 1}"));
        // savePurchase reports that the record was stored.
        assertTrue(LicenseManager.savePurchase("default", expired));
        // The stored record reads back with the same text.
        assertEquals(expired.toString(), LicenseManager.getInstance().getPurchaseInfo("default").toString());
        assertFalse(LicenseManager.getInstance().hasValidLicense());
    }

    private static AppLicenseUpgradeActivity openScreen(Intent intent) {
        AppLicenseUpgradeActivity screen = Robolectric.buildActivity(AppLicenseUpgradeActivity.class, intent).setup().get();
        // One second of looper time lets posted billing and price callbacks run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return screen;
    }
}
