/*
 * Declares a contract for objects that expose a root View, possibly null.
 */
package kotlinx.android.extensions

import android.view.View

interface LayoutContainer {
    val containerView: View?
}
