/*
 * Shows result actions as rows of icon and title, one row per ResultHandler.ResultAction, with
 * each row's click handled by an ActionClickListener built from its holder. A null action list
 * gives an empty adapter.
 */
package app.favorites;

import one.browser.video.downloader.web.navigation.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.bidmachine.ads.networks.gam_dynamic.o_2;

import java.util.List;

import app.media.MediaCallbackAdapter;
import app.qrcode.ResultHandler;
import app.qrcode.ui.ActionClickListener;

public final class IconTextAdapter extends RecyclerView.Adapter {
    public final List<ResultHandler.ResultAction> items;
    public final ItemClickListener listener;

    public interface ItemClickListener { }

    /**
     * The o_2 argument is stored as the ItemClickListener, so it must implement that interface.
     */
    public IconTextAdapter(List items, o_2 itemClickListener) {
        listener = itemClickListener;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return items == null ? 0 : items.size();
    }

    public final class IconTextViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView text;
        public IconTextViewHolder(@NonNull View view) {
            super(view);

            icon = view.findViewById(R.id.iv_icon);
            text = view.findViewById(R.id.tv_content);
            view.setOnClickListener(new ActionClickListener(this, 3));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only IconTextViewHolder.
        IconTextViewHolder iconHolder = (IconTextViewHolder) holder;
        ResultHandler.ResultAction action = items.get(position);
        iconHolder.icon.setImageResource(action.iconRes);
        iconHolder.text.setText(action.title);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = MediaCallbackAdapter.inflateView(parent,R.layout.item_icon_text,parent,false);
        return new IconTextViewHolder(view);
    }
}
