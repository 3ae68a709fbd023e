/*
 * Forwards every ViewPager2 page callback to a MagicIndicator with its arguments unchanged, so the
 * indicator follows the pager's scroll state, offset and selected page once this is registered on
 * the pager.
 */
package com.ellerix.parent.encourage.activity

import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

internal class MagicIndicatorPageListener(
    var indicator: MagicIndicator,
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrollStateChanged(state: Int) {
        indicator.onPageScrollStateChanged(state)
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        indicator.onPageSelected(position)
    }
}
