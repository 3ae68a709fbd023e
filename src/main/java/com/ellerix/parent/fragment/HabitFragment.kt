/*
 * Deprecated container page that shows the shared guard view model's toast and loading state in
 * this fragment's UI and passes activity results on to its child fragments. It overrides initView
 * and inflateView itself, so GuardFragment's initViews and getRootLayout hooks are not used here.
 */
package com.ellerix.parent.fragment

import android.content.Intent
import com.ellerix.parent.binding.HabitBinding
import com.ellerix.parent.encourage.fragment.EncourageFragment
import com.ellerix.parent.fragment.encourage.EncourageFragment as EncouragePageFragment

@Deprecated(message = "不用了")
class HabitFragment : GuardFragment() {
    private val mBinding by lazy {
        HabitBinding.inflate(layoutInflater)
    }

    private fun getPageOne() = pageOne
    @get:JvmName("pageOneLazy") private val pageOne by lazy {
        NetworkRepeatFragment.newInstance()
    }

    private fun getPageTwo() = pageTwo
    @get:JvmName("pageTwoLazy") private val pageTwo by lazy {
        GuideFragment()
    }


    private fun showToast(s: String?) {
        toast(s)
    }

    private fun updateLoading(loading: Boolean) {
        if (loading) {
            showLoading()
        } else {
            hideLoading()
        }
    }

    private fun switchPage(page: Int) {
        val nextPageFragment = when (page){
            0 -> EncouragePageFragment()
            2 -> EncourageFragment()
            -1 -> getPageTwo()
            -2 -> getPageOne()
            else ->  GuardSettingsFragment()
        }
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(mBinding.content.id,nextPageFragment)
        transaction.commit()
    }

    override fun initView() {
        getGuardViewModel().apply {
            // Observed with the fragment as owner, so updates arrive only while it is started and
            // stop when it is destroyed.
            toastLiveData.observe(this@HabitFragment) {
                showToast(it)
            }
            loadingLiveData.observe(this@HabitFragment) {
                // true shows the loading indicator and false hides it.
                updateLoading(it)
            }
        }
    }


    override fun inflateView() = mBinding.root

    /**
     * 将结果分发给所有子 Fragment。
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each child gets the same request code, result code and data. With no children, nothing
        // happens.
        val fragments = childFragmentManager.fragments
        for (fragment in fragments) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Opts this page out of immersive mode.
     */
    override fun isNeedImmersive(): Boolean {
        return false
    }

    override fun onImmersiveStateChanged() {
    }
}
