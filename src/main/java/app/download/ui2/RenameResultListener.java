/*
 * Handles a fragment result for the group at a fixed position, writing into the owning fragment's
 * shared groupAdapter and then redrawing it.
 */
package app.download.ui2;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import app.download3.WeatherItem;
import app.download3.WeatherList;

import java.util.ArrayList;

/**
 * Applies the name from a "request_rename" result to every item of the group at the given position.
 */
public final class RenameResultListener
    implements FragmentResultListener {
  public final AdapterCallbackHolder holder;
  public final int position;

  public RenameResultListener(AdapterCallbackHolder holder, int position) {
    this.holder = holder;
    this.position = position;
  }

  @Override
  public final void onFragmentResult(String requestKey, Bundle result) {
    AdapterCallbackHolder h = holder;

    if (requestKey.equals("request_rename")) {
      // A result without key_name yields null, and that null is what gets written.
      String newName = result.getString("key_name");

      DownloadSelectDialogFragment fragment = h.fragment;

      ArrayList groups = fragment.groupAdapter.groups;

      // An out-of-range position changes no item, but the whole list is still redrawn.
      if (groups != null && groups.size() > position) {
        WeatherList group = (WeatherList) groups.get(position);
        if (group != null && group.items != null && !group.items.isEmpty()) for (final WeatherItem i : (ArrayList<WeatherItem>)group.items) {
          if (i != null) {
            // Only windSpeed of each item's info changes; null items are skipped.
            i.info.windSpeed = newName;
          }
        }
      }

      fragment.groupAdapter.notifyDataSetChanged();
    }
  }
}
