/*
 * Shows one row per TvData with its name, backed by a public items list that the owner replaces
 * wholesale and then refreshes. Each bind sets a fresh click listener carrying that row's data, so
 * a recycled row never reports the data of an earlier position.
 */
package app.tvplayer.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ActionClickListener;

import com.welvelix.thvideoplayer.activity.model.TvData;

import java.util.ArrayList;
import java.util.List;
import one.browser.video.downloader.web.navigation.R;

public final class TvListAdapter extends RecyclerView.Adapter<TvListAdapter.ItemViewHolder> {

    public final Context context;
    /**
     * Set by the owning fragment after construction.
     */
    public ItemClickListener listener;

    /**
     * Must stay non-null, since getItemCount and onBindViewHolder read it directly; it starts
     * empty so nothing shows before the first update.
     */
    public List<TvData> items = new ArrayList<>();

    public TvListAdapter(Context context) {
        this.context = context;
    }

    public interface ItemClickListener {
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_tv_name_list, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        TvData data = items.get(position);
        holder.titleText.setText(data.name);
        holder.itemView.setOnClickListener(new ActionClickListener(2, this, data));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleText;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.title);
        }
    }
}
