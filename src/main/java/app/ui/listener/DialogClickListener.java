/*
 * Picks one of three dialog actions by type: uninstalling an app and closing its info dialog,
 * pausing the audio player and swapping its two image views, or deleting a bookmark preference.
 * For a bookmark, the database row, a removal-log entry, the preference screen and the id map are
 * all updated before the confirmation dialog closes.
 */
package app.ui.listener;

import android.preference.Preference;
import android.view.View;
import android.widget.ImageView;

import com.belrovio.appmanager.ui.activity.AppManagerActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.dialog5.AudioPlayerDialogFragment;
import app.database3.BookmarkDatabase;
import app.explorer.utils.DataUtils;
import bookmark.BookmarkPreferenceFragment;
import dialogs.AlertDialog2;
import app.remote.RemoteEntry;
import preferences.BookmarkPreference;

import java.util.HashMap;

public final class DialogClickListener implements View.OnClickListener {

    // Selects which click action this listener performs.
    public final int type;
    public final Object receiver;
    public final Object subject;
    public final Object extra;

    public DialogClickListener(Object receiver, Object subject, Object extra, int type) {
        this.type = type;
        this.receiver = receiver;
        this.subject = subject;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                AppManagerActivity.AppInfoDialog dialog = (AppManagerActivity.AppInfoDialog) receiver;
                dialog.getClass();
                ((AppManagerActivity) subject).uninstallApp((String) extra);
                dialog.dismiss();
                return;
            case 1:
                AudioPlayerDialogFragment playerDialog = (AudioPlayerDialogFragment) receiver;
                // Pausing happens only while playing, so a tap when already paused leaves the
                // views unchanged. Otherwise subject is shown and extra hidden, the reverse of
                // what starting playback does in PlayerClickListener.
                if (playerDialog.player.isPlaying()) {
                    playerDialog.player.pause();
                    ((ImageView) subject).setVisibility(View.VISIBLE);
                    ((ImageView) extra).setVisibility(View.GONE);
                }
                return;
            default:
                BookmarkPreferenceFragment fragment = (BookmarkPreferenceFragment) receiver;
                DataUtils repository = fragment.repository;
                HashMap preferenceIds = fragment.preferenceIds;
                Preference preference = (BookmarkPreference) subject;
                // The id is looked up before the map entry is removed below. If the preference has
                // no id, unboxing null throws NullPointerException.
                repository.deleteBookmark((Integer) preferenceIds.get(preference));
                // Title and summary are read while the preference still exists; a null title or
                // summary would throw here.
                fragment.removalLog.record(new RemoteEntry(BookmarkDatabase.Table.BOOKMARKS, preference.getTitle().toString(), preference.getSummary().toString()));
                fragment.getPreferenceScreen().removePreference(preference);
                // Removing the map entry last keeps preferenceIds matching the preferences still
                // on the screen.
                preferenceIds.remove(preference);
                ((AlertDialog2) extra).dismiss();
                return;
        }
    }
}
