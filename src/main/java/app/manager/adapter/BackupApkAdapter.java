/*
 * Shows backup APKs as expandable groups, each with a header row and one child row per backup.
 * Child rows either show a message for an EmptyBackupApkViewModel placeholder or the APK's icon,
 * name, package, date, version and action buttons. The header title and count come from the
 * group's first item. The arrow rotation is set from the expansion state on bind and animated by
 * the holder's selection callbacks. Ids are derived from group index or APK path, which keeps them
 * stable for the stable-id mode set in the constructor.
 */
package app.manager.adapter;

import app.junk.ExpandableRecyclerAdapter;
import app.mireria.list.BaseViewHolder2;
import app.mireria.list.MireRiaItemHolder;
import expandable.ExpandableGroupList;
import app.media.MediaCallbackAdapter;
import app.ui.listener.ShortcutClickListener;
import androidx.core.content.ContextCompat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.belrovio.appmanager.R;
import com.belrovio.appmanager.model.BackupApk;
import com.belrovio.appmanager.model.EmptyBackupApkViewModel;

import expandable.ExpandableGroup;
import expandable.ExpandableListPosition;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** 专门为备份apk列表提供数据绑定和视图创建功能 */
public final class BackupApkAdapter extends ExpandableRecyclerAdapter {

    public ClickListener clickListener;
    public final Context context;
    /**
     * The superclass starts with null as its data. Stable ids rely on getItemId below.
     */
    public BackupApkAdapter(Context context) {
        super(null);
        this.context = context;
        setHasStableIds(true);
    }

    @Override
    public void bindChildViewHolder(BaseViewHolder2 holder, int flatPos, ExpandableGroup group , int childIdx) {
        var apkHolder = (BackupApkViewHolder) holder;
        var apk       = (BackupApk) group.items.get(childIdx);

        if (apk == null) return;

        // Only the last child of a group shows the last divider, and every other child shows the
        // normal divider.
        if (childIdx == group.items.size() - 1) {
            apkHolder.lastDivider.setVisibility(View.VISIBLE);
            apkHolder.divider.setVisibility(View.GONE);
        } else {
            apkHolder.lastDivider.setVisibility(View.GONE);
            apkHolder.divider.setVisibility(View.VISIBLE);
        }

        // A placeholder child hides the icon, buttons and info section and shows only its message.
        if (apk instanceof EmptyBackupApkViewModel) {
            apkHolder.emptyView.setVisibility(View.VISIBLE);
            apkHolder.iconView.setVisibility(View.GONE);
            apkHolder.deleteButton.setVisibility(View.GONE);
            apkHolder.shareButton.setVisibility(View.GONE);
            apkHolder.infoSection.setVisibility(View.GONE);
            apkHolder.emptyTextView.setText(((EmptyBackupApkViewModel) apk).message);
        } else {
            
            // 加载图标
            ((RequestBuilder) Glide.with(context)
                 .load(group.items.get(childIdx))
                 .placeholder(R.drawable.ic_vector_default_placeholder))
                 .into(apkHolder.iconView);

            
            apkHolder.emptyView.setVisibility(View.GONE);
            apkHolder.infoSection.setVisibility(View.VISIBLE);
            apkHolder.iconView.setVisibility(View.VISIBLE);
            apkHolder.deleteButton.setVisibility(View.VISIBLE);
            apkHolder.shareButton.setVisibility(View.VISIBLE);
            apkHolder.nameView.setText(apk.appName);
            // versionView receives the package name and installerView receives the version name.
            apkHolder.versionView.setText(apk.packageName);
            TextView dateView    = apkHolder.dateView;
            long     lastModified = apk.lastModified;
            Calendar calendar    = Calendar.getInstance();
            // The modification time is shown as a yyyy/MM/dd date in the default locale, e.g.
            // "2020/03/15". A new formatter is created on each bind.
            DateFormat format    = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
            calendar.setTimeInMillis(lastModified);
            dateView.setText(format.format(calendar.getTime()));
            apkHolder.installerView.setText(apk.versionName);

            // The delete button and the whole row get new listeners on each bind, with action
            // codes 0 and 1 and the current apk.
            apkHolder.deleteButton.setOnClickListener(new ApkClickListener(0 , this , apk));
            apkHolder.itemView.setOnClickListener(new ShortcutClickListener(this , apk , 1));
        }
    }

    @Override
    public void bindGroupViewHolder(MireRiaItemHolder holder, int flatPos, ExpandableGroup group) {
        var viewHolder = (HeaderViewHolder) holder;
        var apk        = (BackupApk) group.items.get(0);

        if (apk == null) return;

        // A group holding only a placeholder reports 0, while a real group reports its item count.
        int counts = apk instanceof EmptyBackupApkViewModel ? 0 : group.items.size();
        int color  = ContextCompat.getColor(context, R.color.highlight_text);

        // The first item's install state picks the title string: 0 (installed) selects one
        // string, any other value the other. Both strings get the count.
        if (apk.installState == 0) {
            viewHolder.titleView.setText(context.getResources().getString(R.string.title_backup_installed, counts));
        } else {
            viewHolder.titleView.setText(context.getResources().getString(R.string.title_backup_not_installed, counts));
        }
        viewHolder.titleView.setTextColor(color);
        viewHolder.arrowView.setColorFilter(color);

        // Any running arrow animation is cancelled first, so it cannot overwrite the rotation set
        // below on a recycled holder.
        viewHolder.arrowView.animate().cancel();

        // 根据当前展开状态设置箭头方向
        ExpandableGroupList    expandableList = this.expansionHelper.data;
        // The flat adapter position is mapped to its group so the group's expanded flag can be
        // read.
        ExpandableListPosition pos            = expandableList.getExpandableListPosition(flatPos);
        // 180 means expanded and 360 means collapsed. These are the same end values that
        // onDeselected (expand) and onSelected (collapse) animate to, so a later animation starts
        // from a consistent angle.
        boolean                expanded       = expandableList.expanded[pos.groupPos];
        if (expanded) {
            viewHolder.arrowView.setRotation(180f); // 展开状态
        } else {
            viewHolder.arrowView.setRotation(360f); // 折叠状态
        }
    }

    @Override
    public BaseViewHolder2 onCreateChildViewHolder(ViewGroup parent) {
        var view = MediaCallbackAdapter.inflateView(parent, R.layout.list_item_backup_item, parent, false);
        return new BackupApkViewHolder(view);
    }

    @Override
    public long getItemId(int flatPos) {
        ExpandableListPosition pos = items.getExpandableListPosition(flatPos);
        if (pos.type == 2) {
            return ("group://" + pos.groupPos).hashCode();
        } else {
            var apk = (BackupApk) ((ExpandableGroup) items.groups.get(pos.groupPos)).items.get(pos.childPos);
            if (!(apk instanceof EmptyBackupApkViewModel)) {
                return apk.apkPath.hashCode();
            } else {
                return ("child://" + "empty/" + pos.groupPos).hashCode();
            }
        }
    }

    @Override
    public MireRiaItemHolder onCreateGroupViewHolder(ViewGroup parent) {
        var view = MediaCallbackAdapter.inflateView(parent, R.layout.list_item_backup_group, parent, false);
        return new HeaderViewHolder(view);
    }

    /**
     * Header holder whose callbacks animate the arrow over 300 ms: onDeselected to 180 degrees and
     * onSelected to 360.
     */
    public static final class HeaderViewHolder extends MireRiaItemHolder {

        public final TextView  titleView;
        public final ImageView arrowView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.text_name);
            this.arrowView = itemView.findViewById(R.id.arrow_icon);
        }

        @Override
        public void onDeselected() {
            // The target angles must stay in step with the values set in bindGroupViewHolder.
            arrowView.animate().rotation(180f).setDuration(300).start();
        }

        @Override
        public void onSelected() {
            arrowView.animate().rotation(360f).setDuration(300).start();
        }

    }

    /**
     * These field initializers run after super(view) returns, so itemView is already set when they
     * look up the child views.
     */
    public static final class BackupApkViewHolder extends BaseViewHolder2 {

        public final TextView  nameView      = itemView.findViewById(R.id.text_name);
        public final TextView  versionView   = itemView.findViewById(R.id.text_version);
        public final TextView  dateView      = itemView.findViewById(R.id.text_date);
        public final TextView  installerView = itemView.findViewById(R.id.text_installer);
        public final ImageView iconView      = itemView.findViewById(R.id.icon);
        public final TextView  emptyTextView = itemView.findViewById(R.id.text_message);
        public final View      deleteButton  = itemView.findViewById(R.id.delete_button);
        public final View      shareButton   = itemView.findViewById(R.id.share_button);
        public final View      emptyView     = itemView.findViewById(R.id.notice_view);
        public final View      infoSection   = itemView.findViewById(R.id.info_layout);
        public final View      lastDivider   = itemView.findViewById(R.id.divider_last);
        public final View      divider       = itemView.findViewById(R.id.divider);

        public BackupApkViewHolder(View view) {
            super(view);
        }

    }

    public interface ClickListener {
    }

}
