/*
 * Shows three temperature-unit choices as checkable rows. Each bind gives options[pos] a localized
 * title, shows the check icon only on the row matching selectedOption, and hides the last row's
 * divider. Each created row gets a ChoiceClickListener built from code 1, its holder and the
 * listener. The listener is read at creation time, so one assigned later does not reach rows
 * already made.
 */
package app.download.ui;

import app.dispatch4.ChoiceClickListener;
import app.dialog.click.ActionDispatcher;
import app.log2.MainThreadRunner;
import app.media.MediaCallbackAdapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import one.browser.video.downloader.web.navigation.R;

public final class OptionAdapter extends RecyclerView.Adapter
{
    public OptionListener listener;
    /**
     * 0 is titled with the unit-system string, 1 Celsius and 2 Fahrenheit; any other value binds
     * an empty title.
     */
    public final int[] options = new int[] {0, 1, 2};
    /**
     * A value not in options leaves every check hidden. Assigning it does not refresh rows by
     * itself.
     */
    public int selectedOption;

    public static final class OptionViewHolder extends RecyclerView.ViewHolder
    {
        public TextView titleView;
        public ImageView checkView;
        public View dividerView;

        public OptionViewHolder(@NonNull View itemView)
        {
            super(itemView);
        }
    }

    public interface OptionListener {}

    @Override
    public final int getItemCount()
    {
        return this.options.length;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos)
    {
        String title;
        OptionViewHolder wrapper = (OptionViewHolder)holder;
        int option = this.options[pos];
        if (option != 0)
        {
            if (option != 1)
            {
                title = option != 2 ? "" : MainThreadRunner.application.getString(R.string.fahrenheit);
            }
            else
            {
                title = MainThreadRunner.application.getString(R.string.celsius);
            }
        }
        else
        {
            title = MainThreadRunner.application.getString(R.string.temperature_unit_system);
        }
        wrapper.titleView.setText(title);
        // Visibility is set both ways because holders are recycled.
        if (option == this.selectedOption)
        {
            wrapper.checkView.setVisibility(View.VISIBLE);
        }
        else
        {
            wrapper.checkView.setVisibility(View.GONE);
        }
        // With three options, only position 2 hides its divider.
        if (pos == this.options.length - 1)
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
        OptionListener listener = this.listener;
        OptionViewHolder dialog = new OptionViewHolder(view);
        dialog.titleView = (TextView)view.findViewById(R.id.tv_option_title);
        dialog.checkView = (ImageView)view.findViewById(R.id.iv_option_icon);
        dialog.dividerView = view.findViewById(R.id.v_option_divider);
        // The listener must be an ActionDispatcher or null, otherwise this cast throws
        // ClassCastException.
        ActionDispatcher dispatcher = (ActionDispatcher)listener;
        view.setOnClickListener(new ChoiceClickListener(1, dialog, dispatcher));
        return dialog;
    }
}
