/*
 * Binds AppDataParcelable entries into list rows that show a label and details. Each row gets a
 * click listener, and its background shows whether its position is set in checkedPositions. Rows
 * are inflated only when no view is passed in for reuse, and an AppDataHolder kept in the view's
 * tag serves every later bind.
 */
package adapters;

import app.common.ArrayUtils;

import holders.AppDataHolder;

import app.settings.AppSettings;

import apps.AppListHolder;

import app.appslist.AppListFragment;

import app.usage.AppActionListener;

import com.bumptech.glide.util.ViewPreloadSizeProvider;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.jalnolin.adapters.data.AppDataParcelable;

import one.browser.video.downloader.web.navigation.R;

public final class AppDataAdapter extends ArrayAdapter<AppDataParcelable> {


    /**
     * The public fields are assigned by the caller; getView dereferences context,
     * checkedPositions, preferences and selectionHolder, so a null one fails on the first bind.
     */
    public Context context;
    public SparseBooleanArray checkedPositions;
    public AppSettings preferences;
    public AppListFragment settings;
    public AppListHolder appIconHelper;
    public ViewPreloadSizeProvider<String> selectionHolder;

    public AppDataAdapter(Context context, int row) {
        super(context, row);
    }
    @Override
    public @NonNull View getView(int position, View convertView, ViewGroup parent) {
        // getItem comes from ArrayAdapter and reads its own item list, not a separate copy held
        // here.
        final AppDataParcelable mainFile = getItem(position);
        Context c = context;
        if (convertView == null) {
            final LayoutInflater layoutInflater =
                    (LayoutInflater) c.getSystemService(
                            Context.LAYOUT_INFLATER_SERVICE);
            // The row is inflated with a null parent, so no parent layout params are applied at
            // inflation.
            convertView = layoutInflater.inflate(R.layout.file_picker_item, null);
            // The holder is stored in the tag here so that recycled views skip both inflation and
            // the view lookups, read back at the cast below.
            convertView.setTag(new AppDataHolder(convertView));
            View iconView = convertView.findViewById(R.id.iv_icon_display_action);
            // the size target is only created once, for the first inflated row
            selectionHolder.setView(iconView);
        }

        final AppDataHolder holder = (AppDataHolder) convertView.getTag();

        holder.nameText.setText(mainFile.label);
        holder.detailText.setText(mainFile.details);

        holder.itemView.setClickable(true);
        // A new listener is attached on every bind because a recycled row must act on the item now
        // at this position, not the one it showed before.
        holder.itemView.setOnClickListener(new AppActionListener(1, this, mainFile));

        // set item's background
        if (checkedPositions.get(position)) {
            // A checked position takes a flat color, replacing any drawable background set when
            // the row showed an unchecked item.
            holder.itemView.setBackgroundColor(c.getColor(R.color.app_data_item_background));
        } else {
            // Unchecked rows pick one of two background resources by whether the theme mode is 1.
            if (ArrayUtils.isEqual(preferences.getThemeMode(), 1))
                holder.itemView.setBackgroundResource(R.drawable.compressed_item_background_dark);
            else
                holder.itemView.setBackgroundResource(R.drawable.compressed_item_background_light);
        }
        return convertView;
    }
}
