/*
 * Creates and binds child rows of junk items for an expandable list, and leaves group rows to
 * subclasses. Binding resolves the flat position against this adapter's itemList for the group and
 * child index. It then uses that same group index on expandableHelper's list to read the per-child
 * selection flag, so both lists must keep their groups in the same order. The icon is chosen by
 * the concrete JunkItem type, and the row then gets its name, optional description, formatted size
 * and three-state checkbox. The checkbox state comes from the adapter's checked set. Each created
 * holder gets a long-click listener and a back reference to this adapter.
 */
package app.expandable;

import app.checked.CheckedStateHolder;
import app.cloudsync.LongClickListener;
import app.expandablelist.ExpandableItemList;
import app.file2.UrlUtils;
import app.junk.JunkAppItem;
import app.junk.JunkImageItem;
import app.junk.JunkItem;
import app.junk.JunkLogItem;
import app.junk.JunkResidualItem;
import app.junk.PackageScanResult;
import app.mireria.MireRiaAdapter;
import app.navigation.PathNavigator;
import app.view.ViewUtils;
import app.viewholder.CheckableChildViewHolder;
import app.viewholder.ChildViewHolder;
import app.viewholder.GroupViewHolder;

import expandable.ExpandableGroup;
import expandable.ExpandableGroupSelection;
import expandable.ExpandableListPosition;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.welvelix.common.ui.view.PartialCheckBox;

import java.util.List;

/**
 * Binds junk child rows. The casts to MireRiaAdapter make this usable only when the concrete
 * adapter is a MireRiaAdapter.
 */
public abstract class JunkExpandableAdapter<GVH extends GroupViewHolder, CCVH extends CheckableChildViewHolder, T> extends ExpandableAdapter {

    /**
     * This is the list whose ExpandableGroupSelection groups hold the childSelected flags read
     * during binding.
     */
    public PathNavigator expandableHelper;
    public CheckedStateHolder<T> checkedStateHolder;

    public JunkExpandableAdapter(Object o) {
        super(o);
    }

    @Override
    public final void onBindChildViewHolder(ChildViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        CheckableChildViewHolder checkableChildViewHolder = (CheckableChildViewHolder) holder;
        ExpandableListPosition position = this.itemList.stateAt(flatPosition);
        // The group index from itemList is used on a different list. At that index the list must
        // hold an ExpandableGroupSelection, and its childSelected array must be longer than the
        // child index.
        ExpandableGroupSelection eg = (ExpandableGroupSelection) ((List) ((ExpandableItemList) this.expandableHelper.expandableList).groups).get(position.groupPos);
        int childPos = position.childPos;
        boolean checked = eg.childSelected[childPos];
        // The checkbox reference is fetched from the holder again on each bind before its state is
        // set, so a recycled holder shows this row's flag.
        checkableChildViewHolder.checkBox = checkableChildViewHolder.getCheckBox();
        checkableChildViewHolder.checkBox.setChecked(checked);
        ExpandableGroup checkedGroup = (ExpandableGroupSelection) group;
        MireRiaAdapter adapter = (MireRiaAdapter) this;
        MireRiaAdapter.JunkItemViewHolder viewHolder = (MireRiaAdapter.JunkItemViewHolder) checkableChildViewHolder;
        JunkItem junkItem = (JunkItem) checkedGroup.items.get(childIndex);
        ImageView iconView = viewHolder.iconView;
        // The checks run from JunkAppItem down to PackageScanResult and the first match wins, so
        // an item matching more than one type gets the earlier branch's icon.
        if (junkItem instanceof JunkAppItem) {
            JunkAppItem appItem = (JunkAppItem) junkItem;
            // An app item with a null or empty package name gets a fixed drawable; otherwise Glide
            // loads the image from the item itself into the view.
            if (TextUtils.isEmpty(appItem.packageName)) {
                iconView.setImageResource(2131232406);
            } else {
                ((RequestBuilder) Glide.with(iconView.getContext()).load(appItem).u(2131232336)).into(iconView);
            }
        } else if (junkItem instanceof JunkResidualItem) {
            iconView.setImageResource(2131232143);
        } else if (junkItem instanceof JunkImageItem) {
            JunkImageItem imageItem = (JunkImageItem) junkItem;
            ((RequestBuilder) Glide.with(iconView.getContext()).load(imageItem).u(2131232336)).into(iconView);
        } else if (junkItem instanceof JunkLogItem) {
            iconView.setImageResource(2131232453);
        } else if (junkItem instanceof PackageScanResult) {
            iconView.setImageResource(2131232648);
        } else {
            // Unmatched types are logged with their category, and the icon view is left as it was.
            String message = "Unknown junkItem when load icon, junkItem category: " + junkItem.category;
            MireRiaAdapter.LOG.error(message, null);
        }
        String name = junkItem.name;
        viewHolder.nameView.setText(name);
        boolean empty = TextUtils.isEmpty(junkItem.description);
        TextView descriptionView = viewHolder.descriptionView;
        // The view is set to GONE rather than INVISIBLE, so an empty or null description takes no
        // space in the row.
        if (!empty) {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(junkItem.description);
        } else {
            descriptionView.setVisibility(View.GONE);
        }
        // The size is read through get() at bind time and formatted by UrlUtils.formatSize with 1
        // as its first argument.
        String size = UrlUtils.formatSize(1, junkItem.size.get());
        viewHolder.sizeView.setText(size);
        // The partial checkbox follows the item's membership in the adapter's checkedItems, not
        // the childSelected flag used for checkBox above. Its state is 1 when the item is in the
        // set and 2 when it is not.
        boolean contains = adapter.checkedItems.contains(junkItem);
        PartialCheckBox checkBox = viewHolder.partialCheckBox;
        if (contains) {
            checkBox.setCheckState(1);
        } else {
            checkBox.setCheckState(2);
        }
        // A disabled item still shows its check state, but the box cannot be toggled.
        checkBox.setEnabled(!junkItem.disabled);
    }

    @Override
    public final ChildViewHolder onCreateChildViewHolder(ViewGroup parent) {
        MireRiaAdapter adapter = (MireRiaAdapter) this;
        // The view is inflated without attaching it to parent, because RecyclerView attaches row
        // views itself.
        View view = ViewUtils.inflate(parent, 2131559179, parent, false);
        MireRiaAdapter.JunkItemViewHolder holder = new MireRiaAdapter.JunkItemViewHolder(view);
        holder.itemView.setOnLongClickListener(new LongClickListener(1, adapter, holder));
        // Child holders get their adapter back reference here, just as the base class gives one to
        // group holders in onCreateViewHolder.
        holder.adapter = this;
        return holder;
    }
}
