/*
 * Routes a view click by actionType: 0 opens the add-shortcut dialog from the search screen, 1
 * closes the document export dialog and its activity, and any other value skips to the next video
 * from the bottom bar. target is cast in each case to the type that case expects.
 */
package app.listeners2;

import android.view.View;

import app.callback.MultiResultListener;
import app.analytics.EventTracker;
import app.player.ui.ControlsHandler;
import app.player.ui.CastPlayPresenter;
import app.shortcut2.AddShortcutDialog;
import app.history.DocExportDialog;

import com.sollevik.common.ui.view.DialogEditText;
import com.sollevik.feature.shortcut.ui.activity.SearchShortcutActivity;
import com.welvelix.thvideoplayer.activity.FullScreenVideoWidgetController;
import com.welvelix.thvideoplayer.activity.VideoBottomBarView;

/**
 * Click listener whose action depends on actionType.
 */
public final class ClickDispatcher implements android.view.View.OnClickListener {

	public final int actionType;
	public final Object target;

	public ClickDispatcher(Object target, int actionType) {
		this.actionType = actionType;
		this.target = target;
	}

	@Override
	public final void onClick(final View v) {
		switch (actionType) {
			case 0: {
				SearchShortcutActivity searchShortcutActivity = (SearchShortcutActivity) target;
				DialogEditText dialogEditText = searchShortcutActivity.searchEditText;
				// A missing search field falls back to an empty name; the second argument is an
				// empty literal here.
				AddShortcutDialog dialog = AddShortcutDialog.newInstance(dialogEditText != null ? dialogEditText.getText().toString() : "", "");
				dialog.showDialogInActivity(searchShortcutActivity, "AddWebsiteShortcutDialogFragment");
				// The result listener is bound to the activity's lifecycle and handles the
				// request_add_website_shortcut result through MultiResultListener with action type
				// 2.
				searchShortcutActivity.getSupportFragmentManager().setFragmentResultListener(
						"request_add_website_shortcut",
						searchShortcutActivity,
						new MultiResultListener(searchShortcutActivity, 2)
				);
				break;
			}
			case 1: {
				DocExportDialog docExportDialog = (DocExportDialog) target;
				EventTracker.getInstance().trackEvent("CLK_ExitDocResult", null);
				docExportDialog.dismissAllowingStateLoss();
				// Finishing is skipped when the dialog has no activity or that activity is already
				// destroyed.
				if (docExportDialog.getActivity() != null && !docExportDialog.getActivity().isDestroyed()) {
					docExportDialog.getActivity().finish();
				}
				break;
			}
			default: {
				ControlsHandler playerListener;
				VideoBottomBarView.BottomBarListener listener = ((VideoBottomBarView) target).listener;
				if (listener != null) {
					FullScreenVideoWidgetController controller = ((FullScreenVideoWidgetController.VideoPlayerBottomBarListener) listener).controller;
					playerListener = controller.playerListener;
					if (playerListener != null) {
						CastPlayPresenter.SeekListener controlsHandler = (CastPlayPresenter.SeekListener) playerListener;
						controlsHandler.presenter.playNext();
					}
					// Auto-hide is rescheduled whenever a bottom bar listener exists, even when no
					// player listener is there to play the next item.
					controller.scheduleAutoHide();
				}
				break;
			}
		}
	}

}
