package app.provider;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

import app.entity.SettingItem;

/**
 * A list of rows of several kinds: each kind (the row's getItemType) is laid out with the layout
 * registered for it through addItemType, and rows are added with addItem.
 */
public abstract class ItemProvider<T extends SettingItem> extends BaseQuickAdapter<T, BaseViewHolder> {
    private final SparseIntArray layouts = new SparseIntArray();

    public ItemProvider() {
        super(0, new ArrayList<>());
    }

    /** Rows of this type are inflated from this layout. */
    public void addItemType(int type, @LayoutRes int layoutResId) {
        layouts.put(type, layoutResId);
    }

    public void addItem(T item) {
        addData(item);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getData().get(position).getItemType();
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, layouts.get(viewType));
    }
}
