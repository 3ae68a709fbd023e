/*
 * Hosts the app-limit pages as fragments in one container, with a hand-kept stack of tagged
 * fragments instead of the FragmentManager back stack. The stack lives in a scoped
 * AppLimitMainViewModel, and after recreation its fragment references are re-bound by tag. Page
 * requests come in as pairs from pageFlagSource: "main" resets to a single AppLimitFragment2, and
 * each other tag hides the top page and adds a new one. Back presses pop this stack, letting a
 * resumed AddAppsFragment take the back press first. A retry popup shows while loadFailed is true.
 */
package com.ellerix.parent.activity.applimit

import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.ViewModel
import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.common.utils.MyLog
import com.ellerix.parent.R
import com.ellerix.parent.binding.AppLimitsBinding
import com.ellerix.parent.dialog.NetworkRepeatPopup
import com.ellerix.parent.fragment.applimit.AddAppsFragment
import com.ellerix.parent.fragment.applimit.AppLimitEditFragment
import com.ellerix.parent.fragment.applimit.AppLimitFragment2
import com.ellerix.parent.fragment.applimit.AppLimitsEditFragment
import com.ellerix.parent.viewmodel.applimit.AppLimitMainViewModel
import com.ellerix.parent.viewmodel.applimit.FragmentTagHolder
import java.util.Stack
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class AppLimitsActivity : BaseMVVMActivity() {

    private lateinit var viewModel: AppLimitMainViewModel
    private val binding: AppLimitsBinding by lazy {
        AppLimitsBinding.inflate(layoutInflater)
    }
    private val loadingDialog: NetworkRepeatPopup by lazy {
        NetworkRepeatPopup(this).apply { setTitleText("App限制") }
    }
    /**
     * Shared with the view model's pageStack; showFragment, pushFragment and popFragment change
     * it, and it must match the fragments added to fragment_area.
     */
    private lateinit var fragmentStack: Stack<FragmentTagHolder>

    override fun setRootLayout(): FrameLayout {
        return binding.root
    }

    override fun initView() { }

    override fun initViewModel(): ViewModel? {
        viewModel = getScopeViewModel(AppLimitMainViewModel::class.java)
        fragmentStack = viewModel.pageStack
        // Runs before any page request is handled, so after recreation hide/show calls act on the
        // restored fragment instances instead of stale ones.
        restoreFragmentStack()
        viewModel.loadingLiveData.observe(this) {
            if (it) showLoading() else hideLoading()
        }
        viewModel.ensureLoaded()
        viewModel.loadFailed.observe(this) {
            if (it) {
                toast(R.string.please_check_network)
                // If the popup reports a dismiss, the limits are reloaded and false is returned;
                // otherwise the page goes back and true is returned.
                loadingDialog.setRetryListener { isDismiss: Boolean ->
                    var isClose = false
                    if (isDismiss){
                        viewModel.loadLimits()
                    }else{
                        onBackPressed()
                        isClose = true
                    }
                    isClose
                }
                loadingDialog.showAsDropDown(binding.root)
            }else{
                loadingDialog.dismiss()
            }
        }
        viewModel.pageFlagSource.observe(this) {
            // While addPageActive is true, new page requests are dropped. It is set here before
            // switching, so one emission opens at most one page.
            if (viewModel.addPageActive) {
                return@observe
            }
            viewModel.addPageActive = true
            when(it.first){
                "main" -> showFragment("main", null)
                "alwaysLimit" -> showFragment("alwaysLimit", AppLimitEditFragment())
                "addLimit" -> showFragment("addLimit", AddAppsFragment())
                "modifyApps" -> showFragment("modifyApps", AddAppsFragment().apply {
                    // The pair's second value is passed unchanged to AddAppsFragment as its
                    // arguments in the modify case.
                    arguments = it.second
                })
                "partLimit" -> showFragment("partLimit", AppLimitsEditFragment())
            }
        }
        return viewModel
    }

    override fun onBackPressed() {
        loadingDialog.dismiss()
        popFragment()
    }

    class TagProperty : ReadWriteProperty<Fragment, String?> {
        private var tag: String? = null
        override fun getValue(thisRef: Fragment, property: KProperty<*>): String? {
            return tag
        }

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: String?) {
            tag = value
        }
    }

    class StackFragmentFactory : FragmentFactory() {
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
            return super.instantiate(classLoader, className)
        }
    }

    @Synchronized
    private fun pushFragment(fragment: Fragment, tag: String) {
        fragmentStack.push(FragmentTagHolder(fragment, tag))
    }

    private fun popFragment() {
        try {
            // Any failure here is ignored, for example last() throwing NoSuchElementException on
            // an empty stack, and normal popping goes on.
            val fragment = fragmentStack.last().fragment
            if(fragment is AddAppsFragment){
                if(fragment.isResumed && fragment.handleBackPress()){
                    return
                }
            }
        }catch (_:Exception){ }
        //只剩一个页面时，使用系统返回
        if (fragmentStack.size <= 1) {
            // With only the base page left, the system back runs instead of popping it.
            super.onBackPressed()
            return
        }
        try {
            // For example, a stack of [main, addLimit] becomes [main]: addLimit is removed and
            // main is shown again, with animations opposite to the ones used to open it. Any
            // failure logs and closes the activity.
            val holder = fragmentStack.pop()
            val preHolder = fragmentStack.last()
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.below_page_in, R.anim.above_page_out
                )
                .remove(holder.fragment!!)
                .show(preHolder.fragment!!)
                .commit()
        }catch (e:Exception){
            MyLog.e("返回出错："+e)
            finish()
        }

    }

    private fun popBackStack() {
        if (supportFragmentManager.backStackEntryCount <= 1) {
            super.onBackPressed()
            return
        }
        supportFragmentManager.popBackStack()
    }

    private fun restoreFragmentStack() {
        //恢复Fragment实例引用
        for (architecture in fragmentStack) {
            // Holders whose tag the FragmentManager no longer knows keep their old reference.
            val fragment = supportFragmentManager.findFragmentByTag(architecture.tag)
            if (fragment != null) {
                architecture.fragment = fragment
            }
        }
    }

    private fun showFragment(tag: String, fragment: Fragment?) {
        val transaction = supportFragmentManager.beginTransaction()
        if (tag == "main") {
            /*重复发送主页切换请求*/
            if (fragmentStack.lastOrNull()?.fragment?.tag
                == "main") {
                MyLog.infoDefaultTag("最上层以显示， 无需切换")
                return
            }
            //首页：清空历史堆栈（保留首页）
            fragmentStack.clear()
            // replace removes every fragment in fragment_area, which matches clearing the stack so
            // that it holds only main.
            val mainFragment = AppLimitFragment2()
            transaction.replace(R.id.fragment_area, mainFragment, tag)
            pushFragment(mainFragment, tag)
        } else {
            if (fragment == null) {
                return
            }
            transaction.setCustomAnimations(
                R.anim.above_page_in, R.anim.below_page_out
            )
            // The previous page is hidden, not removed, so popFragment can show it again in its
            // current state.
            fragmentStack.lastOrNull()?.let {
                transaction.hide(it.fragment!!)
            }
            transaction.add(R.id.fragment_area, fragment, tag)
            pushFragment(fragment, tag)
        }
        transaction.commit()

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Logs each attached fragment and whether it is hidden, which shows whether the stack and
        // the FragmentManager agree.
        val fragments = supportFragmentManager.fragments
        for(f in fragments)
            MyLog.e("--fragment: "+f.javaClass.simpleName+", isHidden: "+f.isHidden)
    }
}
