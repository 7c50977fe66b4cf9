package app.movecopy;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.appslist.EditFieldFragment;
import app.vault.transfer.StatusHolder;
import app.vault.ui.AudioPlayerDialog;

import one.browser.video.downloader.web.navigation.R;

// Click handler shared by the password visibility toggle and the audio play button.

public final class ViewClickListener implements View.OnClickListener {
  public final int kind;
  public final Fragment host;
  public final Object first;
  public final Object second;

  /**
   * For kind 0, first is the plain password String and second the masked StatusHolder. Otherwise, first
   * is shown while playing and second is hidden.
   */
  public ViewClickListener(Fragment host, Object first, Object second, int kind) {
    this.kind = kind;
    this.host = host;
    this.first = first;
    this.second = second;
  }

  @Override
  public final void onClick(View view) {
    switch (kind) {
      case 0 -> {
        EditFieldFragment portDialogFragment = (EditFieldFragment) this.host;
        String st = (String) this.first;
        StatusHolder str = (StatusHolder) this.second;
        // Text containing "●" counts as masked. A click reveals the plain value with the eye-off
        // icon, and the next click masks it again.
        if (portDialogFragment.valueText.getText().toString().contains("●")) {
          portDialogFragment.valueText.setText(portDialogFragment.getResources().getString(R.string.password) + ": " + st);
          portDialogFragment.visibilityIcon.setImageDrawable(portDialogFragment.getResources().getDrawable(R.drawable.ic_eye_off_grey600_24dp));
        } else {
          // The StatusHolder is turned into text here by string concatenation.
          portDialogFragment.valueText.setText(portDialogFragment.getResources().getString(R.string.password) + ": " + str);
          portDialogFragment.visibilityIcon.setImageDrawable(portDialogFragment.getResources().getDrawable(R.drawable.ic_eye_grey600_24dp));
        }
      }
      default -> {
        AudioPlayerDialog audioPlayerDialog = (AudioPlayerDialog) this.host;
        ImageView imageView = (ImageView) this.first;
        ImageView imageView2 = (ImageView) this.second;
        // A click while already playing does nothing.
        if (!audioPlayerDialog.mediaPlayer.isPlaying()) {
          audioPlayerDialog.mediaPlayer.start();
          imageView.setVisibility(View.GONE);
          imageView2.setVisibility(View.VISIBLE);
        }
      }
    }
  }
}
