/*
 * Shows two reward pages for one device in a tabbed pager and opens on a chosen tab. newInstance
 * stores the device id and tab index in the arguments, and initView reads them back. initView then
 * builds the pager through TabPagerHelper with the child fragment manager and selects the tab.
 * Without arguments, initView sets up nothing. setAgreedExchange writes into that same arguments
 * bundle, so it only keeps data when arguments exist.
 */
package com.ellerix.parent.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModel
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.ellerix.common.base.BaseFragment2
import com.ellerix.common.data.bean.ExchangeGiftBean
import com.ellerix.parent.binding.FragmentAddExchangeBinding

class ExchangeGiftFragment : BaseFragment2() {

    /**
     * Inflated once on first use; inflateView and the tab helper both read this same binding.
     */
    private val mBinding by lazy { FragmentAddExchangeBinding.inflate(layoutInflater) }

    override fun createViewModel(): ViewModel? {
        return null
    }

    override fun onImmersiveStateChanged() {
        return
    }

    override fun initView() {
        arguments?.let {
            // 获取 deviceId
            val deviceID = it.getString(DEVICE_ID_ARG, "")
            // A missing index falls back to 0, the first tab.
            val tabIndex = it.getInt(TAB_INDEX_KEY, 0)
            // 初始化 TabLayout 和 ViewPager
            val tabPagerHelper = TabPagerHelper(mBinding.tlType, mBinding.vpContent)
            tabPagerHelper.setupTabs(deviceID, childFragmentManager)
            // Must follow setupTabs, because ViewPager ignores setCurrentItem while it has no
            // adapter. ViewPager also clamps an out-of-range index, so 5 lands on page 1.
            tabPagerHelper.selectTab(tabIndex)
        }
    }

    override fun inflateView() = mBinding.root

    /** Keeps the redemptions the parent just agreed to with the page's arguments. */
    fun setAgreedExchange(list: List<ExchangeGiftBean>) {
        // The list is copied into an ArrayList because the bundle call takes one. If arguments is
        // null, nothing is stored.
        arguments?.putParcelableArrayList(EXCHANGE_GIFT_ARG, ArrayList(list))
    }


    companion object {
        const val DEVICE_ID_ARG = "ARG_DEVICE_ID"
        const val TAB_INDEX_KEY = "KEY_ACTIVITY_TABLAYOUT_INDEX"
        const val EXCHANGE_GIFT_ARG = "ARG_EXCHANGE_GIFT"

        fun newInstance(deviceID: String, tabIndex: Int): ExchangeGiftFragment {
            val fragment = ExchangeGiftFragment()
            val bundle = Bundle()
            bundle.putString(DEVICE_ID_ARG, deviceID)
            bundle.putInt(TAB_INDEX_KEY, tabIndex)
            fragment.arguments = bundle
            return fragment
        }
    }

    inner class TabPagerHelper(
        val tablayout: TabLayout,
        val viewpager: ViewPager
    ) {
        /**
         * FragmentPagerAdapter only calls getItem for a position whose fragment is not already in
         * the manager. After recreation, the restored pages are used instead of these new ones.
         */
        fun setupTabs(deviceID: String, fragment: FragmentManager) {
            // 在这里创建多个 Fragment
            val pages = listOf<BaseFragment2>(
                EditExchangeFragment.newInstance(deviceID, null),
                SystemExchangeFragment.newInstance(deviceID)
            )

            // 设置适配器
            viewpager.adapter = object : FragmentPagerAdapter(fragment) {

                override fun getItem(position: Int): Fragment = pages[position]
                // Fixed at 2 to match pages and the titles below.
                override fun getCount(): Int {
                    return 2
                }

                override fun getPageTitle(position: Int): CharSequence? {
                    when (position) {
                        0 -> {
                            return "自定义奖励"
                        }
                        1 -> {
                            return "系统奖励"
                        }
                        else -> {
                            // Not reached while the count is 2.
                            return ""
                        }
                    }
                }
            }
            // 关联 TabLayout 和 ViewPager
            tablayout.setupWithViewPager(viewpager)
        }

        fun selectTab(position: Int) {
            // 选中特定的 Tab
            viewpager.setCurrentItem(position, false)
        }
    }
}
