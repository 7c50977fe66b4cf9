/*
 * Retries by asking the parent MediaSelectFragment to show a rewarded ad and then download; a
 * parent of another type fails the cast.
 */
package app.browser.videolist;

public class RetryAdLoadFailDialog extends AdLoadFailDialog {

    @Override
    public final void onRetry() {
        MediaSelectFragment parentFragment = (MediaSelectFragment) this.getParentFragment();
        if (parentFragment != null) {
            parentFragment.showRewardedAdThenDownload();
        }
    }
}
