package ui.views;

import dialogs.DialogParams;
import junk.JunkSelection;

public interface PlaybackProgressView extends DialogParams {

  /**
   * Reports the playback position and total duration for the given selection.
   */
  void onPlaybackProgress(
      final JunkSelection selection, final long pos, final long duration);
}
