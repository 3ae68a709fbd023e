package cn.ellerix.guide

import android.app.Activity
import androidx.fragment.app.Fragment
import cn.ellerix.guide.core.Builder

/**
 * The guide overlay: `Guide.with(activity).setLabel(..).addPage(..).show()` dims the screen, cuts
 * out the highlighted views and shows each page's tips over them, one page at a time.
 */
object Guide {
    @JvmStatic
    fun with(activity: Activity): Builder = Builder(activity)

    @JvmStatic
    fun with(fragment: Fragment): Builder = Builder(fragment.requireActivity())
}
