/*
 * Pages AppLimitPageFragment tabs in a ViewPager and fills the first three from one AppLimitsList.
 * bindAppLimits sends the always-unavailable, part-time-available and part-time-unavailable data
 * to positions 0, 1 and 2, each with whether adding is allowed. Tab titles come from each
 * fragment's getTitle(context).
 */
package com.ellerix.parent.adapter.applimit

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.ellerix.common.data.bean.AppLimitsList
import com.ellerix.parent.fragment.applimit.AppLimitPageFragment

@Suppress("DEPRECATION")
class AppLimitsTabAdapter(
    fragmentManager: FragmentManager,
    val context: Context,
    private val fragments: MutableList<AppLimitPageFragment>,
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Needs at least three fragments, in this order, or indexing throws. is_can_add counts as
     * allowed only when it equals 1.
     */
    fun bindAppLimits(appLimitsList: AppLimitsList) {
        fragments[0].setAlwaysUnavailableData(appLimitsList.getAlwaysUnavailableData(),
            appLimitsList.is_can_add==1)
        fragments[1].setPartTimeAvailableData(appLimitsList.getPartTimeAvailableData(),
            appLimitsList.is_can_add==1)
        fragments[2].setPartTimeUnavailableData(appLimitsList.getPartTimeUnavailableData(),
            appLimitsList.is_can_add==1)
    }

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return fragments[position].getTitle(context)
    }
}
