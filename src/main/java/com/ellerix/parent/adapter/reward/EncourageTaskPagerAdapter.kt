/*
 * Builds a two-page pager for one device: each page is a SetTaskFragment made from the tab type at
 * that index, 1 or 2, and the shared deviceId, with fixed titles.
 */
package com.ellerix.parent.adapter.reward

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.ellerix.parent.fragment.encourage.SetTaskFragment

class EncourageTaskPagerAdapter(
    fm: FragmentManager,
    var deviceId: String
) : FragmentStatePagerAdapter(fm, 1) {

    private var tabTypes = arrayOf(1, 2)

    override fun getItem(position: Int): Fragment {
        return SetTaskFragment.newInstance(tabTypes[position],deviceId)
    }

    override fun getCount(): Int {
        return tabTypes.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Any position other than 0 gets the second title.
        return if (position == 0) "上学激励任务" else
            "假日激励任务"
    }

}
