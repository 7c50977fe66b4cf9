/*
 * Provides a two-button confirmation dialog. Back just dismisses, while confirm records the
 * choice, runs the subclass's onConfirmClick and then dismisses. On dismissal, onDialogDismissed
 * learns whether confirm was pressed.
 */
package app.download.ui2;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import one.browser.video.downloader.web.navigation.R;

/**
 * Base dialog with a cancel button and a confirm button.
 */
public abstract class BaseConfirmDialog extends ThemedDialogBuilder {

  /**
   * Set only by the confirm button and never reset, so it stays true for the rest of this
   * instance's life.
   */
  public boolean confirmed = false;

  @Nullable
  @Override
  public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.dialog_confirm_buttons, container, false);
  }

  @Override
  public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Cancel button
    Button back = view.findViewById(R.id.btn_confirm_back);
    back.setOnClickListener(v -> dismiss());

    // Confirm button
    Button ok = view.findViewById(R.id.btn_confirm_ok);
    ok.setOnClickListener(
      v -> {
        // Set before dismiss so the later onDismiss passes true to onDialogDismissed.
        confirmed = true;
        onConfirmClick();
        dismiss();
      });
  }

  public abstract void onConfirmClick();

  @Override
  public final void onDismiss(@NonNull DialogInterface dialog) {
    super.onDismiss(dialog);
    // Runs on every dismissal, so the cancel button arrives here with false unless confirm was
    // pressed earlier.
    onDialogDismissed(confirmed);
  }

  public void onDialogDismissed(boolean isConfirmedAction) {
    // Default does nothing
  }
}
