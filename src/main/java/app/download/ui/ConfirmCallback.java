/*
 * Interstitial-ad callback that deletes a named download task once the ad closes. Both the owner
 * and the task name are fixed at construction.
 */
package app.download.ui;

import dravovex.InterstitialAdController;

public final class ConfirmCallback implements InterstitialAdController.AdShowCallback {
   
   public final HomeFragment.HomeFragmentCallback owner;
   public final String name;
   
   public ConfirmCallback(HomeFragment.HomeFragmentCallback owner, String name) {
      this.owner = owner;
      this.name = name;
   }
   
   @Override
   public final void onAdClosed() {
      // Runs on the fragment that owns the callback
      owner.homeFragment.deleteTask(name);
   }
}
