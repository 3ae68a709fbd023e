/*
 * Hosts a stack of guard screens in one container. It starts with SmartGuardFragment, pushes
 * GuardLimitFragment or GuardRuleFragment, or pops the top screen, according to
 * GuardRuleViewModel's state values, and it finishes once the back stack is empty. The device ID
 * passed through launch goes to SmartGuardViewModel, which then fetches the guard status, and the
 * activity shows that view model's toast and loading signals.
 */
package com.ellerix.parent.guard.activity

import android.content.Context
import android.content.Intent
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.common.base.ImmersiveFragment
import com.ellerix.parent.binding.GuardControlBinding
import com.ellerix.parent.guard.GuardRuleViewModel
import com.ellerix.parent.guard.SmartGuardViewModel
import com.ellerix.parent.guard.ui.GuardLimitFragment
import com.ellerix.parent.guard.ui.GuardRuleFragment
import com.ellerix.parent.guard.ui.SmartGuardFragment

class GuardControlActivity : BaseMVVMActivity() {

    private val binding: GuardControlBinding by lazy { GuardControlBinding.inflate(layoutInflater) }

    private val guardViewModel: SmartGuardViewModel by lazy {
        ViewModelProvider(this, SmartGuardViewModel.SmartGuardViewModelFactory(application)).get(
            SmartGuardViewModel::class.java
        )
    }

    private val taskViewModel: GuardRuleViewModel by lazy {
        ViewModelProvider(
            this,
            GuardRuleViewModel.GuardRuleViewModelFactory(application)
        ).get(GuardRuleViewModel::class.java)
    }

    private val guardFragment: SmartGuardFragment by lazy { SmartGuardFragment() }

    override fun setRootLayout(): FrameLayout = binding.root

    override fun isNeedImmersive(): Boolean = false

    override fun initView() {
        // Without the extra, deviceId stays unset and no status is fetched.
        intent.getStringExtra("KEY_ACTIVITY_DEVICE_ID")?.let { deviceId ->
            guardViewModel.deviceId = deviceId
            guardViewModel.fetchGuardStatus()
        }

        // Every fragment is added with addToBackStack, so an empty stack means the last screen was
        // popped and nothing is left to show.
        supportFragmentManager.addOnBackStackChangedListener {
            if (supportFragmentManager.backStackEntryCount == 0) {
                finish()
            }
        }

        // On recreation the fragment manager restores its back stack, so the root screen is added
        // only on a fresh start; adding it again would stack a duplicate.
        if (supportFragmentManager.backStackEntryCount == 0) {
            addFragment(guardFragment)
        }
    }

    override fun initViewModel(): ViewModel {
        guardViewModel.toastLiveData.observe(this) { message -> toast(message) }
        guardViewModel.loadingLiveData.observe(this) { show ->
            if (show) {
                showLoading()
            } else {
                hideLoading()
            }
        }

        // Before a push, immersive mode is cleared on the current top fragment. For 16 it is
        // restored on the fragment below the top: with [guard, rule], index 0 gets immersive() and
        // then rule is popped. Popping the only entry empties the stack, and the listener above
        // finishes the activity.
        taskViewModel.stateLiveData.observe(this) { state ->
            when (state) {
                2 -> {
                    (supportFragmentManager.fragments.lastOrNull() as? ImmersiveFragment)?.clearImmersive()
                    addFragment(GuardLimitFragment())
                }
                1 -> {
                    (supportFragmentManager.fragments.lastOrNull() as? ImmersiveFragment)?.clearImmersive()
                    addFragment(GuardRuleFragment())
                }
                16 -> {
                    val fragments = supportFragmentManager.fragments
                    (fragments.getOrNull(fragments.lastIndex - 1) as? ImmersiveFragment)?.immersive()
                    supportFragmentManager.popBackStackImmediate()
                }
            }
        }

        return guardViewModel
    }

    companion object {
        const val GUARD_CONTROL_FRAGMENT_TAG = "GuardControlFragment"
        const val GUARD_CONTROL_VIEW_FRAGMENT_TAG = "GuardControlViewFragment"

        fun launch(context: Context, deviceId: String) {
            context.startActivity(Intent(context, GuardControlActivity::class.java).apply {
                putExtra("KEY_ACTIVITY_DEVICE_ID", deviceId)
            })
        }
    }

    private fun addFragment(fragment: Fragment) {
        // The class name is both the tag and the back-stack name, so repeated instances of one
        // screen share a tag.
        val tag = fragment.javaClass.canonicalName
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
            .add(binding.container.id, fragment, tag)
            .addToBackStack(tag)
        // commit is asynchronous, so fragments here still ends with the screen that was on top
        // before this add.
        manager.fragments.lastOrNull()?.let { last ->
            transaction.setPrimaryNavigationFragment(last)
        }
        transaction.commit()
    }
}
