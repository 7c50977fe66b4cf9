/*
 * Confirms a file-conflict dialog by resuming a FileOperation so that the existing target is
 * replaced. When the dialog's checkbox is ticked, the handler's conflictPolicy becomes REPLACE
 * before the operation resumes.
 */
package app.appslist;

import android.widget.CheckBox;

import app.cloudsync.FileOperation;
import dialogs.AlertDialog2;

import java.util.ArrayList;

 public final class ReplaceConfirmListener implements AlertDialog2.OnConfirmListener {
                public final CheckBox checkBox;
                public final String targetName;
                public final ArrayList items;
                public final ArrayList otherItems;
                public final FileOperation handler;

                public ReplaceConfirmListener(FileOperation handler, CheckBox checkBox, String targetName, ArrayList items, ArrayList otherItems) {
                    this.checkBox = checkBox;
                    this.targetName = targetName;
                    this.items = items;
                    this.otherItems = otherItems;
                    this.handler = handler;
                }

                @Override
                public final void onConfirm(AlertDialog2 dialog) {
                    // Unticked, the current policy is left unchanged. The operation resumes either
                    // way, with the stored name and both lists.
                    if (checkBox.isChecked()) {
                        handler.conflictPolicy = FileOperation.ConflictPolicy.REPLACE;
                    }
                    handler.continueReplacingExisting(targetName, items, otherItems);
                }
            }
