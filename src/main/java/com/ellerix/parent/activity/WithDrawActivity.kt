/*
 * Runs a two-step account-cancellation flow: a tip fragment is shown first, then a cancel-account
 * fragment. Each fragment advances the flow by calling navigateToFragment with its own class,
 * which shows the page after it. Moving past the last page reads a result code from
 * WithDrawViewModel. A code of 200 clears the parent login, closes the other activities, opens the
 * login route, and then shows the result screen. Any other code only opens WithDrawResultActivity.
 */
package com.ellerix.parent.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.ellerix.common.base.ActivityStack
import com.ellerix.common.base.BaseActivity
import com.ellerix.common.data.constant.UserManager
import com.ellerix.parent.R
import com.ellerix.parent.fragment.CancelAccountFragment
import com.ellerix.parent.fragment.WithDrawTipFragment
import com.ellerix.parent.viewmodel.WithDrawViewModel

class WithDrawActivity : BaseActivity() {

    /**
     * Created on first use and then reused, so returning to page 0 replaces in the same fragment
     * instance.
     */
    private val firstFragment: WithDrawTipFragment by lazy {
        WithDrawTipFragment.create()
    }

    private val secondFragment: CancelAccountFragment by lazy {
        CancelAccountFragment.create()
    }

    //页面
    private val fragmentClasses = arrayOf(
        WithDrawTipFragment::class.java,
        CancelAccountFragment::class.java
    )

    //当前页面
    private var currentPage = FIRST_PAGE_INDEX

    //viewModel
    private lateinit var mWithDrawViewModel: WithDrawViewModel

    override fun initView() {
        findViewById<View>(R.id.ig_Back)!!.setOnClickListener { onBackClicked(it) }
        findViewById<TextView>(R.id.tv_back)!!.text = "注销账号"
        // showPage(0) never reads mWithDrawViewModel, so it works even though the view model is
        // assigned on the next line; only the past-the-end branch reads it.
        showPage(FIRST_PAGE_INDEX)
        mWithDrawViewModel = ViewModelProvider(this).get(WithDrawViewModel::class.java)
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun showPage(page: Int) {
        // Example: navigateToFragment(CancelAccountFragment::class.java) finds index 1 and calls
        // showPage(2), and 2 >= 2 takes this result branch.
        if (page >= fragmentClasses.size) {
            if (mWithDrawViewModel.getPosition() == 200) {
                UserManager.getInstance().clearParentLogin()
                // Every other activity is finished first, then login is opened and the result
                // screen is launched above it before this one closes.
                ActivityStack.getInstance().finishAllExcept(this)
                ARouter.getInstance().build("/parent/login").navigation()
                WithDrawResultActivity.start(this, mWithDrawViewModel.getPosition())
                finish()
            } else {
                WithDrawResultActivity.start(this, mWithDrawViewModel.getPosition())
            }
            return
        }
        currentPage = page
        // Any page other than FIRST_PAGE_INDEX maps to the cancel-account fragment.
        val currentFragment = if (page == FIRST_PAGE_INDEX) firstFragment else secondFragment
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fl_content, currentFragment)
        }.commit()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_with_draw
    }

    /**
     * 切换至[clazz]之后的页面。
     */
    fun navigateToFragment(clazz: Class<out Fragment>) {
        (fragmentClasses.size - 1).also { lastIndex ->
            for (index in 0..lastIndex) {
                // A class not in fragmentClasses matches no index, so the call does nothing.
                if (clazz == fragmentClasses[index]) {
                    showPage(index + 1)
                    return
                }
            }
        }
    }

    companion object {

        val FIRST_PAGE_INDEX = 0

        val SECOND_PAGE_INDEX = 1

        /**
         * A null context is ignored and nothing is started.
         */
        fun start(context: Context?) {
            context?.apply {
                startActivity(Intent(context, WithDrawActivity::class.java))
            }
        }
    }
}
