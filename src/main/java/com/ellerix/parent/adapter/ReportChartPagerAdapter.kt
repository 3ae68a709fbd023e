/*
 * Gives a ViewPager a fixed list of PagerFragment pages and titles them as the daily and weekly
 * report charts. The 1 passed to FragmentPagerAdapter is the androidx behavior flag that resumes
 * only the visible fragment.
 */
package com.ellerix.parent.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.ellerix.parent.R
import com.ellerix.parent.fragment.PagerFragment

class ReportChartPagerAdapter(mFragmentManager: FragmentManager, mContext: Context, mFragmentList: List<PagerFragment>): FragmentPagerAdapter(mFragmentManager, 1){

    private val fragments = mFragmentList
    private val context = mContext

    // 返回指定位置的页面
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    /**
     * Only positions 0 and 1 have titles, and any other position throws. The title mapping
     * therefore assumes a list of exactly two fragments.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> {
                context.getString(R.string.report_chart_daily)
            }
            1 -> {
                context.getString(R.string.report_chart_weekly)
            }
            else -> throw RuntimeException("position异常")
        }
    }
}
