/*
 * Keeps the header of the current group pinned above an expandable RecyclerView. setup() must run
 * first: it adds a FrameLayout holding a group view holder from the adapter, then registers a
 * scroll listener and a data observer. On each scroll, the first visible item's group is found and
 * the header is rebound only when that group's flat position differs from stickyPosition.
 * updateHeaderOffset then slides the header up as the next group's row reaches it. Insertions and
 * removals at or before stickyPosition reset it to -1, which forces a rebind on the next scroll.
 */
package ui;

import app.dispatch2.ClickDispatcher2;
import app.dispatch2.RunnableDispatcher;
import app.junk.ExpandableRecyclerAdapter;
import app.mireria.list.BaseViewHolder2;
import app.mireria.list.MireRiaItemHolder;
import expandable.ExpandableGroup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class StickyHeaderHelper<GVH extends MireRiaItemHolder, CVH extends BaseViewHolder2, T> {
   @NonNull
   public final ViewGroup container;
   @NonNull
   public final RecyclerView recyclerView;
   @NonNull
   public final ExpandableRecyclerAdapter<GVH, CVH, T> adapter;
   /**
    * Flat position of the group now bound to headerHolder; -1 means nothing is bound or the
    * binding is out of date.
    */
   public int stickyPosition = -1;
   public GVH headerHolder;

   public StickyHeaderHelper(@NonNull ViewGroup container, @NonNull RecyclerView recyclerView, @NonNull ExpandableRecyclerAdapter<GVH, CVH, T> adapter) {
      this.container = container;
      this.recyclerView = recyclerView;
      this.adapter = adapter;
   }

   /**
    * headerHolder is read here, so this must not be called before setup() has created it.
    */
   public static void bindHeader(StickyHeaderHelper helper, int position) {
      helper.adapter.onBindViewHolder(helper.headerHolder, position);
      View container = helper.container;
      View parent = (ViewGroup) container.getParent();
      // Exactly the parent's width, at most the parent's height
      container.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.AT_MOST));
   }

   public static void updateHeaderOffset(StickyHeaderHelper helper) {
      int position = helper.findFirstVisiblePosition();
      // Without a visible item, the header stays at its resting offset of 0.
      if (position == -1) {
         helper.headerHolder.itemView.setY(0.0F);
      } else {
         position += 1;
         RecyclerView recycler = helper.recyclerView;
         RecyclerView.ViewHolder viewHolder = recycler.findViewHolderForAdapterPosition(position);
         // Only a group holder directly after the first visible item can push the header. For
         // example, childTop 120, header height 100 and padding 40 give min(0, -20), which lifts
         // the header by 20 px; childTop 200 gives 60, which is clamped to 0.
         if (viewHolder instanceof MireRiaItemHolder) {
            int childTop = viewHolder.itemView.getTop();
            int headerHeight = helper.headerHolder.itemView.getMeasuredHeight();
            int paddingTop = recycler.getPaddingTop();
            int top = Math.min(0, childTop - headerHeight - paddingTop);
            helper.headerHolder.itemView.setY((float)top);
         } else {
            helper.headerHolder.itemView.setY(0.0F);
         }
      }
   }

   public final void setup() {
      FrameLayout groupContainer = new FrameLayout(this.recyclerView.getContext());
      ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      // The top margin equals the list's top padding, so at offset 0 the header starts where the
      // list content starts.
      params.setMargins(0, this.recyclerView.getPaddingTop(), 0, 0);
      groupContainer.setLayoutParams(params);
      this.container.addView(groupContainer);
      this.headerHolder = this.adapter.onCreateGroupViewHolder(groupContainer);
      groupContainer.addView(this.headerHolder.itemView);
      this.headerHolder.itemView.setOnClickListener(new ClickDispatcher2(this, 11));
      this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
         @Override
         public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            int firstPos = StickyHeaderHelper.this.findFirstVisiblePosition();
            if (firstPos != -1) {
               ExpandableGroup<T> firstObject = StickyHeaderHelper.this.adapter.getGroupItem(firstPos);
               int stickyPos = StickyHeaderHelper.this.adapter.items.getFlatPositionOfGroup(firstObject);
               if (StickyHeaderHelper.this.stickyPosition != stickyPos) {
                  StickyHeaderHelper.bindHeader(StickyHeaderHelper.this, stickyPos);
                  StickyHeaderHelper.this.stickyPosition = stickyPos;
               }

               StickyHeaderHelper.updateHeaderOffset(StickyHeaderHelper.this);
               StickyHeaderHelper.this.headerHolder.itemView.invalidate();
            }
         }
      });
      this.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
         @Override
         public final void onChanged() {
            StickyHeaderHelper.this.recyclerView.postDelayed(new RunnableDispatcher(StickyHeaderHelper.this, 11), 1L);
         }

         @Override
         public final void onItemRangeChanged(int positionStart, int itemCount) {
            // A change is rebound only when the range covers stickyPosition; changes elsewhere
            // leave the header as it is.
            if (StickyHeaderHelper.this.stickyPosition >= positionStart && StickyHeaderHelper.this.stickyPosition < positionStart + itemCount) {
               ExpandableGroup<T> item = StickyHeaderHelper.this.adapter.getGroupItem(StickyHeaderHelper.this.stickyPosition);
               StickyHeaderHelper.bindHeader(StickyHeaderHelper.this, StickyHeaderHelper.this.adapter.items.getFlatPositionOfGroup(item));
            }

         }

         @Override
         public final void onItemRangeInserted(int positionStart, int itemCount) {
            // Anything inserted at or before the sticky group shifts its flat position, so the
            // value is dropped instead of adjusted.
            if (positionStart <= StickyHeaderHelper.this.stickyPosition) {
               StickyHeaderHelper.this.stickyPosition = -1;
            }

         }

         @Override
         public final void onItemRangeRemoved(int positionStart, int itemCount) {
            if (positionStart <= StickyHeaderHelper.this.stickyPosition) {
               StickyHeaderHelper.this.stickyPosition = -1;
            }

         }
      });
   }

   public final int findFirstVisiblePosition() {
      RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
      if (layoutManager instanceof LinearLayoutManager) {
         // LinearLayoutManager returns -1 when nothing is visible; other layout managers fall back
         // to the first child view, and -1 when there is none.
         return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
      } else {
         View firstChild = this.recyclerView.getChildAt(0);
         return firstChild == null ? -1 : this.recyclerView.getChildAdapterPosition(firstChild);
      }
   }
}
