/*
 * Handles list and button clicks for three different dialogs. The branch comes from the kind given
 * at construction, and the stored dialog is cast to the matching type. Kind 0 turns the chosen
 * list index into a sort mode and applies it on the host traffic activity. Kind 1 logs how many
 * packages the host app manager has selected and asks its presenter to uninstall them. Every other
 * kind maps the index to one of five fixed test pages, dismisses the dialog and opens the page in
 * the parent browser tab fragment. Each branch does nothing when its host activity or parent
 * fragment is missing.
 */
package app.dispatch2;

import app.dialog.WebTestDialog;

import app.download.ui.WebBrowserTabFragment;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrovio.appmanager.ui.activity.AppManagerActivity;
import com.belrovio.networktraffic.ui.activity.NetworkTrafficMainActivity;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import app.lifecycle2.Logger2;

import java.util.HashSet;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Picks the branch in onClick: 0 for the sort dialog, 1 for the uninstall confirmation, any
     * other value for the test page picker. It must match the runtime type of dialog, or the cast
     * in onClick throws ClassCastException.
     */
    public final int kind;
    public final ThemedDialogBuilder dialog;

    public DialogClickListener(ThemedDialogBuilder dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0: {
                FragmentActivity rawActivity = ((NetworkTrafficMainActivity.SortTypeDialogFragment) this.dialog).getActivity();
                NetworkTrafficMainActivity activity = (NetworkTrafficMainActivity) rawActivity;
                // getActivity() returns null once the fragment is detached, so a click that
                // arrives late changes nothing.
                if (activity != null) {
                    int mode;
                    {
                        // Item 0 maps to mode 1, item 1 to mode 0, anything else to mode 2.
                        if (which != 0) {
                            if (which != 1) {
                                mode = 2;
                            } else {
                                mode = 0;
                            }
                        } else {
                            mode = 1;
                        }
                    }
                    Logger2 log = NetworkTrafficMainActivity.LOG;
                    activity.applySortType(mode, false);
                }
                return;
            }
            case 1: {
                FragmentActivity activity = ((AppManagerActivity.UninstallConfirmDialog) this.dialog).getActivity();
                // instanceof is false for null, so a detached dialog or a host of another type
                // ends the click without logging.
                if (activity instanceof AppManagerActivity) {
                    AppManagerActivity appManagerActivity = (AppManagerActivity) activity;
                    HashSet selectedPackages = appManagerActivity.selectedPackages;
                    int selectedCount = 0;
                    {
                        // A null set logs a count of 0 and skips the uninstall, while an empty set
                        // is still handed to the presenter.
                        if (selectedPackages != null) {
                            selectedCount = selectedPackages.size();
                        }
                    }
                    String msg = "uninstall selectedPackages: " + selectedCount;
                    AppManagerActivity.LOG.info(msg, null);
                    if (selectedPackages != null) {
                        appManagerActivity.presenterDelegate.getPresenter().uninstallPackages(selectedPackages);
                    }
                }
                return;
            }
            default: {
                // Every kind other than 0 and 1 lands here, so the stored dialog must be a
                // WebTestDialog.
                WebTestDialog webTestDialog = (WebTestDialog) this.dialog;
                Fragment homeFragmentBase = webTestDialog.getParentFragment();
                // Without a parent fragment, the dialog is not closed and no page is loaded.
                if (homeFragmentBase != null) {
                    WebBrowserTabFragment homeFragment = (WebBrowserTabFragment) homeFragmentBase;
                    String file;
                    // Items 0 to 3 each pick their own page. Any other which, including the
                    // negative values DialogInterface uses for buttons, gets the last page.
                    if (which == 0) {
                        file = "https://webview-api-for-ads-test.glitch.me#webview-settings-tests";
                    } else if (which == 1) {
                        file = "https://ash-speed.hetzner.com/";
                    } else if (which == 2) {
                        file = "https://samplelib.com/sample-mp4.html";
                    } else if (which == 3) {
                        file = "https://video-test.example/player/test.html";
                    } else {
                        file = "https://webview-check.example/";
                    }
                    // The dialog is dismissed through the tab's activity before the tab starts
                    // loading the chosen page.
                    webTestDialog.dismissSafely(homeFragment.getActivity());
                    homeFragment.navigateToUrl(file);
                }
                return;
            }
        }
    }

}
