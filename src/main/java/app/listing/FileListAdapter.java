/*
 * Adapts a list of LayoutElement entries to RecyclerView rows in one of four layouts, chosen for
 * each position from compactMode, gridMode and the element's category. onCreateViewHolder inflates
 * the layout for a view type, and onBindViewHolder fills in the title, size, date, item count,
 * selection box and icon or thumbnail, reading the showFileSize and showThumbs preferences on
 * every bind. Row clicks and long clicks go to the optional ItemListener with the row's current
 * position. Selection state lives in the inherited selection map keyed by element path, and
 * commitSelection extends it over a range of positions.
 */
package app.listing;

import android.view.LayoutInflater;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.text.format.Time;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import app.fileops.Prefs;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jalnolin.adapters.data.IconDataParcelable;
import com.jalnolin.adapters.data.LayoutElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import one.browser.video.downloader.web.navigation.R;

public final class FileListAdapter extends SelectableAdapter<LayoutElement> {

	/**
	 * Receives row clicks; while listener is null, clicks do nothing and long clicks report as not
	 * handled.
	 */
	public interface ItemListener {

		void onItemClick(int i, LayoutElement item);

		boolean onItemLongClick(int position);
	}

	/**
	 * Set once in the constructor; when compactMode is false it chooses between view type 2 and
	 * the grid types 3 and 4.
	 */
	public final boolean gridMode;
	public ItemListener listener;
	/**
	 * When true, every position gets view type 1 whatever gridMode says.
	 */
	public boolean compactMode = false;

	public FileListAdapter(boolean gridMode) {

		this.gridMode = gridMode;
	}

	// 单击事件处理程序
	public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
			View.OnLongClickListener {

		public final ImageView iconView;

		public final TextView titleText;
		public final ImageView selectBox;
		public final ImageView videoBadge;

		/**
		 * Views are looked up by id in the inflated row, and findViewById gives null when a layout
		 * lacks an id, which is why binding null-checks some of these views.
		 */
		public ItemViewHolder(View itemView) {
			super(itemView);
			titleText = itemView.findViewById(R.id.tv_title);
			selectBox = itemView.findViewById(R.id.iv_select);
			videoBadge = itemView.findViewById(R.id.iv_video_type);
			iconView = itemView.findViewById(R.id.iv_icon);

			itemView.setOnClickListener(this);
			itemView.setOnLongClickListener(this);
		}

		@Override
		public final void onClick(View v) {

			if (FileListAdapter.this.listener == null) return;

			// The position is read when the click happens rather than kept from bind time, so it
			// follows inserts and removals made since the row was bound.
			int adapterPosition = getBindingAdapterPosition();
			FileListAdapter.this.listener.onItemClick(adapterPosition,
					(LayoutElement) getItem(adapterPosition));
		}

		@Override
		public final boolean onLongClick(View v) {

			if (FileListAdapter.this.listener == null) return false;

			int adapterPosition = getBindingAdapterPosition();
			LayoutElement element = (LayoutElement) getItem(adapterPosition);
			// Only the position reaches the listener, and its return value tells RecyclerView
			// whether the long click was consumed.
			return FileListAdapter.this.listener.onItemLongClick(adapterPosition);
		}
	}

	/**
	 * Used for view types 1, 2 and 3; its date, count and size views can be null, depending on the
	 * layout.
	 */
	public final class DirectoryViewHolder extends FileListAdapter.ItemViewHolder {
		public final TextView dateText;
		public final TextView countText;
		public final TextView sizeText;

		public DirectoryViewHolder(View itemView) {
			super(itemView);
			dateText = itemView.findViewById(R.id.tv_date);
			countText = itemView.findViewById(R.id.tv_file_count);
			sizeText = itemView.findViewById(R.id.tv_size);
		}
	}

	/**
	 * Used only for view type 4, the grid cells of elements whose category is neither 2 nor 3.
	 */
	public final class ImageVideoViewHolder extends FileListAdapter.ItemViewHolder {

		public ImageVideoViewHolder(View itemView) {
			super(itemView);
		}
	}

	@Override
	public final int getItemViewType(int position) {

		// Compact mode overrides grid mode. Example: with gridMode true, category 2 gives 3 and
		// category 5 gives 4; with gridMode false, every element gives 2.
		if (this.compactMode) return 1;

		LayoutElement element = (LayoutElement) this.items.get(position);
		return this.gridMode ?
				(element.category == 2 || element.category == 3) ? 3 : 4
				: 2;
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
															int viewType) {
		// Each view type has its own layout, and types 1 to 3 all create a DirectoryViewHolder so
		// binding can cast by type; any other value throws.
		if (viewType == 1) {
			View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);
			return new DirectoryViewHolder(listItem);
		} else if (viewType == 2) {
			View gridItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item, parent, false);
			return new FileListAdapter.DirectoryViewHolder(gridItem);
		} else if (viewType == 3) {
			View vsAddedContent = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_image_video_directory, parent, false);
			return new FileListAdapter.DirectoryViewHolder(vsAddedContent);
		} else if (viewType == 4) {
			View imageItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_image_video, parent, false);
			return new FileListAdapter.ImageVideoViewHolder(imageItem);
		} else {
			throw new IllegalArgumentException(
					app.compat.Template.concat(viewType, "Unknown viewType: "));
		}
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
		// The type is computed again here, and the casts below rely on it matching the type the
		// holder was created with.
		int viewType = this.getItemViewType(position);
		LayoutElement element = (LayoutElement) this.getItem(position);
		HashMap<String, LayoutElement> selectedItems = this.selection;
		if (viewType == 2 || viewType == 1 || viewType == 3) {
			DirectoryViewHolder holder = (DirectoryViewHolder) rawHolder;
			View itemView = holder.itemView;
			TextView dateText = holder.dateText;
			TextView countText = holder.countText;
			ImageView videoBadge = holder.videoBadge;
			ImageView selectBox = holder.selectBox;
			TextView sizeText = holder.sizeText;
			ImageView iconView = holder.iconView;
			Context context = itemView.getContext();
			// The box is shown only in selection mode, checked when the element's path is a key in
			// the selection map.
			if (this.selectionMode) {
				selectBox.setSelected(selectedItems.containsKey(((LayoutElement) this.items.get(position)).path));
				selectBox.setVisibility(View.VISIBLE);
			} else {
				selectBox.setVisibility(View.GONE);
			}

			int sz;
			if (countText != null) {
				sz = element.childCount;
				countText.setText(context.getResources().getQuantityString(R.plurals.items, sz, sz));
				// The count is formatted for every element but shown only for directories.
				countText.setVisibility(element.isDirectory ? View.VISIBLE : View.GONE);
			}

			TextView titleView = holder.titleText;
			long modified = element.date, size = element.size;
			boolean isDirectory = element.isDirectory;
			IconDataParcelable iconData = element.iconData;
			titleView.setText(element.title);
			if (sizeText != null) {
				// The size shows only for files with a size of zero or more, and only while the
				// showFileSize preference is on.
				if (Prefs.getPref("showFileSize") && !isDirectory && size >= 0L) {
					sizeText.setVisibility(View.VISIBLE);
					sizeText.setText(Formatter.formatFileSize(context, size));
				} else {
					sizeText.setVisibility(View.GONE);
				}
			}

			if (dateText != null) {
				// A date of zero or less counts as unknown and hides the date view.
				if (modified > 0L) {
					dateText.setVisibility(View.VISIBLE);
					Time modifiedTime = new Time();
					modifiedTime.set(modified);
					Time now = new Time();
					now.setToNow();
					// Time only for today, date within this year, date with year otherwise
					dateText.setText(DateUtils.formatDateTime(context, modified,
							modifiedTime.year != now.year ? 526868
									: modifiedTime.yearDay != now.yearDay ? 526864 : 526849));
				} else {
					dateText.setVisibility(View.GONE);
				}
			}

			// Icons of titles that start with a dot are drawn at 0.3 alpha; null or empty titles
			// stay fully opaque.
			iconView.setAlpha(!TextUtils.isEmpty(element.title) && element.title.startsWith(".")
					? 0.3F : 1.0F);
			switch (viewType) {
				case 1:
				case 2:
					// Directories clear any pending Glide load first, so a late thumbnail cannot
					// replace the folder icon in a recycled row; the return then skips the badge
					// update further down.
					if (isDirectory) {
						iconView.setColorFilter(ContextCompat.getColor(context, R.color.primary_blue));
						Glide.with(context).clear(iconView);
						iconView.setImageResource(R.drawable.ic_vector_folder);
						videoBadge.setVisibility(View.GONE);
						return;
					} else {
						// Files remove the folder tint that a recycled directory row may still
						// carry.
						iconView.setColorFilter(null);
						switch (element.fileType) {
							case 8:
								// Without icon data the type's placeholder icon is shown.
								if (iconData == null) {
									Glide.with(context).clear(iconView);
									iconView.setImageResource(R.drawable.ic_vector_image);
									break;
								}
								// With thumbnails off, bindIcon shows the element's own icon
								// resource instead of loading iconData.path.
								if (!Prefs.getPref("showThumbs")) {
									bindIcon(holder, element);
									break;
								}
								// Glide loads the file at iconData.path, center-cropped, and shows
								// the image placeholder both while loading and on error.
								RequestBuilder request1 =
										(RequestBuilder) ((RequestBuilder) Glide.with(holder.itemView.getContext())
												.load(iconData.path)
												.placeholder(R.drawable.ic_vector_image))
												.error(R.drawable.ic_vector_image);
								((RequestBuilder) request1.centerCrop()).into(iconView);
								break;
							case 14:
								if (iconData == null) {
									Glide.with(context).clear(iconView);
									iconView.setImageResource(R.drawable.ic_vector_video);
									break;
								}
								if (Prefs.getPref("showThumbs")) {
									RequestBuilder request =
											(RequestBuilder) ((RequestBuilder) Glide.with(holder.itemView.getContext())
													.load(iconData.path)
													.placeholder(R.drawable.ic_vector_video))
													.error(R.drawable.ic_vector_video);
									((RequestBuilder) request.centerCrop()).into(iconView);
								} else {
									bindIcon(holder, element);
								}
								break;
							default:
								// Other file types show the icon from iconData, and without
								// iconData the icon view is left unchanged.
								if (iconData != null) {
									bindIcon(holder, element);
								}
						}
					}
					// Reached only for files; the play badge is visible only for fileType 14.
					if(videoBadge != null) {
						videoBadge.setVisibility(element.fileType == 14 ? View.VISIBLE : View.GONE);
						videoBadge.setImageResource(R.drawable.ic_play);
					}
					break;
				case 3:
					// View type 3 loads the element's thumbnail through Glide, with no tint change
					// and no placeholder.
					Glide.with(context)
							.load(element.thumbnail)
							.into(iconView);
					break;
			}

		} else if (viewType == 4) {
			ImageVideoViewHolder holder = (ImageVideoViewHolder) rawHolder;
			View title = holder.titleText;
			ImageView selectBox = holder.selectBox;
			int fileType = element.fileType;
			IconDataParcelable icon = element.iconData;
			// In type 4 cells the title is hidden for fileType 8, and the play badge marks
			// fileType 14.
			title.setVisibility(fileType == 8 ? View.GONE : View.VISIBLE);
			holder.titleText.setText(element.title);
			holder.videoBadge.setVisibility(element.fileType == 14 ? View.VISIBLE : View.GONE);
			if (this.selectionMode) {
				selectBox.setSelected(selectedItems.containsKey(((LayoutElement) this.items.get(position)).path));
				selectBox.setVisibility(View.VISIBLE);
			} else {
				selectBox.setVisibility(View.GONE);
			}

			// Thumbnails load from icon.path only when showThumbs is on and icon data exists;
			// otherwise bindIcon runs, and it does nothing when iconData is null.
			if (Prefs.getPref("showThumbs") && icon != null) {
				RequestBuilder request =
						(RequestBuilder) Glide.with(holder.itemView.getContext())
								.load(icon.path)
								.centerCrop();
				request.into(holder.iconView);
			} else {
				bindIcon(holder, element);
			}
		}

	}

	/**
	 * Icon data of type 1 shows its loadingImage, any other type shows its image resource, and
	 * null icon data leaves the view as it was.
	 */
	public static void bindIcon(FileListAdapter.ItemViewHolder holder, LayoutElement element) {

		IconDataParcelable icon = element.iconData;
		if (icon == null) return;
		if (icon.type != 1) holder.iconView.setImageResource(icon.image);
		else holder.iconView.setImageResource(icon.loadingImage);
	}

	/**
	 * Selection entries are keyed by path, so elements that share a path share one selection
	 * state.
	 */
	@Override
	public final String getKey(Object object) {

		return ((LayoutElement) object).path;
	}

	/**
	 * Returns a new list, so callers can change it without touching the selection; its order
	 * follows the map's iteration, not adapter positions.
	 */
	public final ArrayList<LayoutElement> getSelectedItems() {

		Collection<LayoutElement> selected = selection.values();
		return new ArrayList<>(selected);
	}

	/**
	 * Fills the gap between the lowest and highest selected positions. With 5 and 2 selected,
	 * indices 2 to 5 are checked and toggleSelection is called for each unselected one, such as 3 and 4. Does
	 * nothing when no position is recorded.
	 */
	public final void commitSelection() {
		ArrayList<Integer> selectedPositions = this.selectedPositions;
		// -1 means no position has been seen yet; it stays -1 only when selectedPositions is
		// empty.
		int smallestPosition = -1;
		int largestPosition = -1;

		for (int position : selectedPositions) {
			if (smallestPosition == -1 || smallestPosition > position) {
				smallestPosition = position;
			}

			if (largestPosition == -1 || largestPosition < position) {
				largestPosition = position;
			}
		}

		if (smallestPosition >= 0) {
			for (int index = smallestPosition; index <= largestPosition; ++index) {
				// Each index is looked up in items, so the recorded positions must still fall
				// within the current list.
				String key = ((LayoutElement) this.items.get(index)).path;
				if (!this.selection.containsKey(key)) {
					this.toggleSelection(index);
				}
			}
		}
	}
}
