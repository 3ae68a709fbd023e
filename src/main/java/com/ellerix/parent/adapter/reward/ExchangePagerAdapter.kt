/*
 * Supplies a two-tab pager with pending and exchanged gift pages for one device.
 */
package com.ellerix.parent.adapter.reward

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.ellerix.parent.fragment.ExchangeGiftFragment
import kotlin.LazyThreadSafetyMode

class ExchangePagerAdapter(var deviceId: String, fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * The property is lazy because type is declared below it. An eager initializer would run
     * before type is assigned.
     */
    private val fragments by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // One fragment is built per type, 0 then 1. Changing deviceId later does not affect
        // fragments that already exist.
        type.map { ExchangeGiftFragment.newInstance(deviceId, it) }.toMutableList()
    }

    private val title = arrayOf("待兑换", "已兑换")
    private val type = arrayOf(0, 1)

    override fun getCount() = fragments.size

    override fun getItem(position: Int): ExchangeGiftFragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): String {
        return title[position]
    }
}
