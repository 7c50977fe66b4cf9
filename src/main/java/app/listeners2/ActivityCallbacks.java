/*
 * Bundles five callback interfaces into one object whose meaning depends on host. Each method
 * casts host to a different type (main activity, scan result screen, activity holder, string,
 * website shortcut screen), so only the method that matches the host actually passed in can run
 * without a ClassCastException.
 */
package app.listeners2;

import dialogs.Dialog2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;

import com.jalnolin.activities.LegacyMainActivity;
import com.jalnolin.activities.superclasses.PermissionsActivity;
import com.sollevik.feature.shortcut.ui.activity.WebsiteShortcutActivity;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultProductActivity;

import app.beldevik.QrCodePrinter;

import io.bidmachine.ads.networks.adaptiverendering.AdaptiveRenderingParams;
import io.bidmachine.utils.lazy.LazyValue;

import java.util.ArrayList;
import java.util.HashMap;

import app.lifecycle2.Logger2;
import app.movecopy.BrowserState;
import app.movecopy.FileListFragment;
import app.analytics.EventTracker;

import androidx.activity.result.ActivityResultCallback;

import dravovex.ActivityHolder;

public final class ActivityCallbacks implements ActivityResultCallback, TitleBar.ButtonClickListener, Dialog2.DialogListener, LazyValue, PermissionsActivity.ResultCallback {
	public final Object host;
	public ActivityCallbacks(Object host) {
		this.host = host;
	}

	@Override
	public final void onHomeResult() {
		FileListFragment fileList;
		Fragment fragment;
		LegacyMainActivity activity = (LegacyMainActivity) host;
		activity.homeMenu.reset();
		fileList = activity.getFileList();
		// A pending needtosethome flag is cleared with a synchronous commit and the method
		// returns, skipping both the fragment refresh and the default page.
		if (activity.getBooleanPreference("needtosethome")) {
			activity.sharedPreferences.edit().putBoolean("needtosethome", false).commit();
			return;
		}
		fragment = null;
		if (fileList != null) {
			ArrayList fragments = fileList.fragments;
			// Only a list of exactly two fragments yields a fragment to refresh; with any other
			// count the method returns having done nothing more.
			if (fragments.size() == 2) {
				fragment = (Fragment) fragments.get(0);
			}
			if (fragment != null) {
				BrowserState state = (BrowserState) fragment;
				state.refresh(state.currentItem, false, state.selection);
				return;
			}
			return;
		}
		// Reached only when getFileList returned null.
		activity.openDefaultPage();
	}

	@Override
	public final void onClick(View view) {
		ScanResultProductActivity activity = (ScanResultProductActivity) host;
		Logger2 logger = ScanResultProductActivity.LOG;
		EventTracker inst = EventTracker.getInstance();
		HashMap<String, Object> hashMap = new HashMap<>();
		// The scene parameter is the enum constant name of the scanned item's type.
		hashMap.put("scene", activity.scanResultItem.type.name());
		inst.trackEvent("CLK_Print_ScanResult", hashMap);
		QrCodePrinter.printQrCode(activity, activity.rawContent, activity.barcodeFormat);
	}

	@Override
	public final void onClick(Dialog2 dialog) {
		ActivityHolder holder = (ActivityHolder) host;
		Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
		// Request code 3 marks this directory-tree picker result when it comes back to the
		// activity.
		holder.activity.startActivityForResult(intent, 3);
	}

	@Override
	public final Object get() {
		// Passes host, which must be a String for this interface, to AdaptiveRenderingParams.j and
		// returns its value.
		return AdaptiveRenderingParams.j((String) host);
	}

	@Override
	public final void onActivityResult(Object value) {
		WebsiteShortcutActivity activity = (WebsiteShortcutActivity) host;
		ActivityResult result = (ActivityResult) value;
		Logger2 logger = WebsiteShortcutActivity.logger;
		// Only an OK result with data forwards anything. Data without result_key_name still
		// finishes the activity, but a non-OK result leaves it open.
		if (result.getResultCode() == Activity.RESULT_OK) {
			Intent intent = result.getData();
			if (intent != null) {
				String stringExtra = intent.getStringExtra("result_key_name");
				if (stringExtra != null) {
					Intent intent2 = new Intent();
					intent2.putExtra("result_key_name", stringExtra);
					activity.setResult(Activity.RESULT_OK, intent2);
					activity.finish();
				}
				else {
					activity.finish();
				}
			}
		}
		// Runs for every result, including after finish was requested, so the shortcut list is
		// reloaded even when the screen is closing.
		activity.presenterHolder.getPresenter().reloadShortcuts();
	}
}
