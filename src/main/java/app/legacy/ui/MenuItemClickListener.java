/*
 * Handles a tap on a navigation menu item by looking up the item's stored path in the owner's
 * registry and acting on its group id. Group 0 opens the path as a local file, except the root
 * "/". Groups 1 to 3 open a rename dialog when the title and path pair is listed in both
 * registries' localNames. Otherwise they route by path scheme to an SMB browser, an editable SFTP
 * dialog, or one of four cloud providers. Any other group id, or an unknown scheme, does nothing.
 */
package app.legacy.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import app.async.BundleBuilder;
import bundles.KeyValueBundle;

import com.jalnolin.activities.LegacyMainActivity;
import com.jalnolin.activities.superclasses.BasicActivity;

import java.io.File;

import files.FileInfos;

import storage.CloudProviderRegistry;
import app.vault.transfer.CloudProvider;

import screens.CloudLauncher;
import screens.RenameDialog;
import screens.SftpDialog;

public final class MenuItemClickListener implements View.OnClickListener {

    public final MainPresenter2 owner;
    public final MenuItem item;

    public MenuItemClickListener(MainPresenter2 owner, MenuItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        MainPresenter2 owner = this.owner;
        LegacyMainActivity activity = owner.activity;
        MenuItem item = this.item;
        String title = item.getTitle().toString();
        CloudProviderRegistry registry = owner.registry;
        // Every clicked item must have an entry in registry.menuItems, or this line throws
        // NullPointerException.
        String path = registry.menuItems.get(item).path;
        int groupId = item.getGroupId();
        if (groupId != 0) {
            if (groupId == 1 || groupId == 2 || groupId == 3) {
                // indexOfPair returns -1 for a missing pair; a pair found here but not in the
                // activity's registry falls through with no action.
                if (CloudProviderRegistry.indexOfPair(new String[]{title, path}, registry.localNames) != -1) {
                    CloudProviderRegistry cloudRegistry = activity.cloudRegistry;
                    if (CloudProviderRegistry.indexOfPair(new String[]{title, path}, cloudRegistry.localNames) != -1) {
                        int accentColor = activity.getAccentColor();
                        RenameDialog dialog2 = new RenameDialog();
                        Bundle arguments = KeyValueBundle.of("title", title, "path", path);
                        arguments.putInt("accentColor", accentColor);
                        dialog2.setArguments(arguments);
                        // The dialog goes on the activity's getFragmentManager() under the tag
                        // "renamedialog".
                        dialog2.show(activity.getFragmentManager(), "renamedialog");
                    }
                } else if (path.startsWith("smb:/")) {
                    activity.openSmb(title, path, true);
                } else if (path.startsWith("ssh:/")) {
                    // Fall back to the saved connection name when the item has no title
                    if (path.length() > 0 && title.length() == 0) {
                        CloudProviderRegistry cloudRegistry = activity.cloudRegistry;
                        int index = CloudProviderRegistry.indexOfPair(new String[]{title, path}, cloudRegistry.sshNames);
                        if (index != -1) {
                            title = ((String[]) activity.cloudRegistry.sshNameEntries().get(index))[0];
                        }
                    }
                    SftpDialog dialog = new SftpDialog();
                    Uri uri = Uri.parse(path);
                    String userInfo = uri.getUserInfo();
                    Bundle args = BundleBuilder.of("name", title);
                    args.putString("address", uri.getHost());
                    // Android's Uri.getPort gives -1 when the path has no explicit port, so the
                    // dialog then receives "-1".
                    args.putString("port", Integer.toString(uri.getPort()));
                    args.putString("path", path);
                    // 58 is the ':' character. "alice:secret" gives username "alice" and password
                    // "secret", while "alice" alone becomes the whole username.
                    String username = userInfo.indexOf(58) > 0 ? userInfo.substring(0, userInfo.indexOf(58)) : userInfo;
                    args.putString("username", username);
                    if (userInfo.indexOf(58) < 0) {
                        args.putBoolean("hasPassword", false);
                        // Without a password, the dialog gets the key pair name the keyStore holds
                        // for this path under "ssh_key_name".
                        args.putString("keypairName", activity.keyStore.getKeyName(path, "ssh_key_name"));
                    } else {
                        args.putBoolean("hasPassword", true);
                        args.putString("password", userInfo.substring(userInfo.indexOf(58) + 1));
                    }
                    args.putBoolean("edit", true);
                    dialog.setArguments(args);
                    dialog.show(activity.getFragmentManager(), "sftpdialog");
                } else if (path.startsWith("dropbox:/")) {
                    // The cloud schemes all open from the default storage and differ only in the
                    // CloudProvider passed.
                    CloudLauncher.openCloud(activity, BasicActivity.getDefaultStorage(), CloudProvider.DROPBOX);
                } else if (path.startsWith("gdrive:/")) {
                    CloudLauncher.openCloud(activity, BasicActivity.getDefaultStorage(), CloudProvider.GDRIVE);
                } else if (path.startsWith("box:/")) {
                    CloudLauncher.openCloud(activity, BasicActivity.getDefaultStorage(), CloudProvider.BOX);
                } else if (path.startsWith("onedrive:/")) {
                    CloudLauncher.openCloud(activity, BasicActivity.getDefaultStorage(), CloudProvider.ONEDRIVE);
                }
            }
        } else if (!path.equals("/")) {
            CloudLauncher.openFile(FileInfos.of(new File(path), true), activity, BasicActivity.getDefaultStorage(), true);
        }
    }
}
