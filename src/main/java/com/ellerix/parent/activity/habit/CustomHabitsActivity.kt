/*
 * Hosts the habit screens in one fragment container and switches it among the added-habit list,
 * the recommendation page and the habit library. The first page comes from the EXTRA_PAGE extra
 * set by Launcher.start. Later switches come from integer actions posted to the HabitViewModel
 * result state, which this activity resets to -1 once it has acted on one. The same view model
 * also drives the loading indicator, intercepts back presses and decides through isAdding whether
 * onDestroy posts a HabitEventBusBean.
 */
package com.ellerix.parent.activity.habit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.common.utils.MyLog
import com.ellerix.parent.R
import com.ellerix.parent.binding.CustomHabitsBinding
import com.ellerix.parent.encourage.data.HabitEventBusBean
import com.ellerix.parent.fragment.habit.CustomHabitLibFragment
import com.ellerix.parent.fragment.habit.CustomHabitListFragment
import com.ellerix.parent.fragment.habit.HabitRecommendFragment
import com.ellerix.parent.viewmodel.habit.HabitViewModel
import org.greenrobot.eventbus.EventBus

class CustomHabitsActivity : BaseMVVMActivity() {

    /**
     * The first read of binding both inflates the layout and installs it as the content view, and
     * setRootLayout returning binding.root makes that read.
     */
    private val binding by lazy {
        CustomHabitsBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    /**
     * This is assigned only in initViewModel, and setupPage, onBackPressed and onDestroy read it,
     * so a read before that assignment throws.
     */
    private lateinit var viewModel: HabitViewModel

    companion object Launcher {
        const val EXTRA_PAGE = "pageIntent"
        //习惯页
        const val PAGE_ADDED_LIST = 16
        //习惯推荐
        const val PAGE_RECOMMEND = 17
        //习惯库
        const val PAGE_LIBRARY = 18
        /**
         * Any page code other than 16, 17 or 18 opens an empty container, because setupPage has no
         * branch for it.
         */
        fun start(context: Context, page: Int) {
            val intent = Intent(context, CustomHabitsActivity::class.java).apply {
                putExtra(EXTRA_PAGE, page)
            }
            context.startActivity(intent)
        }
    }

    override fun isNeedImmersive(): Boolean = false
    override fun setRootLayout(): View = binding.root
    override fun initView() {
    }

    /**
     * The initial fragment is added only on a fresh start, because after recreation the fragment
     * manager restores the previous fragment itself. The result-state observer is registered in
     * both cases.
     */
    private fun setupPage(savedInstanceState: Bundle?) {
        //First Launch
        if (savedInstanceState == null){
            // A missing extra falls back to the added list, so such an intent shows
            // CustomHabitListFragment.
            when(intent.getIntExtra(EXTRA_PAGE, PAGE_ADDED_LIST)) {
                PAGE_ADDED_LIST -> {
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.fragment_container, CustomHabitListFragment(), "Habit-Added-list")
                        .commit()
                }
                PAGE_RECOMMEND -> {
                    supportFragmentManager.beginTransaction()
                        .replace(
                            R.id.fragment_container,
                            HabitRecommendFragment(),
                            "Habit-Recommend"
                        )
                        .commit()
                }
                PAGE_LIBRARY -> {
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.fragment_container, CustomHabitLibFragment(), "Habit-lib")
                        .commit()
                }
            }
        }
        viewModel.getResultState().observe(this, ::onPageActionChanged)
    }

    /**
     * Action 1 shows the added list, 2 pushes the library and 3 shows recommendations. Afterwards
     * the value becomes -1, so a redelivery to a newly active observer does not repeat the switch.
     */
    private fun onPageActionChanged(action: Int?) {
        // Null or unknown codes switch nothing but still fall through to the reset below.
        when(action){
            3 -> {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, HabitRecommendFragment(), "Habit-Recommend")
                    .commit()
            }
            1 -> {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, CustomHabitListFragment(), "Habit-Added-list")
                    .commit()
            }
            // Only the library goes on the back stack. After action 3 then 2, back returns to
            // recommendations.
            2 -> {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, CustomHabitLibFragment(), "Habit-lib")
                    .addToBackStack("lib")
                    .commit()
            }
            -1 -> {
                // Returning here keeps setValue(-1) from re-triggering this observer without end.
                return
            }
        }
        // -1 marks the action as handled
        viewModel.getResultState().setValue(-1)
    }

    override fun initViewModel(): ViewModel? {
        viewModel = getScopeViewModel(HabitViewModel::class.java)
        viewModel.loadingLiveData.observe(this){
            if (it) showLoading() else hideLoading()
        }
        return viewModel
    }

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        MyLog.e("onAttachFragment class = "+fragment::class.java.simpleName)
    }

    override fun onBackPressed() {
        // The view model's interceptor sees back first; default handling runs only when dispatchBackEvent
        // returns false.
        if (!viewModel.backEventInterceptor.dispatchBackEvent())
            super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupPage(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // HabitEventBusBean is posted on the default EventBus only when the view model reports an
        // addition.
        if (viewModel.isAdding){
            EventBus.getDefault().post(HabitEventBusBean())
        }
    }
}
