/*
 * Base for the encourage screens that lazily fetches the activity-scoped HabitCalendarViewModel
 * and hands it to BaseFragment2 through createViewModel, so every such fragment in one activity
 * works on the same instance. It also builds a lazy, non-cancellable VIP dialog whose pay action
 * opens the payment route.
 */
package com.ellerix.parent.encourage.fragment

import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.ellerix.common.base.BaseFragment2
import com.ellerix.common.views.BecomeVipDialog
import com.ellerix.parent.activity.DashBoardActivity
import com.ellerix.parent.encourage.viewmodel.HabitCalendarViewModel
import com.ellerix.parent.viewmodel.HomeViewModel2 as DashBoardViewModel

abstract class BaseEncourageFragment : BaseFragment2() {

    /**
     * bindActivityViewModel runs on this fragment's first access and passes in the activity-scoped
     * dashboard view model; each subclass instance calls it again on the same shared view model.
     */
    protected open val mEncourageViewModel by lazy {
        ViewModelProvider(requireActivity())[HabitCalendarViewModel::class.java].apply {
            bindActivityViewModel(ViewModelProvider(requireActivity())[DashBoardViewModel::class.java])
        }
    }

    protected val vipDialog by lazy {
        BecomeVipDialog(requireActivity()).apply {
            setDialogTitle("会员专享")
            setDialogMessage("会员专享专注、自定义习惯功能，鼓励孩子自觉控制手机使用时长。")
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setPayAction {
                ARouter.getInstance().build("/parent/pay")
                    .withString("PARENT_PAGE_SOURCE", "守护弹窗")
                    .withSerializable(
                        "PARENT_PAY_FROM_",
                        HabitTabFragment::class.java
                    )
                    .navigation()
            }
            // Refreshes VIP status only when the host activity is a DashBoardActivity; other hosts
            // get no refresh.
            setDashboardCallback {
                val parentActivity = requireActivity()
                if (parentActivity is DashBoardActivity) {
                    parentActivity.refreshVipStatus()
                }
            }
        }
    }

    override fun createViewModel(): HabitCalendarViewModel {
        return mEncourageViewModel
    }

    override fun onImmersiveStateChanged() {

    }
}
