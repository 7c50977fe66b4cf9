/*
 * Ties the checked state of a compound button to ConnectionDialogFragment's username and password
 * inputs. A checked button disables both inputs and an unchecked one enables them again.
 */
package app.movecopy;

import android.widget.CompoundButton;

// Disables both input fields of the dialog while the button is checked.

public final class CheckedToggleListener implements CompoundButton.OnCheckedChangeListener {
  public final ConnectionDialogFragment owner;

  public CheckedToggleListener(ConnectionDialogFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if (isChecked) {
      owner.usernameInput.setEnabled(false);
      owner.passwordInput.setEnabled(false);
    } else {
      owner.usernameInput.setEnabled(true);
      owner.passwordInput.setEnabled(true);
    }
  }
}
