/*
 * Lists computers found on the local network in a dialog. onCreate reads the settings and the
 * activity's theme colour. onCreateDialog seeds the list with a placeholder whose address is "-1",
 * wraps it in ComputerAdapter and starts a ScanThread. The adapter shows the placeholder as a
 * progress row and every other entry as a clickable row. Dismissing, cancelling and clicking a row
 * each interrupt the scan thread, and a click also passes the row's name and address to the host
 * activity when that activity is a LegacyMainActivity.
 */
package app.network.dialog;

import app.common.ArrayUtils;

import app.settings.AppSettings;
import app.vault.transfer.ScanThread;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import base.ThemeProvider;

import com.jalnolin.R;
import com.jalnolin.utils.ComputerParcelable;

import dialogs.AlertDialog2;
import dialogs.AlertDialog2.AlertDialogBuilder;

import io.bidmachine.media3.common.G_2;

import com.jalnolin.activities.LegacyMainActivity;

import java.util.ArrayList;

/**
 *
 * Shows a Modal dialog window with a list of server
 * computers found on the local network.
 *
 *
 */

public final class ComputerListDialog extends DialogFragment {

    public AppSettings settings;
    public int themeId;
    public ComputerAdapter adapter;
    /**
     * onCreateDialog adds the "-1" placeholder to this list. The adapter copies the list when it
     * is created, so changes made here afterwards never reach its rows.
     */
    public final ArrayList<ComputerParcelable> computers = new ArrayList<>();
    /** Background thread scanning for computers */
    public ScanThread scanThread;

    /**
     * The null check covers a dismiss that happens before onCreateDialog has started a thread.
     */
    @Override
    public void dismiss() {

        super.dismiss();

        /** Stop scanning services */
        if(scanThread != null) {
            scanThread.interrupt();
        }

    }

    /**
     * A cancel arrives here rather than through the fragment's dismiss, so the scan has to be
     * interrupted here as well.
     */
    @Override
    public void onCancel(DialogInterface dialogInterface) {

        super.onCancel(dialogInterface);

        /** Stop scanning services */
        if(scanThread != null) {
            scanThread.interrupt();
        }

    }

    public final class ComputerAdapter extends RecyclerView.Adapter {

        public final ArrayList<ComputerParcelable> items;
        public final LayoutInflater inflater;

        public ComputerAdapter(Activity context, ArrayList<ComputerParcelable> list) {

            // Keeps its own copy of the list, so its rows change only through items.
            this.items = new ArrayList<>(list);
            inflater = (LayoutInflater)context.getSystemService(context
                    .LAYOUT_INFLATER_SERVICE);

        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Type 1 is the "-1" placeholder and type 2 is a real computer; both view-holder methods
         * branch on this value.
         */
        @Override
        public int getItemViewType(int position) {
            return items.get(position).address.equals("-1") ? 1 : 2;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // onCreateViewHolder creates a ComputerViewHolder for both view types, so this cast
            // holds.
            ComputerViewHolder h = (ComputerViewHolder) holder;

            final int listItemType = getItemViewType(position);

            // The placeholder row only shows progress, so it gets no text, no icon and no click
            // listener.
            if(listItemType == 1) {
                return;
            }

            /** Computer Object */
            final ComputerParcelable o = items.get(position);

            /** Clicking the list item connects to the selected computer */
            h.rootView.setOnClickListener(new ComputerClickListener(this, position));

            /** Computer name */
            String name = o.name;
            h.nameView.setText(name);

            /** List item icon */
            ImageView iv = h.iconView;
            iv.setImageResource(R.drawable.ic_settings_input_component_black_24dp);

            // The icon is tinted grey only when ArrayUtils.isEqual matches the theme mode against
            // 1.
            if(ArrayUtils.isEqual(settings.getThemeMode(), 1)) {
                iv.setColorFilter(Color.parseColor("#666666"));
            }

            /** Computer address */
            String addr = o.address;
            h.addressView.setText(addr);

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            final int listItemType = viewType;

            ComputerViewHolder holder;
            View v;

            // Type 1 inflates the scan progress layout; any other type gets the computer row
            // layout.
            switch(listItemType) {

                case 1:
                    v = inflater.inflate(R.layout.scan_progress_layout, parent, false);
                    holder = new ComputerViewHolder(v);
                    return holder;

                default:
                    v = inflater.inflate(R.layout.computer_list_layout, parent, false);
                    holder = new ComputerViewHolder(v);
                    return holder;

            }

        }

    }

    public static final class ComputerViewHolder extends RecyclerView.ViewHolder {

        public final View rootView;
        public final TextView nameView;
        public final ImageView iconView;
        public final TextView addressView;

        /**
         * Both layouts pass through this constructor, but the three views it looks up are read
         * only when a type-2 row is bound.
         */
        public ComputerViewHolder(View view) {

            super(view);

            rootView = view;

            final View v = view;

            nameView = (TextView) v.findViewById(R.id.computer_name);
            iconView = (ImageView) v.findViewById(R.id.computer_icon);
            addressView = (TextView) v.findViewById(R.id.computer_ip);

        }

    }

    /**
     * Keeps the position from bind time; on click it reads the name and address at that position
     * from the dialog's adapter.
     */
    public final class ComputerClickListener implements View.OnClickListener {

        public final ComputerAdapter adapter;
        public final int position;

        public ComputerClickListener(ComputerAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View view) {

            final ComputerListDialog dialog = ComputerListDialog.this;

            /** Stop scanning services */
            if(dialog.scanThread != null) {
                dialog.scanThread.interrupt();
            }

            // Only an LegacyMainActivity activity can open the computer. Otherwise the click just
            // stops the scan and the dialog stays open.
            if(dialog.getActivity() != null && dialog.getActivity() instanceof LegacyMainActivity) {

                dialog.dismiss();

                LegacyMainActivity listeningActivity = ((LegacyMainActivity)dialog.getActivity());
                listeningActivity.openComputer(dialog.adapter.items.get(position).name, dialog.adapter.items.get(position).address, false);

            }

        }

    }

    /**
     * Told of each computer the scan finds; app.tasks5.CallbackRunnable (kind 5) adds it to the
     * dialog's list on the main thread.
     */
    public final class ComputerFoundCallback {
        public final ComputerListDialog dialog = ComputerListDialog.this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        this.settings = AppSettings.getInstance();
        // The host activity must implement ThemeProvider, or this cast throws ClassCastException.
        themeId = ((ThemeProvider)getActivity()).getThemeColor();

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialogBuilder bld = new AlertDialogBuilder(getActivity());

        bld.title(R.string.Network);

        bld.negativeColor(themeId);

        bld.neutralText(R.string.Save);

        bld.onNegative = new io.bidmachine.media3.exoplayer.j_2(this, 11);

        bld.onPositive = new G_2(this, 10);

        bld.negativeText(R.string.Manual);

        bld.positiveColor(themeId);

        /** Add loading progress view into list */
        computers.add(new ComputerParcelable("-1", "-1"));
        // Created after the placeholder is added, because the adapter copies the list and would
        // otherwise have no progress row.
        adapter = new ComputerAdapter(getActivity(), computers);

        scanThread = new ScanThread(getActivity());
        // Assigned under scanThread.lock and before start(), so the thread has the callback from
        // its first step. The anonymous callback overrides nothing.
        ScanThread.ScanCallback callback = new ScanThread.ScanCallback() {};
        synchronized (scanThread.lock) {
            scanThread.callback = callback;
        }

        // Runs until the dialog is dismissed or cancelled or a computer is clicked, each of which
        // interrupts it.
        scanThread.start();

        bld.adapter(adapter);

        // The dialog is built from all the builder state set above, including the adapter.
        return new AlertDialog2(bld);

    }

}
