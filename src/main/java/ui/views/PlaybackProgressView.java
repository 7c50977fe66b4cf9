/*
 * Presenter contract that receives playback position and duration for a JunkSelection.
 */
package ui.views;

import app.mvp2.Presenter;
import junk.JunkSelection;

public interface PlaybackProgressView extends Presenter {

  void onPlaybackProgress(
      final JunkSelection selection, final long pos, final long duration);
}
