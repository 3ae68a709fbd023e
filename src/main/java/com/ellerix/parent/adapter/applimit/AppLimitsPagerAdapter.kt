/*
 * Serves a caller-owned list of AppLimitFragment pages to a ViewPager, titling each tab with the
 * fragment's own getLimitTitle(context); BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the
 * visible page reach the resumed state.
 */
package com.ellerix.parent.adapter.applimit

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.ellerix.parent.fragment.applimit.AppLimitFragment

@Suppress("DEPRECATION")
class AppLimitsPagerAdapter(
    fragmentManager: FragmentManager,
    private val context: Context,
    private val fragments: MutableList<AppLimitFragment>,
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Hands back the stored instance rather than creating one, so positions index the list
     * directly.
     */
    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return fragments[position].getLimitTitle(context)
    }
}
