/*
 * Extends the material TabLayout so that, once an attached ViewPager reports an adapter, every tab
 * gets an inflated custom view with a title, an indicator bar and a numeric red-dot badge. Counts
 * passed to setRedDotCount are stored in redDotCounts and drawn into the current tab views. When
 * the adapter changes, the tab views are rebuilt and the stored counts are applied again. A
 * tab-selected listener shows the selected tab's indicator and hides the one it leaves.
 */
package com.ellerix.parent.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.ellerix.guide.utils.DensityUtils
import com.google.android.material.tabs.TabLayout
import com.ellerix.parent.R
import com.ellerix.parent.binding.ViewRedDotTabItemBinding

class RedDotTabLayout : TabLayout {
    /**
     * Set only by the adapter change listener, and createTabView reads page titles from it, so
     * titles stay null until an adapter change has been seen.
     */
    private var pagerAdapter: PagerAdapter? = null

    /**
     * Stored counts, starting with three tabs and growing as higher positions are set; the adapter
     * listener reapplies them whenever tab views are rebuilt.
     */
    private var redDotCounts = intArrayOf(0, 0, 0)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private fun findIndicatorView(tab: Tab): View? = tab.customView?.findViewById(R.id.view_indicator)

    private fun findRedDotText(tab: Tab): TextView? = tab.customView?.findViewById(R.id.tv_red_dot)

    private fun findRedDotView(tab: Tab): View? = tab.customView?.findViewById(R.id.view_red_dot)

    private fun findTitleView(tab: Tab): TextView? = tab.customView?.findViewById(R.id.tv_title)

    private fun createTabView(position: Int): View {
        val binding = ViewRedDotTabItemBinding.inflate(LayoutInflater.from(context), this, false)
        val checked = intArrayOf(android.R.attr.state_selected)
        val unchecked = intArrayOf()
        // ColorStateList picks the first matching state set, so the selected entry must come
        // before the empty set, which matches every state: selected tabs use decoration_first and
        // all others use gray66.
        binding.tvTitle.setTextColor(
            ColorStateList(
                arrayOf(checked, unchecked),
                intArrayOf(
                    ContextCompat.getColor(context, R.color.decoration_first),
                    ContextCompat.getColor(context, R.color.gray66)
                )
            )
        )
        binding.tvTitle.text = pagerAdapter?.getPageTitle(position)
        // Only the first tab's indicator starts visible; after that the tab-selected listener
        // toggles the indicators.
        if (position == 0) {
            binding.viewIndicator.visibility = View.VISIBLE
        }
        return binding.root
    }

    /**
     * Writes one count into the badge of an existing tab and silently skips positions that have no
     * tab or no custom view, which is why setRedDotCount stores the count first.
     */
    private fun updateRedDot(position: Int, count: Int) {
        getTabAt(position)?.let { tab ->
            findRedDotText(tab)?.let { tv ->
                if (count == 0) {
                    tv.visibility = View.INVISIBLE
                } else {
                    tv.visibility = View.VISIBLE
                    when {
                        // Counts above 99 show as 99+, and the badge width is that text's measured
                        // bounds plus 3 dp, so a count of 150 displays 99+.
                        count > 99 -> {
                            val bound = Rect()
                            val text = "99+"
                            tv.paint.getTextBounds(text, 0, text.length, bound)
                            tv.layoutParams = tv.layoutParams.apply { width = bound.width() + DensityUtils.dp2px(context, 3) }
                            tv.text = text
                        }
                        else -> {
                            // Width equals height so one or two digits sit in a square badge;
                            // the view is measured here if no layout pass has run yet.
                            if (tv.measuredHeight == 0) {
                                val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                                tv.measure(spec, spec)
                            }
                            tv.layoutParams = tv.layoutParams.apply { width = tv.measuredHeight }
                            tv.text = count.toString()
                        }
                    }
                    tv.requestLayout()
                }
            }
        }
        invalidate()
    }

    fun setRedDotCount(position: Int, count: Int) {
        // The array grows to fit the position, with zeros in the new slots: at size 3, position 5
        // copies to size 6 and leaves slots 3 and 4 at zero.
        if (position >= redDotCounts.size) {
            redDotCounts = redDotCounts.copyOf(position + 1)
        }
        redDotCounts[position] = count
        updateRedDot(position, count)
    }

    override fun setupWithViewPager(viewPager: ViewPager?) {
        super.setupWithViewPager(viewPager)
        viewPager?.let {
            // Custom tab views are created only when the pager reports an adapter change, so an
            // adapter set before setupWithViewPager gets no custom views until an adapter is set
            // again.
            val adapterChangeListener = ViewPager.OnAdapterChangeListener { _, oldAdapter, newAdapter ->
                pagerAdapter = newAdapter
                val count = newAdapter?.count ?: 0
                if (count > 0) {
                    for (i in 0 until count) {
                        // Clears the tab's own padding and background so the custom view fills the
                        // whole tab.
                        getTabAt(i)?.view?.setPadding(0, 0, 0, 0)
                        getTabAt(i)?.customView = createTabView(i)
                        getTabAt(i)?.view?.setBackgroundResource(R.color.transparent)
                        // Consume long clicks so the tab shows no tooltip
                        getTabAt(i)?.view?.setOnLongClickListener { true }
                        // Reapplies the stored count to the fresh view; pages without a stored
                        // count start at zero.
                        setRedDotCount(i, redDotCounts.getOrElse(i) { 0 })
                    }
                }
            }
            it.addOnAdapterChangeListener(adapterChangeListener)
        }
        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab?) {
                tab?.let {
                    findIndicatorView(it)?.visibility = View.VISIBLE
                }
            }

            override fun onTabUnselected(tab: Tab?) {
                tab?.let {
                    findIndicatorView(it)?.visibility = View.INVISIBLE
                }
            }

            override fun onTabReselected(tab: Tab?) {

            }

        })
    }

    init {
        isInlineLabel = true
    }
}
