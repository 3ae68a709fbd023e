/*
 * Shows a three-page swipeable introduction and then opens the login screen. The pages are
 * inflated once into pages, and the inner adapter attaches and detaches those same View objects as
 * the ViewPager asks for them. Both the skip link and the last-page button lead to
 * navigateToLogin.
 */
package com.ellerix.famiguard.account

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.common.data.constant.UserManager
import com.ellerix.common.utils.MyLog
import com.ellerix.common.utils.NotificationUtils
import com.ellerix.famiguard.R
import com.ellerix.famiguard.databinding.ActivityGuideBinding
import com.ellerix.parent.activity.LoginActivity
import com.ellerix.parent.views.ShowNotificationDialog

class GuideActivity : BaseMVVMActivity() {

    /**
     * Inflating also sets the content view, so whichever access comes first attaches the layout,
     * whether from setRootLayout or from initView.
     */
    private val binding by lazy {
        ActivityGuideBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    private val layoutIds = intArrayOf(
        R.layout.fragment_guide_one,
        R.layout.fragment_guide_two,
        R.layout.fragment_guide_three
    )
    private val pages = arrayListOf<View>()


    override fun setRootLayout(): ConstraintLayout = binding.root

    override fun initView() {
        initPage()
        binding.tvSkip.setOnClickListener { navigateToLogin() }
        //通知未开启时弹出通知设置弹窗
        val open = intent.getBooleanExtra("showNotification", false)
        if (open) {
            // The dialog appears only when the caller asked for it and NotificationUtils reports
            // that notifications are not enabled at the level it checks.
            val enable = NotificationUtils.isNotificationsHighest(this, listOf("","normal"))
            if (!enable) {
                ShowNotificationDialog(this@GuideActivity).run {
                    setPositiveAction { dismiss() }
                    // The negative action opens the notification settings, while the positive
                    // action only closes the dialog.
                    setNegativeAction {
                        NotificationUtils.intentToNotificationSetting(this@GuideActivity, 0)
                        dismiss()
                    }
                    show()
                }
            }else{
                MyLog.saveLog("通知已开启")
            }
        }
    }

    private fun initPage() {
        layoutIds.forEach {
            pages.add(View.inflate(this, it, null))
        }
        binding.viewPager.adapter = GuideAdapter()
        binding.viewDot.bindViewPager(binding.viewPager)

        binding.viewPager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // With three layouts, position 2 is the last page, so it shows btnNext and hides
                // tvSkip, and every other position reverses that.
                if (position == layoutIds.size - 1) {
                    binding.btnNext.visibility = View.VISIBLE
                    binding.tvSkip.visibility = View.GONE
                } else {
                    binding.btnNext.visibility = View.GONE
                    binding.tvSkip.visibility = View.VISIBLE
                }
            }
        })
        binding.btnNext.setOnClickListener { navigateToLogin() }
    }

    private inner class GuideAdapter : PagerAdapter() {

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // This removes the cached view rather than the passed object, which is the same
            // instance because instantiateItem returns pages[position].
            container.removeView(pages[position])
        }

        override fun getCount(): Int {
            return layoutIds.size
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // An identity comparison is enough because instantiateItem returns the page View
            // itself as its key.
            return view === obj
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val page = pages[position]
            container.addView(page)
            return page
        }
    }

    override fun initViewModel(): ViewModel? = null
    private fun navigateToLogin() {
        // SplashActivity sends users to this screen only while isShowGuidePermission is false, so
        // this call comes before leaving, and finish then drops the guide from the back stack.
        UserManager.getInstance().setGuidePermission()
        val intent = Intent(this, LoginActivity::class.java)
        startActivity(intent)
        finish()
    }
}
