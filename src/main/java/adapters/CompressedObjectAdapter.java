/*
 * RecyclerView adapter that lists the entries of an archive for BrowserFragment. Each row has a
 * circular icon frame, a name and an optional size and date. Selection is a boolean array indexed
 * by position. CompressedItemClickListener and ItemLongClickListener both change it through
 * toggleSelection, which also starts and ends the browser's action mode. Binding builds a new
 * circle drawable for each row and colors it by directory, by file type or by selection, in that
 * order of precedence.
 */
package adapters;

import app.common.ArrayUtils;

import app.vault.transfer.DateFormats;

import app.settings.AppSettings;

import fragments.BrowserFragment;

import archive.ArchiveHelper;

import drawables.CircleDrawable;

import holders.ItemHolder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnolin.adapters.data.CompressedObjectParcelable;

import java.util.ArrayList;
import java.util.List;

public final class CompressedObjectAdapter extends RecyclerView.Adapter {
    public BrowserFragment browserFragment;
    public List<CompressedObjectParcelable> items;
    /**
     * Indexed by adapter position; it must be at least as long as items, or binding and toggling
     * go out of bounds.
     */
    public boolean selected[];
    public boolean selectionStarted = false;
    public LayoutInflater inflater;
    public ArchiveHelper archiveHelper;
    public Drawable placeholderIcon;
    public AppSettings preferences;

    public Context context;

    /**
     * Scans the whole array and returns selected indexes in ascending order; the list is empty
     * when none are set.
     */
    public ArrayList<Integer> getSelectedPositions() {
        ArrayList<Integer> positions = new ArrayList<Integer>();
        for (int i = 0; i < selected.length; i++) {
            if (selected[i]) {
                positions.add(i);
            }
        }
        return positions;
    }

    /**
     * iv may be null, in which case the selection still flips without animation.
     */
    public void toggleSelection(ImageView iv, int position) {
        BrowserFragment browser = browserFragment;
        // beginSelection and the selectionStarted flag are set on every toggle, including the one
        // that clears the last selection.
        browser.beginSelection();
        selectionStarted = true;

        Animation anim;
        // The animation is picked from the state before the flip, so selecting and deselecting
        // play different animations.
        if (selected[position]) {
            anim = AnimationUtils.loadAnimation(context, 2130772000);
        } else {
            anim = AnimationUtils.loadAnimation(context, 2130771999);
        }
        if (iv != null) {
            iv.setAnimation(anim);
        }


        // The flip is followed by a full dataset refresh, which rebinds every row, not just this
        // one.
        selected[position] = !(selected[position]);
        notifyDataSetChanged();
        // Action mode is started when either the flag is off or no mode object exists, so the two
        // cannot drift apart.
        if (browser.actionModeActive == false || browser.actionMode == null) {
            browser.actionModeActive = true;
            browser.actionMode = browser.host.container.activity.startActionMode(browser.actionModeCallback);
        }

        // Invalidated after every toggle so the action mode's menu reflects the new selection.
        browser.actionMode.invalidate();

        // Clearing the last selection finishes action mode and resets both the flag and the
        // reference, which lets the next toggle start it again.
        if (getSelectedPositions().size() == 0) {
            browser.actionModeActive = false;
            browser.actionMode.finish();
            browser.actionMode = null;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The id is just the position, so ids move with the data rather than staying with an entry.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ItemHolder holder = (ItemHolder) viewHolder;

        CompressedObjectParcelable item = items.get(i);
        // This background is not used; the reference is replaced by the freshly built drawable
        // below.
        GradientDrawable gdChecked = (GradientDrawable) holder.frame.getBackground();

        BrowserFragment browser = browserFragment;

        int highlightColor = browser.accentColor;
        int themeMode = preferences.getThemeMode();
        DisplayMetrics metrics = browser.getResources().getDisplayMetrics();
        // A dark stroke is used when theme mode has flag 2 or 4 set, a light one otherwise.
        boolean shouldHaveBorder =  (
                ArrayUtils.hasFlag(themeMode, 2)
                        || ArrayUtils.hasFlag(themeMode, 4));

        // Initialize gradient drawable
        GradientDrawable gdCheckedNew = new CircleDrawable();
        gdCheckedNew.setShape(GradientDrawable.OVAL);
        // The 1x1 intrinsic size only serves as a minimum; the oval is stretched to the frame's
        // bounds.
        gdCheckedNew.setSize(1, 1);

        // Stroke color depends on the theme
        gdCheckedNew.setStroke(
                Math.round(2 * metrics.density),
                shouldHaveBorder ? Color.parseColor("#424242") : Color.parseColor("#EEEEEE")
        );
        // Accent color
        gdCheckedNew.setColor(highlightColor);
        holder.frame.setBackground(gdCheckedNew);
        gdChecked = gdCheckedNew;

        // load icon
        com.bumptech.glide.c_2.c(browser.getContext())
                .g(browser).p(item.iconData.image)
                .M(holder.thumbnail);

        // When showDates is off the date view is not touched, so it keeps whatever text it had
        // before.
        if (browser.showDates) {
            holder.dateText.setText(DateFormats.DATE_FORMAT.
                    format(item.date));
        }

        if (item.directory) {
            // Directories get the placeholder icon, replacing the image requested just above, and
            // the default circle color.
            holder.thumbnail.setImageDrawable(this.placeholderIcon);
            gdChecked.setColor(browser.defaultColor);
            holder.nameText.setText(item.name);
        } else {
            if (browser.showSizes) {
                String fileSizeText = Formatter.formatFileSize(context, item.size);
                holder.sizeText.setText(fileSizeText);
            }

            // The name is the part after the last slash, e.g. "a/b/c.txt" gives "c.txt"; a path
            // with no slash is shown whole.
            holder.nameText.setText(item.path.substring(item.path.lastIndexOf("/") + 1));

            if (browser.colorByType) {
                // Types 8 and 14 share one color; any type not listed, including 2, falls to the
                // default color.
                switch (item.filetype) {
                    case -1:
                        gdChecked.setColor(context.getColor(2131100040));
                        break;
                    case 0:
                        gdChecked.setColor(context.getColor(2131099730));
                        break;
                    case 1:
                        gdChecked.setColor(context.getColor(2131099756));
                        break;
                    case 3:
                        gdChecked.setColor(context.getColor(2131099904));
                        break;
                    case 4:
                        gdChecked.setColor(context.getColor(2131099754));
                        break;
                    case 8:
                        gdChecked.setColor(context.getColor(2131101256));
                        break;
                    case 9:
                        gdChecked.setColor(context.getColor(2131100918));
                        break;
                    case 13:
                        gdChecked.setColor(context.getColor(2131101082));
                        break;
                    case 14:
                        gdChecked.setColor(context.getColor(2131101256));
                        break;
                    default:
                        gdChecked.setColor(browser.defaultColor);
                        break;

                }
            } else {
                gdChecked.setColor(browser.defaultColor);
            }
        }

        // Listeners are rebuilt on each bind so they carry this bind's position.
        holder.itemView.setOnLongClickListener(new ItemLongClickListener(this, i, holder));

        // Flag 1 of theme mode picks between the two row backgrounds.
        if (ArrayUtils.hasFlag(preferences.getThemeMode(), 1)) {
            holder.itemView.setBackgroundResource(2131233499);
        } else {
            holder.itemView.setBackgroundResource(2131233498);
        }

        holder.itemView.setSelected(false);
        // if item is selected then, we could the background to
        // create the selected effect, based on the theme
        if (selected[i] == true) {
            holder.frame.setVisibility(View.VISIBLE);
            // color for the circle view
            gdChecked.setColor(context.getColor(2131100064));
            holder.frame.setSelected(true);
        } else {
            // INVISIBLE rather than GONE, so the row keeps its layout whether or not it is
            // selected.
            holder.frame.setVisibility(View.INVISIBLE);
        }
        holder.itemView.setOnClickListener(
                new CompressedItemClickListener(this, item, i, holder));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View item = null;
        // Both types inflate the same layout and each hides a different child; any other type
        // throws IllegalStateException.
        if (i == 0) {
            item = inflater.inflate(2131559149, viewGroup, false);
            item.findViewById(2131363375)
                    .setVisibility(View.INVISIBLE);
            return new ItemHolder(item);
        } else if (i == 1) {
            item = inflater.inflate(2131559149, viewGroup, false);
            ItemHolder itemHolder = new ItemHolder(item);
            ((ImageButton) item.findViewById(2131364231)).setVisibility(View.INVISIBLE);
            return itemHolder;
        } else {
            throw new IllegalStateException();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports type 1, so onCreateViewHolder only ever takes its second branch.
        return 1;
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder viewHolder) {
        // These overrides only cast to ItemHolder before calling super, so a holder of any other
        // type throws ClassCastException.
        return super.onFailedToRecycleView((ItemHolder) viewHolder);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder viewHolder) {
        super.onViewAttachedToWindow((ItemHolder) viewHolder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder viewHolder) {
        super.onViewDetachedFromWindow((ItemHolder) viewHolder);
    }
}
