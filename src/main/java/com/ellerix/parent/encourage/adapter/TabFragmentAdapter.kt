/*
 * Backs a ViewPager2 with one fragment per title, building every fragment up front with the
 * position factory and handing back that same prebuilt instance whenever a page is requested.
 */
package com.ellerix.parent.encourage.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class TabFragmentAdapter(
    fa: FragmentActivity,
    private val title: Array<String>,
    initFragment: (position: Int) -> Fragment
) : FragmentStateAdapter(fa) {
    private var fragments = Array(title.size, initFragment)
    fun getPageTitle(position: Int): String = title[position]
    override fun getItemCount(): Int = title.size
    override fun createFragment(position: Int): Fragment = fragments[position]
}
