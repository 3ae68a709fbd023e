/*
 * Gives a ViewPager a fixed list of fragments, titling the first page as the website blocker and
 * the second as its exceptions. The 1 passed to FragmentPagerAdapter is the androidx behavior flag
 * that resumes only the visible fragment.
 */
package com.ellerix.parent.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.ellerix.parent.R

class WebsiteBlockerPagerAdapter(mFragmentManager: FragmentManager, mContext: Context, mFragmentList: List<Fragment>): FragmentPagerAdapter(mFragmentManager, 1){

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
     * Only positions 0 and 1 have titles, and any other position throws, so the mapping assumes
     * exactly two fragments.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> {
                context.getString(R.string.Website_Blocker)
            }
            1 -> {
                context.getString(R.string.Website_Exceptions)

            }
            else -> throw RuntimeException("position异常")
        }
    }
}
