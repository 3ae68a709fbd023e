/*
 * Routes the app at launch to the guide, the login screen or the dashboard. When a non-zero
 * AGREE_POLICY_TIME is stored, a two-second timer and a user-info refresh both race to call
 * proceed; otherwise proceed waits for agreement in the policy dialog. The proceeded flag, checked
 * under a lock, makes navigation happen at most once.
 */
package com.ellerix.famiguard.guide

import android.content.Intent
import android.widget.LinearLayout
import androidx.lifecycle.ViewModel
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.UserApi
import com.ellerix.common.base.ActivityStack
import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.common.data.constant.UserManager
import com.ellerix.common.utils.CustomHelper
import com.ellerix.common.utils.EventHelper
import com.ellerix.common.utils.SPHelper
import com.ellerix.famiguard.account.GuideActivity
import com.ellerix.famiguard.databinding.SplashBinding
import com.ellerix.parent.activity.DashBoardActivity
import com.ellerix.parent.activity.LoginActivity
import com.ellerix.parent.dialog.PolicyDialog
import com.ellerix.umeng.UmengPushWrapper
import java.util.Timer
import java.util.TimerTask

class SplashActivity : BaseMVVMActivity() {
    private val binding by lazy { SplashBinding.inflate(layoutInflater) }
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    private var policyDialog: PolicyDialog? = null
    private var proceeded = false
    override fun setRootLayout(): LinearLayout = binding.root

    override fun initView() {
        // Finishes at once if another task already holds a SplashActivity, so that a relaunch does
        // not route a second time.
        if (ActivityStack.getInstance().isActivityInOtherTask(SplashActivity::class.java)) {
            finish()
            return
        }
        val isAgreePolicy = SPHelper.get("AGREE_POLICY_TIME", Long::class.java, 0L) != 0L
        if (isAgreePolicy) {
            UmengPushWrapper.factory.getInstance()?.onAppResume()
            synchronized(this@SplashActivity) {
                timer = Timer()
                // The task runs on the Timer's own thread, so proceed can be entered from two
                // threads, which is why the flag is locked.
                timerTask = object : TimerTask() {
                    override fun run() {
                        proceed(false)
                    }
                }
            }
            // This is the fallback: after 2000 ms, proceed(false) runs even if the user-info
            // request has not yet succeeded.
            timer!!.schedule(timerTask, (2 * 1000).toLong())
            fetchUserInfo()
        } else {
            showPolicyDialog()
        }
    }

    private fun cancelTimers() {
        if (timer != null) {
            timer!!.cancel()
        }
        if (timerTask != null) {
            timerTask!!.cancel()
        }
    }

    private fun proceed(showNotification: Boolean) {
        // No navigation happens while the policy dialog is visible.
        if (policyDialog?.isShowing == true) {
            return
        }
        synchronized(this@SplashActivity) {
            // For example, if user info succeeds at 800 ms it sets proceeded, and any later call
            // returns here.
            if (proceeded) {
                return
            }
            proceeded = true
        }
        EventHelper.onEvent(this, "open")
        // The guide comes first until isShowGuidePermission is true, and only this route passes
        // showNotification on.
        if (!UserManager.getInstance().isShowGuidePermission) {
            val intent = Intent(this, GuideActivity::class.java)
            intent.putExtra("showNotification", showNotification)
            startActivity(intent)
            finish()
            return
        }
        if (!UserManager.getInstance().isParentLogin) {
            startActivity(Intent(this, LoginActivity::class.java))
        } else {
            startActivity(Intent(this, DashBoardActivity::class.java))
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops a pending task from navigating after the activity is destroyed.
        cancelTimers()
    }

    override fun initViewModel(): ViewModel? = null
    private fun fetchUserInfo() {
        UserManager.getInstance().refreshUserInfo().observe(this, object :
            ApiObserver<UserApi.ParentInfo?>() {
            override fun onSuccess(data: UserApi.ParentInfo?) {
                // Stops the fallback timer before proceeding, and a success that arrives after the
                // timer already fired is dropped by the proceeded check.
                cancelTimers()
                proceed(false)
            }
        })
    }

    //关闭所有页面
    private object InitTask : () -> Boolean {
        /**
         * Runs on disagree: it finishes every activity in ActivityStack and returns false to the
         * dialog.
         */
        override fun invoke(): Boolean {
            ActivityStack.getInstance().finishAll()
            return false
        }
    }

    private fun showPolicyDialog() {
        val dialog = PolicyDialog(this)
        dialog.setOnAgree {
            UmengPushWrapper.factory.getInstance()?.onAppStart()
            // Stores the value supplied by the dialog, and a non-zero value skips this dialog on
            // later launches.
            SPHelper.put("AGREE_POLICY_TIME", it)
            CustomHelper.init(applicationContext)
            // The dialog is cancelled before proceed so that the isShowing guard does not block
            // navigation, and passing true lets the guide offer notification settings.
            dialog.cancel()
            proceed(true)
        }
        dialog.setOnDisagree(InitTask)
        dialog.show()
        policyDialog = dialog
    }
}
