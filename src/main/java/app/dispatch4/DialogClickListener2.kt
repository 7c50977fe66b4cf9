/*
 * Handles dialog button clicks by casting the stored target according to kind and running that
 * kind's action. Only kinds 0 and 3 pass the dialog and button index on; every other branch
 * ignores which button was pressed. Kinds 0 to 6 have branches, and any other kind treats the
 * target as a PromptDialogFragment and launches a PromptLauncher built from its context.
 */
package app.dispatch4

import android.content.DialogInterface
import android.view.View
import android.webkit.JsPromptResult
import android.webkit.JsResult
import app.dialog.click.SimpleDialog
import app.prompt.PromptDialogFragment
import app.prompt.PromptLauncher
import app.history.ScanHistoryFragment
import com.applovin.impl.c2_2
import com.facebook.login.DeviceAuthDialog
import com.inmobi.media.za_2
import com.welvelix.common.runtimepermissionguide.ui.RuntimePermissionRequestActivity

class DialogClickListener2(
    val target: Any,
    val kind: Int
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        when (kind) {
            0 -> {
                za_2.a(target as JsResult, di, i)
            }

            1 -> {
                val parentFragment = (target as ScanHistoryFragment.ClearHistoryDialog).parentFragment
                // Any other parent leaves the click with no effect.
                if (parentFragment is ScanHistoryFragment) {
                    val fragment = parentFragment
                    ScanHistoryFragment.log
                    fragment.presenterDelegate.getPresenter().showPaused()
                }
            }

            2 -> {
                val suggestDialog = target as RuntimePermissionRequestActivity.PermissionFragment
                val runtimePermissionRequestActivity = suggestDialog.activity as RuntimePermissionRequestActivity
                // Does nothing once the activity is finishing. Otherwise the dialog is dismissed
                // first and the activity then finishes, reporting the refused permissions.
                if (!runtimePermissionRequestActivity.isFinishing) {
                    suggestDialog.dismissAllowingStateLoss()
                    runtimePermissionRequestActivity.finish()
                }
            }

            3 -> {
                c2_2.a(target as c2_2, di, i)
            }

            // Cancelling tells the page's prompt that no value was entered.
            6 -> {
                (target as JsPromptResult).cancel()
            }
            4 -> {
                val dialog = target as DeviceAuthDialog
                val view: View = dialog.B0(false)
                val contentDialog = dialog.dialog
                val request = dialog.k
                // Each step is skipped on its own null: no content swap without a dialog, no h1
                // call when k is null.
                contentDialog?.setContentView(view)
                request?.let { dialog.h1(it) }
            }
            5 -> {
                (target as SimpleDialog).dismiss()
            }

            else -> {
                // The context is read at click time and is null if the fragment is no longer
                // attached.
                val context = (target as PromptDialogFragment).context
                PromptLauncher(context).launch()
            }
        }
    }

}
