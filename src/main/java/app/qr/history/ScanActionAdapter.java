/*
 * Lists result actions as rows showing each action's icon and title. A row click goes to a
 * ClickDispatcher built from that row's holder, which also keeps a reference to the adapter.
 */
package app.qr.history;

import android.view.LayoutInflater;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.search.ClickDispatcher;

import java.util.List;

import qrscan.result.ScanResultItem;

import one.browser.video.downloader.web.navigation.R;

public final class ScanActionAdapter extends RecyclerView.Adapter {
    public final List<ScanResultItem.ResultAction> actions;
    public final ActionListener listener;

    /**
     * The list is stored as given, not copied, and a null list gives zero rows.
     */
    public ScanActionAdapter(List actions, ActionListener listener) {
        this.listener = listener;
        this.actions = actions;
    }

    @Override
    public final int getItemCount() {
        return this.actions == null ? 0 : this.actions.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ActionViewHolder holder = (ActionViewHolder) viewHolder;
        ScanResultItem.ResultAction action = this.actions.get(position);
        // Icon and title are set on every bind, so a recycled row never keeps the look of another
        // action.
        holder.icon.setImageResource(action.iconResId);
        holder.nameText.setText(action.title);
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.qr_view_scan_result_action_line, parent, false);
        return new ActionViewHolder(v);
    }

    /**
     * Empty type. The listener given to the constructor implements it; the clicks read its target
     * (app.callback.ActionListener).
     */
    public interface ActionListener {

    }

    public final class ActionViewHolder extends RecyclerView.ViewHolder {
        /**
         * Gives click handling from the holder a direct reference to the enclosing adapter,
         * including its listener and actions.
         */
        public final ScanActionAdapter adapter = ScanActionAdapter.this;
        public final ImageView icon;
        public final TextView nameText;

        public ActionViewHolder(View v) {
            super(v);
            this.icon = v.findViewById(R.id.iv_action_icon);
            this.nameText = v.findViewById(R.id.tv_action_name);
            v.setOnClickListener(new ClickDispatcher(this, 2));
        }
    }
}
