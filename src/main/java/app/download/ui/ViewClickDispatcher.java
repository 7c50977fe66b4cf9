/*
 * Click listener that runs one of four actions on an untyped target, chosen by kind. The target's
 * runtime type must match the chosen case, or the cast throws ClassCastException.
 */
package app.download.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;

import app.analytics.EventTracker;
import app.lifecycle2.Logger2;
import app.player.ui.VideoViewFragment;
import app.util.ObjectCache;

import com.sollevik.feature.browser.ui.activity.WebBrowserNavigationActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.QrCodeListActivity;
import com.belnorex.activities.VTImportFilesActivity;

import java.util.HashMap;

public final class ViewClickDispatcher implements View.OnClickListener {
   
   // Selects which kind of target the click acts on
   public final int kind;
   public final Object target;
   
   public ViewClickDispatcher(Object target, int kind) {
      this.kind =kind;
      this.target = target;
   }
   
   @Override
   public final void onClick(View view) {
      // Kind 0 opens the browser through the fragment's picker launcher, 1 finishes the QR list,
      // and 2 triggers back navigation. Any other value, not only 3, falls to default, which
      // imports the selected files.
      switch (kind) {
         
         case 0: {
            DownloadedListFragment activity = (DownloadedListFragment) target;
            Logger2 logger = DownloadedListFragment.LOG;
            Intent intent = new Intent(activity.getContext(), WebBrowserNavigationActivity.class);
            // Starting through pickerLauncher rather than startActivity lets the fragment receive
            // the picked result.
            activity.pickerLauncher.launch(intent);
            return;
            
         }
         
         case 1: {
            Activity activity = (QrCodeListActivity) target;
            Logger2 logger = QrCodeListActivity.LOG;
            activity.finish();
            return;
         }
         
         case 2: {
            ComponentActivity activity = (FragmentActivity) target;
            Logger2 logger = VideoViewFragment.LOG;
            activity.onBackPressed();
            return;
            
         }
         
         default: {
            VTImportFilesActivity activity = (VTImportFilesActivity) target;
            Logger2 logger = VTImportFilesActivity.LOG;
            // Records an "add_file_to_vault" event with source "default" before handing back the
            // selection.
            EventTracker tracker = EventTracker.getInstance();
            HashMap<String, Object> map = new HashMap<>();
            map.put("source", "default");
            tracker.trackEvent("add_file_to_vault", map);
            // The selected paths are cached under "select_files_result" before finishing with
            // RESULT_OK. They are therefore stored by the time the caller gets the result.
            ObjectCache.getInstance()
                    .put(activity.adapter.selectedPaths, "select_files_result");
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
         }
      }
   }
}
