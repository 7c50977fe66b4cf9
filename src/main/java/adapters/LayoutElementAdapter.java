/*
 * Adapter for LayoutElement items such as files, folders and albums. It builds on
 * SelectableListAdapter, which holds the items and a selection map keyed by path.
 * getContentViewType picks one of four layouts: a loading row, a list row, an album grid cell or a
 * plain grid cell. createContentViewHolder and bindContentViewHolder branch on the same four
 * numbers, so the three methods must be changed together. Clicks and long clicks on any row go
 * through the view holders to listener2.
 */
package adapters;

import app.compat.LinkOpener;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.text.format.Time;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalnolin.adapters.data.IconDataParcelable;
import com.jalnolin.adapters.data.LayoutElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import app.fileexplorer.PreferenceHelper;

import androidx.core.content.ContextCompat;

import app.media.MediaCallbackAdapter;

import one.browser.video.downloader.web.navigation.R;

/**
 * Adapter for layout elements shown as list rows, grid cells or loading rows.
 *
 */
public final class LayoutElementAdapter extends SelectableListAdapter<LayoutElement> {

  /**
   * While true, every position takes view type 1 and items is not read to choose a layout.
   */
  public boolean loading = false;
  /**
   * Optional; when null, taps do nothing and long-presses report that they were not handled.
   */
  public ItemListener listener2;
  public final boolean gridMode;

  public LayoutElementAdapter(boolean gridMode) {
    super();

    this.gridMode = gridMode;
  }

  /**
   * A new list built from the selection map's values, so its order follows the HashMap and not
   * list position.
   */
  public ArrayList<LayoutElement> getSelectedItems() {
    Collection<LayoutElement>  values =
            this.selectedItems.values();
    return new ArrayList<>(values);
  }

  // selects every item between the lowest and the highest selected position
  public final void selectRange() {
    // Both bounds stay -1 when nothing is selected, which the early return below catches;
    // positions {5, 2, 7} give start 2 and end 7.
    int start = -1;
    int end = -1;
    for (int i : (ArrayList<Integer>) selectedPositions) {
      if (start == -1 || start > i) {
        start = i;
      }
      if (end == -1 || end < i) {
        end = i;
      }
    }

    if (start < 0) {
      return;
    }

    for (int i = start; i <= end; i++) {
      LayoutElement t = items.get(i);

      String k = t.path;

      // Only positions whose path is not already a key are toggled, so items that are already
      // selected stay selected.
      if (!this.selectedItems.containsKey(k))
        toggleSelection(i);
    }
  }

  @Override
  public String getKey(LayoutElement layoutElement) {
    // The path is the selection key, so two elements with the same path share one selection state.
    return layoutElement.path;
  }

  /**
   * Null iconData leaves the current image in place; type 1 shows the loading image, and any other
   * type shows the regular image.
   */
  public static void bindIcon(final ElementViewHolder holder, @NonNull LayoutElement layoutElement) {
    IconDataParcelable dataParcelable = layoutElement.iconData;

    if (dataParcelable == null)
      return;

    if (dataParcelable.type != 1)
      holder.thumbnail.setImageResource(dataParcelable.image);
    else
      holder.thumbnail.setImageResource(dataParcelable.loadingImage);
  }

  public final class SimpleViewHolder extends ElementViewHolder {
    public SimpleViewHolder(@NonNull View view) {
      super(view);
    }
  }

  /**
   * Each holder registers itself as both click and long-click listener when it is constructed, so
   * binding never attaches listeners.
   */
  public class ElementViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    public final ImageView thumbnail;
    public final ImageView badgeIcon;
    public final ImageView checkBox;
    public final TextView titleText;

    public ElementViewHolder(@NonNull View view) {
      super(view);

      titleText = view.findViewById(R.id.tv_title);
      checkBox = view.findViewById(R.id.cb_file_select);
      badgeIcon = view.findViewById(R.id.iv_file_badge);
      thumbnail = view.findViewById(R.id.iv_icon_display_action);

      itemView.setOnClickListener(this);
      itemView.setOnLongClickListener(this);
    }

    @Override
    public final void onClick(View v) {
      if (listener2 != null) {
        // The position can be NO_POSITION (-1) during a layout change; getItem then returns null,
        // and listener2 receives that null.
        final int position = getBindingAdapterPosition();

        listener2.onItemClick(position, getItem(position));
      }
    }

    @Override public boolean onLongClick(View v) {
      boolean b = false;

      if (listener2 != null) {
        final int i = getBindingAdapterPosition();

        return listener2.onItemLongClick(i);
      }
      return b;
    }

  }

  public final class DetailViewHolder extends ElementViewHolder {
    public final TextView sizeText;
    public final TextView countText;
    public final TextView dateText;

    public DetailViewHolder(@NonNull View view) {
      super(view);

      // findViewById returns null when a layout lacks one of these views, which is why binding
      // checks each for null.
      dateText = view.findViewById(R.id.tv_media_date);
      countText = view.findViewById(R.id.tv_file_count);
      sizeText = view.findViewById(R.id.tv_file_size);
    }

  }

  @Override
  public final int getContentViewType(int position) {
    if (this.loading)
      return 1;

      LayoutElement t = items.get(position);

    // List mode is always 2. In grid mode, directoryType 2 or 3 (an album) gives 3, anything else 4.
    return !gridMode ? 2 : t.directoryType != 2 &&
            t.directoryType != 3 ? 4 : 3;
  }

  @Override
  public final void bindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
    final HashMap hashMap = this.selectedItems;
    // The type is recomputed here and must match the holder class made in createContentViewHolder,
    // or the casts below fail.
    final int type = getContentViewType(position);
    final LayoutElement t = getItem(position);
    String count;

    // Types 1, 2 and 3 all use DetailViewHolder, so they share this branch.
    if (type == 2 || type == 1 || type == 3) {
      final DetailViewHolder h = (DetailViewHolder) holder;
      Context c = h.itemView.getContext();

      if (selectionMode) {
        // The checkbox is marked when the item's path is a key in the selection map.
        h.checkBox.setSelected(hashMap.containsKey(items.get(position).path));
        h.checkBox.setVisibility(View.VISIBLE);
      } else {
        h.checkBox.setVisibility(View.GONE);
      }

      if (h.countText != null) {
        int itemCount = t.childCount;

        // The plural form is chosen by the child count, which is also passed in as the format
        // argument.
        count = c.getResources().getQuantityString(R.plurals.file_items_count, itemCount, itemCount);
        h.countText.setText(count);
        h.countText.setVisibility(t.isDirectory == true ? View.VISIBLE : View.GONE);
      }


      h.titleText.setText(t.title);

      if (h.sizeText != null) {
        // Size is hidden when the preference is off, for directories, and for a negative size.
        if (!PreferenceHelper.getBoolean("showFileSize") || t.isDirectory) {
          h.sizeText.setVisibility(View.GONE);
        } else {
          final long size = t.size;
          if (size < 0) {
            h.sizeText.setVisibility(View.GONE);
          } else {
            h.sizeText.setVisibility(View.VISIBLE);
            h.sizeText.setText(Formatter.formatFileSize(h.itemView.getContext(),size));
          }
        }
      }

      if (h.dateText != null) {
        long value = t.date;
        // A date of zero or less hides the date view.
        if (value > 0) {
          h.dateText.setVisibility(View.VISIBLE);
          // the year is shown for other years, the time only for today
          Time time = new Time();
          time.set(value);
          Time now = new Time();
          now.setToNow();
          count = DateUtils.formatDateTime(c, value,
                  time.year != now.year ? 526868 : time.yearDay != now.yearDay ? 526864 : 526849);
          h.dateText.setText(count);
        } else {
          h.dateText.setVisibility(View.GONE);
        }
      }

      // hidden files are drawn translucent
      float alpha = !TextUtils.isEmpty(t.title) && t.title.startsWith(".") ? 0.3F : 1.0F;
      // Alpha is set on every bind so a recycled view does not keep another item's transparency.
      h.thumbnail.setAlpha(alpha);
      ImageView thumbnailView = h.thumbnail;
      // Type 3 loads the album picture (thumbnail) directly, with no placeholder.
      if (type == 3) {
        Glide.with(c).
                load(t.thumbnail).into(thumbnailView);
      } else {
        ImageView badgeIcon = h.badgeIcon;
        boolean bd = t.isDirectory;
        if (bd) {
          // Folders get a tint, and files clear it further down, because recycled views would
          // otherwise keep the last filter.
          thumbnailView.setColorFilter(ContextCompat.getColor(c, R.color.file_folder_tint));
          // Any Glide request still pending for this view is cleared so it cannot overwrite the
          // folder icon later.
          Glide.with(c).clear(thumbnailView);
          thumbnailView.setImageResource(R.drawable.ic_picker_folder);

          badgeIcon.setVisibility(View.GONE);
        } else {
          thumbnailView.setColorFilter(null);
          IconDataParcelable iconDataParcelable = t.iconData;
          int layoutElementType = t.fileType;


          switch (layoutElementType) {
            // For types 8 and 14, null iconData shows the type's placeholder icon.
            case 8:if (iconDataParcelable == null) {
              Glide.with(c).clear(thumbnailView);
              thumbnailView.setImageResource(R.drawable.ic_picker_image);
              break;
            }
              // With the preference on, the image is loaded from iconData's path, and the type's
              // placeholder is shown while loading and on error.
              if (PreferenceHelper.getBoolean("showThumbs")) {
                Glide.with(h.itemView.getContext()).load(iconDataParcelable.path).placeholder(R.drawable.ic_picker_image).error(R.drawable.ic_picker_image).centerCrop().into(thumbnailView);
              } else {
                bindIcon(h,t);
              }
              break;
            case 14:
              if (iconDataParcelable == null) {
                Glide.with(c).clear(thumbnailView);
                thumbnailView.setImageResource(R.drawable.ic_picker_video);
                break;
              }
              if (PreferenceHelper.getBoolean("showThumbs")) {
                Glide.with(h.itemView.getContext()).
                        load(iconDataParcelable.path).placeholder(R.drawable.ic_picker_video).
                        error(R.drawable.ic_picker_video).centerCrop().into(thumbnailView);
              } else {
                bindIcon(h,t);
              }
              break;
            default:
              // Other file types use only the static icon from iconData, never a loaded thumbnail.
              if (iconDataParcelable != null)
                bindIcon(h,t);
          }

          // The badge is shown only for type 14.
          if (badgeIcon != null) {
            badgeIcon.setVisibility((layoutElementType == 14) ?
                    View.VISIBLE : View.GONE);
            badgeIcon.setImageResource(R.drawable.ic_picker_video_badge);
          }
        }
      }
    } else if (type == 4) {
      final SimpleViewHolder h = (SimpleViewHolder) holder;

      // The title is hidden in grid cells for type 8 and shown for all other types.
      h.titleText.setVisibility((t.fileType == 8) ?
              View.GONE : View.VISIBLE);
      h.titleText.setText(t.title);
      h.badgeIcon.setVisibility((t.fileType == 14) ?
              View.VISIBLE : View.GONE);
      if (this.selectionMode) {
        h.checkBox.setSelected(hashMap.containsKey(items.get(position).path));
        h.checkBox.setVisibility(View.VISIBLE);
      } else {
        h.checkBox.setVisibility(View.GONE);
      }

      // The thumbnail is loaded from its path only when the preference is on and iconData exists;
      // otherwise the static icon is used.
      if (PreferenceHelper.getBoolean("showThumbs") && t.iconData != null) {
        Glide.with(h.itemView.getContext()).
                load(t.iconData.path).centerCrop().into(h.thumbnail);
      } else {
        bindIcon(h,t);
      }
    }
  }

  @NonNull
  @Override
  public final RecyclerView.ViewHolder createContentViewHolder(int viewType, @NonNull ViewGroup parent) {

    // These numbers mirror getContentViewType: 1 loading, 2 list, 3 album grid and 4 plain grid;
    // any other value throws.
    if (viewType == 1) {
      final View view = MediaCallbackAdapter.inflateView(parent, R.layout.file_picker_item, parent,
              false);
      return new DetailViewHolder(view);
    } else if (viewType == 2) {
      final View view = MediaCallbackAdapter.inflateView(parent, R.layout.file_list_item,
              parent, false);
      return new DetailViewHolder(view);
    } else if (viewType == 3) {
      final View view = MediaCallbackAdapter.inflateView(parent, R.layout.file_album_grid_item, parent, false);
      return new DetailViewHolder(view);
    } else if (viewType == 4) {
      final View view = MediaCallbackAdapter.inflateView(parent, R.layout.file_grid_item, parent, false);
      return new SimpleViewHolder(view);
    } else
      throw new IllegalArgumentException(LinkOpener.concat(viewType, "Unknown viewType: "));
  }

  /**
   * Receives the adapter position; onItemLongClick's result becomes the long-click handled flag.
   */
  public interface ItemListener {
    void onItemClick(int i, LayoutElement t);
    boolean onItemLongClick(int i);
  }
}
