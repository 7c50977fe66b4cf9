/*
 * Builds the app update dialog from the LatestVersionInfo stored under the "versionInfo" argument,
 * and falls back to createFallbackDialog when the argument, the info or the activity is missing.
 * The confirm, cancel and skip buttons each get their own click listener, and an on-show listener
 * may click confirm automatically. isLargeScreen decides both the RelativeLayout rules for the
 * description list and its anchor and whether the title image is shown, and onConfigurationChanged
 * reapplies both after rotation. The title image is loaded off the main thread, from a cached file
 * when one exists, and is handed back through a PendingCallback that runs only while the fragment
 * is attached.
 */
package app.ui;

import app.appupdate.UpdateController;
import app.compat.DialogRunnable;

import app.callback2.DispatchAdapter;
import app.dispatch4.DispatchTask;
import app.dispatch4.TaskDispatcher2;
import app.util.DensityUtils;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.common.appupdate.model.LatestVersionInfo;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;
import com.sollevik.feature.browser.ui.view.AspectRatioRoundedImageView;

import androidx.appcompat.app.AlertDialog;
import one.browser.video.downloader.web.navigation.R;

public class UpdateDialogFragment extends ThemedDialogBuilder {
    /**
     * Set in onCreateDialog and clicked by AutoUpdateShowListener; it stays null until the update
     * layout is inflated.
     */
    public Button confirmButton;
    public TextView titleView;
    /**
     * These views stay null until onCreateDialog inflates the layout, which is why
     * onConfigurationChanged checks them before use.
     */
    public View anchorView;
    public AspectRatioRoundedImageView imageView;
    public RecyclerView descriptionList;

    /**
     * Returns true when the usable height is at least 500 dp. For example, portrait at 700 dp
     * gives true, and landscape at 800 by 400 dp uses 400 and gives false. No activity or no
     * configuration gives false.
     */
    public final boolean isLargeScreen() {
        Context context = getActivity();
        if (context == null) {
            return false;
        }

        // In landscape the smaller side is taken as the usable height
        Configuration configuration = context.getResources().getConfiguration();
        float screenHeightDp = configuration == null ? 0.0F
                : configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                ? Math.min(configuration.screenWidthDp, configuration.screenHeightDp)
                : configuration.screenHeightDp;
        return screenHeightDp >= 500.0F;
    }

    /**
     * Requires anchorView and descriptionList to be set. On short screens the anchor is aligned to
     * the parent bottom (ALIGN_PARENT_BOTTOM) and the list sits ABOVE it. On tall screens the
     * anchor goes BELOW the list instead. Each branch first removes the rule the other branch
     * adds, so repeated switching after rotation leaves no conflicting rules.
     */
    public final void updateLayoutRules() {
        if (!isLargeScreen()) {
            ((RelativeLayout.LayoutParams) anchorView.getLayoutParams()).removeRule(3);
            ((RelativeLayout.LayoutParams) anchorView.getLayoutParams()).addRule(12);
            ((RelativeLayout.LayoutParams) descriptionList.getLayoutParams()).addRule(2, R.id.anchor_description_list);
        } else {
            ((RelativeLayout.LayoutParams) descriptionList.getLayoutParams()).removeRule(2);
            ((RelativeLayout.LayoutParams) anchorView.getLayoutParams()).removeRule(12);
            ((RelativeLayout.LayoutParams) anchorView.getLayoutParams()).addRule(3, R.id.tv_description_list);
        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (anchorView != null && descriptionList != null) {
            updateLayoutRules();
        }

        if (imageView != null) {
            // Visibility is recomputed from the new configuration, so rotating to a short screen
            // hides the title image.
            if (!isLargeScreen()) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
            }
        }
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View contentView = null;
        Bundle args = getArguments();
        // Without arguments, an activity or a version info, contentView stays null and the
        // fallback dialog is returned.
        if (args != null && getActivity() != null) {
            LatestVersionInfo latestVersionInfo = (LatestVersionInfo) args.getParcelable("versionInfo");
            if (latestVersionInfo != null) {
                contentView = View.inflate(getActivity(), R.layout.dialog_update, null);
                confirmButton = (Button) contentView.findViewById(R.id.tv_confirm);
                UpdateController instance = UpdateController.getInstance();
                confirmButton.setText(R.string.update);
                // The text colour is taken from the controller's counts.second.
                confirmButton.setTextColor(UpdateController.getInstance().counts.second);
                // Confirm uses ActionClickListener type 0, which starts the update and dismisses
                // the dialog unless force update is on.
                confirmButton.setOnClickListener(new ActionClickListener(0, this, latestVersionInfo));
                TextView updateButton = (TextView) contentView.findViewById(R.id.tv_cancel);
                updateButton.setOnClickListener(new ViewClickListener(this, 1));
                View skipUpdateView = (TextView) contentView.findViewById(R.id.tv_skip_update);
                skipUpdateView.setOnClickListener(new ClickDispatcher(this, 1));
                // Force update hides the whole ll_buttons row. Otherwise only the skip view is
                // hidden, and only when the controller reports that the version is not skippable.
                if (latestVersionInfo.forceUpdateEnabled) {
                    ((LinearLayout) contentView.findViewById(R.id.ll_buttons)).setVisibility(View.GONE);
                } else if (!(UpdateController.getInstance().isSkippable())) {
                    skipUpdateView.setVisibility(View.GONE);
                }

                titleView = (TextView) contentView.findViewById(R.id.tv_title);
                Context context = getActivity();
                // An empty configured title falls back to the title_update string formatted with
                // the version name.
                if (TextUtils.isEmpty(latestVersionInfo.title)) {
                    titleView.setText(context.getString(R.string.title_update, latestVersionInfo.versionName));
                } else {
                    titleView.setText(latestVersionInfo.title);
                }

                anchorView = contentView.findViewById(R.id.anchor_description_list);
                imageView = (AspectRatioRoundedImageView) contentView.findViewById(R.id.iv_title);
                // Run directly when the screen is short, or when there is neither an image URL nor
                // an error image resource; otherwise it is wrapped in a PendingCallback for the
                // loaded image.
                DialogRunnable callback = new DialogRunnable(this, 4);
                // The title image is only attempted on tall screens.
                if (isLargeScreen()) {
                    if (!TextUtils.isEmpty(latestVersionInfo.imageUrl)) {
                        imageView.setVisibility(View.VISIBLE);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        ((ViewGroup.MarginLayoutParams) imageView.getLayoutParams()).setMargins(0, 0, 0, DensityUtils.dpToPx(5.0F));
                        imageView.requestLayout();
                        UpdateController.CacheFileResolver cache = UpdateController.getInstance().cacheFileResolver;
                        String imageUrl = latestVersionInfo.imageUrl;
                        PendingCallback pendingCallback = new PendingCallback(this, callback);
                        if (imageUrl == null) {
                            pendingCallback.runIfAttached();
                        }
                        // Same path as UpdateController's preload, so a preloaded image is read from
                        // disk instead of downloaded again.
                        String cachePath = cache.resolvePath(imageUrl);
                        // Load from the cached file if present, otherwise download it
                        if (DispatchAdapter.fileExists(cachePath)) {
                            // Both loaders run on a new plain thread, so onCreateDialog returns
                            // before the image arrives.
                            new Thread(new DispatchTask(3, cachePath, pendingCallback)).start();
                        } else {
                            new Thread(new TaskDispatcher2(2, imageUrl, pendingCallback)).start();
                        }
                    } else {
                        // Without an image URL, the controller's counts.third is used as a
                        // drawable resource. Zero means there is none, and the callback runs
                        // instead.
                        instance = UpdateController.getInstance();
                        int errorResId = instance.counts.third;
                        if (errorResId != 0) {
                            this.imageView.setImageResource(errorResId);
                            this.imageView.setVisibility(View.VISIBLE);
                        } else {
                            callback.run();
                        }
                    }
                } else {
                    callback.run();
                }

                descriptionList = (RecyclerView) contentView.findViewById(R.id.tv_description_list);
                String[] descriptionArray = latestVersionInfo.descriptions;
                // A null or empty description array hides the list; otherwise each string becomes
                // one row.
                if (descriptionArray != null && descriptionArray.length > 0) {
                    DescriptionAdapter adapter = new DescriptionAdapter(descriptionArray);
                    descriptionList.setAdapter(adapter);
                    descriptionList.setVisibility(View.VISIBLE);
                } else {
                    descriptionList.setVisibility(View.GONE);
                }
            }
        }


        if (contentView == null) {
            return createFallbackDialog();
        } else {
            // Layout rules are applied once here, because onConfigurationChanged only fires on
            // later changes.
            updateLayoutRules();

            Dialog dialog = (new AlertDialog.Builder(requireContext())).setView(contentView).create();
            // The show listener lets an auto-update config click confirm as soon as the dialog
            // appears.
            dialog.setOnShowListener(new AutoUpdateShowListener(this));
            return dialog;
        }
    }

    /**
     * An inner class, so that onCreateViewHolder can reach the fragment's context for its
     * inflater.
     */
    public final class DescriptionAdapter extends RecyclerView.Adapter {
        public final String[] descriptions;

        public DescriptionAdapter(String[] descriptions) {
            this.descriptions = descriptions;
        }

        @Override
        public final int getItemCount() {
            return descriptions.length;
        }

        @Override
        public final long getItemId(int position) {
            // Ids come from string hashes, so equal descriptions share an id.
            return descriptions[position].hashCode();
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((DescriptionViewHolder) holder).descriptionText.setText(descriptions[position]);
        }

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int v) {
            // "layout_inflater" is the system service name for LayoutInflater; requireContext
            // throws if the fragment is no longer attached.
            LayoutInflater layoutInflater = (LayoutInflater) UpdateDialogFragment.this.requireContext().getSystemService("layout_inflater");
            View descriptionView = layoutInflater.inflate(R.layout.list_item_description, parent, false);
            return new DescriptionViewHolder(descriptionView);
        }
    }

    public static final class DescriptionViewHolder extends RecyclerView.ViewHolder {
        public final TextView descriptionText;

        public DescriptionViewHolder(@NonNull View itemView) {
            super(itemView);

            // Only the text view is kept; DescriptionAdapter binds each row by position.
            descriptionText = (TextView) itemView.findViewById(R.id.tv_description);
            ImageView icon = (ImageView) itemView.findViewById(R.id.iv_tick);
        }
    }
}
