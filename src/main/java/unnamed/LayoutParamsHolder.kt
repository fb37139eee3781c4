/*
 * One shared LayoutParams instance, exposed to Java as a static field by @JvmField.
 */
package unnamed

import android.view.ViewGroup

/** The layout of the activity's content view: wrap content both ways. */
object LayoutParamsHolder {
    @JvmField
    val defaultParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}
