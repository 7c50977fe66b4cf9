/*
 * Click handler whose behavior is picked by kind, with owner cast to the type that kind expects.
 * Kind 0 reads the current folder of a cloud file list. By position, it then starts an export, a
 * new text file prompt or the cloud dialog, and it always runs the owner's callback afterwards.
 * Any other kind looks up the tab key for position, passes it to the album sort dialog's parent
 * fragment and activity, and then dismisses that dialog.
 */
package app.callbacks2;

import app.callback.Request;

import app.callback2.Dispatcher;
import app.callback2.TaggedCallback;

import app.dialog.AlbumSortDialog;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.appslist.CloudDialog;
import app.appslist.CloudFragment;
import app.vault.transfer.ActivityHost;
import app.vault.transfer.CloudProvider;
import app.vault.transfer.ChooseDirectoryFragment;
import app.vault.transfer.SaveAction;
import app.documents.TabAdapter;
import app.movecopy.FileListFragment;
import listener.ValueListener;

import one.browser.video.downloader.web.navigation.R;

public final class ActionClickListener2 implements View.OnClickListener {
  public final int kind;
  
  public final Object owner;
  
  public final int position;
  
  public ActionClickListener2(Object owner, int position, int kind) {
    this.kind = kind;
    this.owner = owner;
    this.position = position;
  }
  
  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      case 0:
        {
          MimeTypeChecker checker = (MimeTypeChecker)this.owner;
          ActivityHost activityHost = checker.host;
          FragmentManager fragmentManager = activityHost.holder.getSupportFragmentManager();
          // The fragment at this id must be a FileListFragment showing a CloudFragment, or a cast
          // throws.
          CloudFragment cloudFragment = (CloudFragment)((FileListFragment)fragmentManager.findFragmentById(R.id.cloud_fragment)).getCurrentFragment();
          String path = cloudFragment.currentPath;
          // Position 0 exports, 1 creates a .txt file and 3 shows CloudDialog; any other value,
          // such as 2, starts nothing.
          int action = this.position;
          if (action != 0) {
            if (action != 1) {
              if (action == 3)
                (new CloudDialog()).show(cloudFragment.getActivity().getSupportFragmentManager(), "cloud_fragment");
            } else {
              CloudProvider provider = cloudFragment.openMode;
              activityHost.confirm(R.string.cloud_new_text_file, ".txt", new SaveAction(activityHost, provider, path, cloudFragment), new Request(activityHost, 4));
            }
          } else {
            CloudProvider provider = cloudFragment.openMode;
            activityHost.confirm(R.string.cloud_export_file, "", new ChooseDirectoryFragment(activityHost, provider, path, cloudFragment), new Dispatcher(5));
          }
          // Runs after every position, including ones that started nothing.
          checker.callback.run();
          return;
        }
      default:
        {
          TabAdapter.TabSelectListener listener = ((TabAdapter)this.owner).listener;
          if (listener != null) {
            // position must be a valid index into TAB_KEYS, or this throws.
            int key = TabAdapter.TAB_KEYS[this.position];
            // The listener must be a TaggedCallback wrapping an AlbumSortDialog; anything else
            // throws ClassCastException.
            AlbumSortDialog albumSortDialog = (AlbumSortDialog)((TaggedCallback)listener).target;
            Fragment fragment = albumSortDialog.getParentFragment();
            if (fragment instanceof ValueListener)
              ((ValueListener)fragment).onValueChanged(key); 
            // The parent fragment and the activity are checked separately, so both are notified
            // when both implement ValueListener.
            if (albumSortDialog.getActivity() instanceof ValueListener)
              ((ValueListener)albumSortDialog.getActivity()).onValueChanged(key); 
            albumSortDialog.dismissAllowingStateLoss();
          } 
          return;
        }
    }
  }
}
