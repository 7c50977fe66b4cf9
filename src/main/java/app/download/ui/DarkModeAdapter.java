/*
 * Shows the three dark-mode values as checkable option rows. Each bind turns modes[pos] into a
 * localized title, shows the check icon only on the row matching selectedMode, and hides the
 * divider on the last row. Each created row gets a DarkModeClickListener built from its holder and
 * the listener. The listener is read when a holder is created, so one assigned later does not
 * reach rows already made.
 */
package app.download.ui;

import app.callback2.ForwardingCallback;
import app.log2.MainThreadRunner;
import app.media.MediaCallbackAdapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import one.browser.video.downloader.web.navigation.R;

/**
 * A list of three dark-mode choices. Row order follows modes, and DarkModeClickListener maps a
 * clicked position back to a mode.
 */
public final class DarkModeAdapter extends RecyclerView.Adapter
{
    public interface DarkModeListener {}

    public static final class DarkModeViewHolder extends RecyclerView.ViewHolder
    {
        public TextView titleView;
        public ImageView checkView;
        public View dividerView;

        public DarkModeViewHolder(@NonNull View itemView)
        {
            super(itemView);
        }
    }

    /**
     * Mode 1 is titled follow-system, 2 on and 3 off; any other value would bind an empty title.
     */
    public final int[] modes = new int[] {1, 2, 3};
    public DarkModeListener listener;
    /**
     * Compared with each row's mode, so a value not in modes leaves every check hidden. Assigning
     * it does not refresh rows; a new value shows only after rows are bound again.
     */
    public int selectedMode;

    @Override
    public final int getItemCount()
    {
        return this.modes.length;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos)
    {
        String title;
        DarkModeViewHolder wrapper = (DarkModeViewHolder)holder;
        int mode = this.modes[pos];
        if (mode != 1)
        {
            if (mode != 2)
            {
                title = mode != 3 ? "" : MainThreadRunner.application.getString(R.string.dark_mode_off);
            }
            else
            {
                title = MainThreadRunner.application.getString(R.string.dark_mode_on);
            }
        }
        else
        {
            title = MainThreadRunner.application.getString(R.string.dark_mode_follow_system);
        }
        wrapper.titleView.setText(title);
        // Both branches set visibility because holders are recycled; a reused row would otherwise
        // keep the check of the row it showed before.
        if (mode == this.selectedMode)
        {
            wrapper.checkView.setVisibility(View.VISIBLE);
        }
        else
        {
            wrapper.checkView.setVisibility(View.GONE);
        }
        // With three modes, only position 2 drops its divider.
        if (pos == this.modes.length - 1)
        {
            wrapper.dividerView.setVisibility(View.GONE);
        }
        else
        {
            wrapper.dividerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = MediaCallbackAdapter.inflateView(parent, R.layout.item_option_check, parent, false);
        DarkModeListener listener = this.listener;
        DarkModeViewHolder dialog = new DarkModeViewHolder(view);
        dialog.titleView = (TextView)view.findViewById(R.id.tv_option_title);
        dialog.checkView = (ImageView)view.findViewById(R.id.iv_option_icon);
        dialog.dividerView = view.findViewById(R.id.v_option_divider);
        // The listener must be a ForwardingCallback or null, otherwise this cast throws
        // ClassCastException.
        ForwardingCallback callback = (ForwardingCallback)listener;
        view.setOnClickListener(new DarkModeClickListener(dialog, callback));
        return dialog;
    }
}
