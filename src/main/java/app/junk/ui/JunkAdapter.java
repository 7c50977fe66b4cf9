/*
 * Drives an expandable RecyclerView list of junk groups whose children are JunkFile entries, each
 * group having a tri-state checkbox. Selection lives in one shared set, selectedJunkFiles.
 * JunkCheckClickListener toggles a group through setGroupSelected, which updates the set, redraws
 * visible child rows and hands a copy to the listener. bindGroupViewHolder recomputes each group
 * checkbox from the same set, and the arrow rotation follows the expanded flags in the index data.
 */
package app.junk.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.TextView;

import app.junk.ExpandedItemIndex;
import app.junk.JunkItemAdapter;
import app.mireria.list.MireRiaCheckHolder;
import app.mireria.list.MireRiaItemHolder;
import app.lifecycle2.Logger2;
import app.file2.UrlUtils;
import com.belrovio.mireria.ui.activity.JunkSizeListener;
import com.belrovio.mireria.ui.view.MireRiaPartialCheckBox;
import com.welvelix.common.ui.view.PartialCheckBox;
import expandable.ExpandableGroup;
import expandable.ExpandableGroupList;
import expandable.ExpandableListPosition;
import junkgroup.JunkGroup;
import junkitem.JunkFile;
import one.browser.video.downloader.web.navigation.R;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class JunkAdapter extends JunkItemAdapter {
    public static final Logger2 LOG = Logger2.create(JunkAdapter.class);
    /**
     * A child counts as selected when this set contains it, so matching depends on JunkFile equals
     * and hashCode. bindGroupViewHolder reads it for every group it binds.
     */
    public HashSet<JunkFile> selectedJunkFiles;
    /**
     * May be null, and each use in this adapter and its listeners checks it first. Its activity
     * hosts the dialogs opened from rows.
     */
    public JunkSizeListener listener;
    
    public JunkAdapter() {
		super(null);
        // The index pairs the inherited items list with this adapter. Its data holds the group
        // list and the expanded flags that setGroupSelected and bindGroupViewHolder read.
        this.index = new ExpandedItemIndex<>(this.items, this);
		this.owner = this;
        this.setHasStableIds(true);
    }
    
    
    /**
     * Marks or unmarks every file of the group at once. Selecting an already selected group leaves
     * the set unchanged, since a HashSet ignores duplicates.
     */
    public final void setGroupSelected(ExpandableGroup<JunkFile> group, boolean selected) {
        List<JunkFile> items = group.items;
        if (selected) {
            // The shown constructor does not create selectedJunkFiles, so it must be assigned
            // before this runs.
            this.selectedJunkFiles.addAll(items);
        } else {
            this.selectedJunkFiles.removeAll(items);
        }

        ExpandableGroupList<JunkFile> helper = this.index.data;
        // The group must be one held in the index data. Otherwise indexOf gives -1 and reading
        // expanded[-1] throws ArrayIndexOutOfBoundsException.
        int groupIndex = helper.groups.indexOf(group);
        // Collapsed or empty groups have no child rows on screen, so no refresh is sent. The group
        // row itself is never refreshed here.
        if (helper.expanded[groupIndex] && items.size() > 0) {
			int flatGroupPos = this.items.getFlatPositionOfGroup(group);
			int fromFlatPos = flatGroupPos + 1;
			// Child rows follow their group row. For example, a group at flat position 4 with 3
			// files gives from 5 and to 8, so rows 5 to 7 are redrawn.
			int toFlatPos = items.size() + fromFlatPos;
			this.notifyItemRangeChanged(fromFlatPos, toFlatPos - fromFlatPos);
        }

        JunkSizeListener listener = this.listener;
        if (listener != null) {
			// The listener gets a copy, so later changes to selectedJunkFiles do not alter what it
			// received.
			listener.onSelectionChanged(new HashSet(selectedJunkFiles));
        }
    }

    
	@Override
	public final long getItemId(int flatPosition) {
		ExpandableListPosition position = this.items.getExpandableListPosition(flatPosition);
		return position.type == 2 ? ("group://" + position.groupPos).hashCode() : ("child://" + position.groupPos + "/" + position.childPos).hashCode();
	}

    
	@Override
	public final MireRiaItemHolder onCreateGroupViewHolder(ViewGroup parent) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_junk_header, parent, false);
		return new GroupViewHolder(view);
	}

    @Override
    public final void bindGroupViewHolder(MireRiaItemHolder holder, final int flatPosition, ExpandableGroup group) {
		GroupViewHolder groupHolder = (GroupViewHolder) holder;
        JunkGroup junkGroup = (JunkGroup) group;
        ImageView igItem = groupHolder.iconView;
        View viewPermission = groupHolder.grantPermissionView;
        TextView tvTitle = groupHolder.titleView;
        ImageView igArrow = groupHolder.arrowView;
        PartialCheckBox cbSelect = groupHolder.checkBox;

        int category = junkGroup.category;
        String title = junkGroup.title;
        boolean requirePermission = junkGroup.permissionRequired;

        int iconResId = 0;

        // Category 3, and any value not listed, falls to the default branch, which logs an error
        // and leaves iconResId at 0.
        switch (category) {
            case 0:
                iconResId = R.drawable.ic_vector_item_cache;
                break;
            case 1:
                iconResId = R.drawable.ic_vector_item_ad;
                break;
            case 2:
                iconResId = R.drawable.ic_vector_item_apk;
                break;
            case 4:
                iconResId = R.drawable.ic_vector_item_residual_file;
                break;
            case 5:
                iconResId = R.drawable.ic_vector_item_more;
                break;

            default:
                String message = "Unknown category when load group icon, category: " + category;
                LOG.error(message, null);
        }

        // Unknown categories leave the current icon untouched
        if (iconResId != 0) {
            igItem.setImageResource(iconResId);
        }

        if (junkGroup.size > 0) {
			igArrow.setVisibility(View.VISIBLE);
			cbSelect.setEnabled(true);
		} else {
			igArrow.setVisibility(View.INVISIBLE);
			// With no bytes, the box stays usable only when permission is missing. A click can
			// then still reach the usage access dialog through JunkCheckClickListener.
			cbSelect.setEnabled(requirePermission);
		}

        // Stops any arrow rotation still running on a recycled holder, which would otherwise
        // overwrite the rotation set below.
        igArrow.animate().cancel();

        ExpandableGroupList<JunkFile> helper = this.index.data;
        int groupIndex = helper.groups.indexOf(group);
        // 180 degrees marks an expanded group and 360 a collapsed one. These are the same end
        // values the holder animates to in onSelected and onDeselected.
        if (helper.expanded[groupIndex]) {
			igArrow.setRotation(180.0F);
		} else {
			igArrow.setRotation(360.0F);
		}

        if (TextUtils.isEmpty(title)) {
			tvTitle.setText("");
		} else {
			tvTitle.setText(title);
		}

        viewPermission.setVisibility(requirePermission ? View.VISIBLE : View.GONE);
        groupHolder.permissionTriangleView.setVisibility(requirePermission ? View.VISIBLE : View.GONE);

        groupHolder.sizeView.setText(UrlUtils.formatSize(1, junkGroup.size));

        // The loop stops as soon as both a selected and an unselected file are seen, because the
        // state is then partial. An empty group keeps allSelected true, so it shows as checked
        // unless permission is required.
        boolean allSelected = true;
        boolean anySelected = false;

        Iterator iterator = group.items.iterator();

        while (iterator.hasNext()) {
            Object o = iterator.next();
            JunkFile junkFile = (JunkFile) o;
            if (!this.selectedJunkFiles.contains(junkFile)) {
                allSelected = false;
            } else {
                anySelected = true;
            }

            if (!allSelected && anySelected) {
                break;
            }
        }

        // 1 = checked, 2 = unchecked, 3 = partially checked
        if (requirePermission) {
			cbSelect.setCheckState(2);
		} else if (allSelected) {
			cbSelect.setCheckState(1);
		} else if (anySelected) {
			cbSelect.setCheckState(3);
		} else {
			cbSelect.setCheckState(2);
		}

        // New listeners on every bind tie clicks to the group currently shown in this recycled
        // holder. DialogClickListener does not use the position it is given.
        cbSelect.setOnClickListener(new JunkCheckClickListener(this, groupHolder, junkGroup));
        viewPermission.setOnClickListener(new DialogClickListener(this, flatPosition));
    }


    public static final class GroupViewHolder extends MireRiaItemHolder {

        public final ImageView arrowView;
        public final ImageView iconView;
        public final TextView titleView;
        public final TextView sizeView;
        public final PartialCheckBox checkBox;
        public final View grantPermissionView;
        public final View permissionTriangleView;

        public GroupViewHolder(View view) {
            super(view);
            this.arrowView = view.findViewById(R.id.iv_arrow);
            this.iconView = view.findViewById(R.id.iv_icon);
            this.titleView = view.findViewById(R.id.tv_title);
            this.sizeView = view.findViewById(R.id.tv_size);
            this.checkBox = view.findViewById(R.id.cb_select);
            this.grantPermissionView = view.findViewById(R.id.v_grant_permission);
            this.permissionTriangleView = view.findViewById(R.id.iv_permission_triangle);
        }

        @Override
        public final void onDeselected() {
            // Rotating on to 360 instead of back to 0 turns the arrow forward from 180 when a
            // group collapses.
            ViewPropertyAnimator animator = this.arrowView.animate().rotation(360.0F).setDuration(300L);
            animator.start();
        }

        @Override
        public final void onSelected() {
            ViewPropertyAnimator animator = this.arrowView.animate().rotation(180.0F).setDuration(300L);
            animator.start();
        }
    }

    public static final class ChildViewHolder extends MireRiaCheckHolder {

        public final ImageView iconView;
        public final TextView titleView;
        public final TextView subTitleView;
        public final TextView sizeView;
        public final MireRiaPartialCheckBox checkBox;

        public ChildViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            this.iconView = view.findViewById(R.id.iv_icon);
            this.titleView = view.findViewById(R.id.tv_title);
            this.subTitleView = view.findViewById(R.id.tv_sub_title);
            this.sizeView = view.findViewById(R.id.tv_size);
            this.checkBox = view.findViewById(R.id.pcb_state);
        }

        @Override
        public final MireRiaPartialCheckBox getCheckBox() {
            return checkBox;
        }
    }
}
