/*
 * Handles a pick in a WebTestDialog list: the chosen index selects a fixed test address, the
 * dialog is closed and the parent WebBrowserTabFragment navigates to that address.
 */
package app.dialog2;

import android.content.DialogInterface;

import app.download.ui.WebBrowserTabFragment;

public final class TestUrlPickerListener implements DialogInterface.OnClickListener {
    public final WebTestDialog owner;

    public TestUrlPickerListener(WebTestDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        WebBrowserTabFragment parentFragment = (WebBrowserTabFragment) this.owner.getParentFragment();
        // Without a parent fragment the pick is ignored and the dialog stays open.
        if (parentFragment == null) {
            return;
        }
        String url;
        // Indices 0 to 3 each have their own address; any other index uses the last one.
        if (which == 0) {
            url = "https://webview-api-for-ads-test.glitch.me#webview-settings-tests";
        } else if (which == 1) {
            url = "https://ash-speed.hetzner.com/";
        } else if (which == 2) {
            url = "https://samplelib.com/sample-mp4.html";
        } else if (which == 3) {
            url = "https://www.dia-pen.hr/orbicon/3rdParty/rad-plus/test.html";
        } else {
            url = "https://webview-test.example/";
        }
        this.owner.dismissSafely(parentFragment.getActivity());
        parentFragment.navigateToUrl(url);
    }
}
