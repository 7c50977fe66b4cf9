/*
 * Reacts to scroll-state events for the download list of a DownloadSelectDialogFragment. onStart
 * may replace this dialog with a play-video tips dialog hosted by the parent browser tab.
 * onActiveChanged acts as select-all: it fills or empties the adapter's per-group selection,
 * redraws the changed rows with the selection payload and reports the new count to the adapter's
 * state listener. Every value read or written lives in the fragment and its groupAdapter.
 */
package app.download.ui2;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import app.download.ui.WebBrowserTabFragment;
import app.download.ui.DownloadAdapter;
import app.download3.WeatherInfo;
import app.download3.WeatherItem;
import app.download3.WeatherList;
import app.ui.fragment.DialogHostFragment;
import app.common.BundleUtils;


import java.util.ArrayList;

import app.dragselect.ScrollStateListener;

/**
 * Listener for media selection events from the adapter.
 * <p>Handles the "Select All" checkbox logic and the request for the play video tips.
 */
public final class MediaSelectionListener implements ScrollStateListener {
  public final DownloadSelectDialogFragment fragment;

  public MediaSelectionListener(DownloadSelectDialogFragment owner) {
    this.fragment = owner;
  }

  @Override
  public final void onStart() {
    DownloadSelectDialogFragment f = this.fragment;
    // Tips are shown only with a non-empty referrer URL and a WebBrowserTabFragment parent.
    if (!TextUtils.isEmpty(f.referrerUrl) && f.getParentFragment() instanceof WebBrowserTabFragment) {
      WebBrowserTabFragment browseFragment = (WebBrowserTabFragment)f.getParentFragment();

      // The tips dialog needs a context, but the selection dialog is dismissed even when none is
      // present.
      if (f.getContext() != null) {
        Bundle args = BundleUtils.singleEntryBundle("url", f.referrerUrl);
        PlayVideoTipsDialogFragment dialog = new PlayVideoTipsDialogFragment();
        dialog.setArguments(args);

        browseFragment.showDialogFragment(dialog, "PlayVideoTipsDialogFragment");
      }

      f.dismiss();
    }
  }

  @Override
  @SuppressLint("NotifyDataSetChanged")
  public final void onActiveChanged(boolean isSelected) {
    DownloadSelectDialogFragment f = this.fragment;

    DownloadAdapter mDlListAdapter = f.groupAdapter;
    // With no adapter there is nothing to select, and no count is reported.
    if (mDlListAdapter == null) return;

    // selectedInfos is keyed by group index and holds at most one chosen info per group, so its
    // size is the number of groups with a selection.
    SparseArray<WeatherInfo> mDlListAdapter_selectedItems = mDlListAdapter.selectedInfos;
    ArrayList<WeatherList> mDlListAdapter_dataItems = mDlListAdapter.groups;

    if (isSelected) {
      mDlListAdapter.keepSelection = true;

      if (mDlListAdapter_dataItems.size() > 0) {
        for (int dataItemIndex = 0; dataItemIndex < mDlListAdapter_dataItems.size(); dataItemIndex++) {
          WeatherList group = mDlListAdapter_dataItems.get(dataItemIndex);

          // Only groups with no selection yet and at least one item are touched, and their first
          // item is chosen. For example, with three groups where group 1 is already selected and
          // group 2 is empty, only group 0 gains a selection and the listener then receives 2 of
          // 3.
          if (mDlListAdapter_selectedItems.get(dataItemIndex) == null && group != null && group.items.size() > 0) {
            WeatherItem weatherItem = (WeatherItem) group.items.get(0);
            mDlListAdapter_selectedItems.put(dataItemIndex, weatherItem.info);
            String selectedPageUrl = weatherItem.info.key;
            // A null key leaves selectedKeys unchanged while the info is still stored.
            if (selectedPageUrl != null) {
              mDlListAdapter.selectedKeys.add(selectedPageUrl);
            }

            mDlListAdapter.notifyItemChanged(dataItemIndex, DownloadAdapter.SELECTION_PAYLOAD);
          }
        }
      }

      DownloadAdapter.AdapterStateListener stateListener = mDlListAdapter.stateListener;
      if (stateListener != null) {
        stateListener.onSelectionCountChanged(mDlListAdapter_selectedItems.size(), mDlListAdapter_dataItems.size());
      }
    } else {
      mDlListAdapter.keepSelection = true;

      // Rows are redrawn only when something was selected; the count is reported either way.
      if (mDlListAdapter_selectedItems.size() > 0) {
        mDlListAdapter_selectedItems.clear();
        mDlListAdapter.selectedKeys.clear();

        if (!mDlListAdapter_dataItems.isEmpty()) {
          for (int i = 0; i < mDlListAdapter_dataItems.size(); i++) {
            mDlListAdapter.notifyItemChanged(i, DownloadAdapter.SELECTION_PAYLOAD);
          }
        }
      }

      DownloadAdapter.AdapterStateListener stateListener = mDlListAdapter.stateListener;
      if (stateListener != null) {
        stateListener.onSelectionCountChanged(mDlListAdapter_selectedItems.size(), mDlListAdapter_dataItems.size());
      }
    }
  }

  @Override
  public final void onEnabledChanged(boolean isSelectAll) {
  }
}
