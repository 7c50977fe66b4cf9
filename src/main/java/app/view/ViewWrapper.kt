/*
 * Exposes a wrapped View through a public field as a ViewContainer.
 */
package app.view

import android.view.View

class ViewWrapper(view: View) : ViewContainer {
    @JvmField
    val view: View = view
}
