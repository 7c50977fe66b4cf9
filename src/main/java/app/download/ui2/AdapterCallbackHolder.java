package app.download.ui2;

import app.download.ui.DownloadAdapter;

/**
 * Adapter callback that keeps a reference to the owning fragment.
 */
public final class AdapterCallbackHolder
  implements DownloadAdapter.AdapterCallback {
  /**
   * Gives adapter callbacks access to the owning fragment.
   */
  public final DownloadSelectDialogFragment fragment;

  public AdapterCallbackHolder(DownloadSelectDialogFragment owner) {
    this.fragment = owner;
  }
}
