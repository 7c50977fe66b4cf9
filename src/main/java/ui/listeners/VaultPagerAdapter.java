/*
 * Pager adapter with exactly two pages: position 0 is a files fragment created with is_in_folder
 * false, and any other position is a folder fragment. Creating a page also sets the add-folder
 * button's visibility, hidden for files and shown for folders. The button therefore reflects
 * whichever page was created last.
 */
package ui.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.belnorex.activities.VaultActivity;
import com.belnorex.fragments.VaultFilesFragment;
import com.belnorex.fragments.VaultFolderFragment;

public final class VaultPagerAdapter extends FragmentStateAdapter {
    public final VaultActivity activity;

    public VaultPagerAdapter(VaultActivity fragmentActivity, FragmentActivity lifecycle) {
        // The second argument supplies the fragment manager and lifecycle; the first is kept only
        // for its add-folder button.
        super(lifecycle);
        this.activity = fragmentActivity;
    }

    @NonNull
    @Override
    public final Fragment createFragment(int position) {
        if (position == 0) {
            activity.addFolderButton.setVisibility(View.GONE);
            Fragment files = new VaultFilesFragment();
            Bundle b = new Bundle();
            b.putBoolean("is_in_folder", false);
            files.setArguments(b);
            return files;
        } else {
            activity.addFolderButton.setVisibility(View.VISIBLE);
            return new VaultFolderFragment();
        }
    }

    @Override
    public final int getItemCount() {
        return 2;
    }
}
