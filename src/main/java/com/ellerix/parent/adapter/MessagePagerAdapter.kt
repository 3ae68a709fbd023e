/*
 * Supplies three message tabs, each a NewsFragment created with page type 1, 2 or 3 and given the
 * title at the same index.
 */
package com.ellerix.parent.adapter

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.ellerix.parent.fragment.NewsFragment

class MessagePagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    private val titles = arrayOf("系统消息", "热门推荐", "重要通知")
    private val pageTypes = arrayOf(
        1, //系统消息
        2, //热门推荐
        3 //重要通知
    )

    /**
     * Valid positions are 0 to 2; getCount returns 3 to match the length of both arrays.
     */
    private fun getPageType(position: Int): Int {
        return pageTypes[position]
    }

    override fun getItem(position: Int): NewsFragment {
        return NewsFragment.newInstance(getPageType(position))
    }

    override fun getPageTitle(position: Int): String {
        return titles[position]
    }

    override fun getCount(): Int {
        return 3
    }
}
