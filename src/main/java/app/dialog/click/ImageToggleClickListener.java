package app.dialog.click;

import android.view.View;
import android.widget.ImageView;

/**
 * A click listener for toggling the selected state of an image within a group.
 * It handles deselecting the other image in the group and updating the export mode.
 */
public final class ImageToggleClickListener implements View.OnClickListener {
  public final ExportOptionsDialog dialog;
  public final ImageView selectedIcon;
  public final ImageView unselectedIcon;

  public ImageToggleClickListener(ExportOptionsDialog dialog, ImageView selectedIcon, ImageView unselectedIcon) {
    this.dialog = dialog;
    this.selectedIcon = selectedIcon;
    this.unselectedIcon = unselectedIcon;
  }

  @Override
  public final void onClick(View v) {
    selectedIcon.setSelected(true);
    unselectedIcon.setSelected(false);
    // Mode 1 here; DeveloperDoorClickListener case 0 sets mode 0 and swaps which icon is selected.
    dialog.exportMode = 1;
  }
}
