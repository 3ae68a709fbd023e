/*
 * Backs a ViewPager2 with a caller-owned list of AppLimitFragment pages: createFragment returns
 * the stored instance instead of a new one, and getFragment gives callers the same object.
 * FragmentStateAdapter has no title callback, so getPageTitle is a plain method that callers
 * invoke themselves.
 */
package com.ellerix.parent.adapter.applimit

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ellerix.parent.fragment.applimit.AppLimitFragment

@Suppress("DEPRECATION")
class AppLimitsStateAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val context: Context,
    private val fragments: MutableList<AppLimitFragment>,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    fun getFragment(position: Int) : AppLimitFragment {
        return fragments[position]
    }

    override fun getItemCount(): Int = fragments.size
    fun getPageTitle(position: Int): CharSequence? {
        return fragments[position].getLimitTitle(context)
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
}
