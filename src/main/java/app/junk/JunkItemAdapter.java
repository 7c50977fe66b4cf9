/*
 * Binds the rows for individual junk files in an expandable list: the selection state from the
 * ExpandedItemIndex, an icon chosen by junk subtype, the title, an optional description, the
 * formatted size, a two-state checkbox driven by the owning JunkAdapter's selectedJunkFiles, and
 * the enabled state. Child holders are inflated from list_item_junk and given a long-click
 * listener. Both methods cast this to JunkAdapter, so the concrete subclass must be JunkAdapter,
 * and index must be set before any child is bound.
 */
package app.junk;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import android.view.LayoutInflater;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.welvelix.common.ui.view.PartialCheckBox;

import app.file2.UrlUtils;

import app.junk.ui.JunkAdapter;
import app.junk.ui.JunkItemLongClickListener;

import app.mireria.list.BaseViewHolder2;
import app.mireria.list.MireRiaCheckHolder;
import app.mireria.list.MireRiaItemHolder;

import expandable.ExpandableGroup;
import expandable.ExpandableGroupBase;
import expandable.ExpandableListPosition;

import junkitem.AdJunkItem;
import junkitem.CacheJunkItem;
import junkitem.GalleryJunkItem;
import junkitem.JunkFile;
import junkitem.ResidualJunkItem;
import junkitem.ResidualFileJunkItem;

import one.browser.video.downloader.web.navigation.R;

public abstract class JunkItemAdapter<GVH extends MireRiaItemHolder,
        CCVH extends MireRiaCheckHolder,
        T>
        extends ExpandableRecyclerAdapter {

    public JunkAdapter owner;
    public ExpandedItemIndex<T> index;

    public JunkItemAdapter(Object data) {
        super(data);
    }

    @Override
    public final void bindChildViewHolder(BaseViewHolder2 holder, int flatPos, ExpandableGroup group, int childIndex) {
        MireRiaCheckHolder itemHolder = (MireRiaCheckHolder) holder;
        // The flat position is decoded again here to read the selection from index.data, which is
        // a separate list from the group passed in.
        ExpandableListPosition elPos = items.getExpandableListPosition(flatPos);

        // The group at this index must be an ExpandableGroupBase, and its selected array must
        // cover childPos.
        ExpandableGroupBase selectionGroup = (ExpandableGroupBase) index.data.groups.get(elPos.groupPos);
        boolean selected = selectionGroup.selected[elPos.childPos];
        itemHolder.checkable = itemHolder.getCheckBox();
        itemHolder.checkable.setChecked(selected);

        ExpandableGroup childGroup = (ExpandableGroupBase) group;
        JunkAdapter adapter = (JunkAdapter) this;
        JunkAdapter.ChildViewHolder childHolder = (JunkAdapter.ChildViewHolder) itemHolder;
        // Items are taken from the group argument at childIndex, not from index.data.
        JunkFile junkItem = (JunkFile) childGroup.items.get(childIndex);
        ImageView iconView = childHolder.iconView;
        PartialCheckBox checkBox = childHolder.checkBox;
        TextView descriptionView = childHolder.subTitleView;
        // The first matching instanceof test chooses the icon. A cache item with an empty or null
        // package name gets the generic cache icon; otherwise Glide loads the item itself and
        // shows a placeholder until the image arrives.
        if (junkItem instanceof CacheJunkItem) {
            CacheJunkItem cacheItem = (CacheJunkItem) junkItem;
            if (TextUtils.isEmpty(cacheItem.packageName)) {
                iconView.setImageResource(R.drawable.ic_vector_estimated_apps_cache);
            } else {
                ((RequestBuilder) Glide.with(iconView.getContext()).load(cacheItem).placeholder(R.drawable.ic_vector_default_placeholder)).into(iconView);
            }
        } else if (junkItem instanceof AdJunkItem) {
            iconView.setImageResource(R.drawable.ic_vector_ad);
        } else if (junkItem instanceof ResidualJunkItem) {
            ResidualJunkItem junkFile = (ResidualJunkItem) junkItem;
            ((RequestBuilder) Glide.with(iconView.getContext()).load(junkFile).placeholder(R.drawable.ic_vector_default_placeholder)).into(iconView);
        } else if (junkItem instanceof GalleryJunkItem) {
            iconView.setImageResource(R.drawable.ic_vector_gallery);
        } else if (junkItem instanceof ResidualFileJunkItem) {
            iconView.setImageResource(R.drawable.ic_vector_residual_file);
        } else {
            // For unknown types the icon view is not changed; only a debug message with the
            // category is logged.
            JunkAdapter.LOG.d("Unknown junkItem when load icon, junkItem category: " + junkItem.categoryType, null);
        }
        childHolder.titleView.setText(junkItem.name);
        // TextUtils.isEmpty treats null as empty, so a missing description hides the view instead
        // of showing blank text.
        if (!TextUtils.isEmpty(junkItem.description)) {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(junkItem.description);
        } else {
            descriptionView.setVisibility(View.GONE);
        }
        // The size is passed through UrlUtils.formatSize with 1 as its first argument.
        childHolder.sizeView.setText(UrlUtils.formatSize(1, junkItem.size.get()));
        // The state is 1 when the file is in the owner's selectedJunkFiles and 2 otherwise; it is
        // applied after the earlier setChecked call on the holder's checkable view.
        if (adapter.selectedJunkFiles.contains(junkItem)) {
            checkBox.setCheckState(1);
        } else {
            checkBox.setCheckState(2);
        }
        // Disabled files show a checkbox that cannot be toggled.
        checkBox.setEnabled(!junkItem.disabled);
    }

    @Override
    public final BaseViewHolder2 onCreateChildViewHolder(ViewGroup parent) {
        JunkAdapter adapter = (JunkAdapter) this;
        // Inflates the junk item row into the parent without attaching it
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_junk, parent, false);
        // The holder wraps the inflated row; its view fields are the ones read during binding.
        JunkAdapter.ChildViewHolder holder = new JunkAdapter.ChildViewHolder(view);
        // The listener gets both the adapter and the holder, so a long press can act on this row's
        // position.
        holder.itemView.setOnLongClickListener(new JunkItemLongClickListener(adapter, holder));
        // This mirrors the controller that ExpandableRecyclerAdapter sets on group holders, so
        // child rows can reach this adapter too.
        holder.controller = this;
        return holder;
    }
}
