/*
 * Shows a waiting screen while a newly bound child device syncs, and moves to the result screen
 * once that device reports success. initView reads the launch extras, fills in the hint text,
 * clears the device's flag store, registers on the default EventBus and then starts polling that
 * device. Each DeviceSyncEventBean is checked against the stored deviceId. A status of 0 opens
 * BindDeviceStatusActivity through showSuccess with the original welfare text, then finishes this
 * screen. The screen can only be left through its button or through that success event.
 */
package com.ellerix.parent.activity

import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.lifecycle.ViewModel
import com.bumptech.glide.Glide
import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.common.data.bean.DeviceSyncEventBean
import com.ellerix.common.ui.options.FeatureFlags
import com.ellerix.common.utils.DeviceManager
import com.ellerix.common.utils.SyncDeviceUseCase
import com.ellerix.parent.R
import com.ellerix.parent.binding.ActivityBindDeviceInSyncBinding
import com.ellerix.parent.usecase.DeviceFlagStore
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BindDeviceInSyncActivity : BaseMVVMActivity() {

    /**
     * Set only when welfareDays is above 0; otherwise it stays null, and showSuccess turns null
     * into an empty string. It keeps the raw extra, not the replacement hint built below.
     */
    private var welfareText: String? = null
    /**
     * Set at the start of initView, before the EventBus registration, so the subscriber always
     * sees it set.
     */
    private lateinit var deviceId: String

    /**
     * The first access inflates the layout and also calls setContentView with its root.
     */
    private val binding by lazy { ActivityBindDeviceInSyncBinding.inflate(layoutInflater).apply { setContentView(root) } }

    override fun setRootLayout(): View = binding.root

    override fun initViewModel(): ViewModel? = null

    override fun initView() {
        // start may pass a null deviceId; in that case the extra reads back as null and the
        // current device's id is used.
        deviceId = intent.getStringExtra(EXTRA_DEVICE_ID) ?: DeviceManager.getInstance().realCurrentDevice.id.toString()

        // Hiding the arrow and the empty onBackPressed leave btnBack as the only manual way out.
        binding.topBar.igBack.visibility = View.GONE
        binding.topBar.tvBack.text = "绑定孩子设备"
        Glide.with(this).asGif()
            .load(R.drawable.gif_device_bind_success)
            .into(binding.ivGif)

        var welfare = intent.getStringExtra(EXTRA_WELFARE)
        val welfareDays = intent.getIntExtra(EXTRA_WELFARE_DAYS, 0)
        if (welfareDays > 0) {
            welfareText = welfare
            binding.tvWelfareHint.visibility = View.VISIBLE
            val days = welfareDays.toString()

            // Example with welfareDays 7: "Get 7 days free" contains "7" and is kept, while null,
            // "" or "Bonus" is replaced by the formatted string resource.
            if (welfare.isNullOrEmpty() || !welfare.contains(days)) {
                welfare = getString(R.string.hint_bind_device_welfare, days)
            }
            // Highlight the day count inside the hint text
            SpannableString(welfare).apply {
                // indexOf marks the first occurrence, so "Get 7 days" gives start 4 and styles
                // characters 4 to 5.
                val start = welfare.indexOf(days)
                // This span only changes how the text is drawn; its onClick does nothing.
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {}
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.textSize = getDimension(R.dimen.sp_18)
                        ds.color = 0xFFFE7E06.toInt()
                        ds.isUnderlineText = false
                    }
                }, start, start + days.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                binding.tvWelfareHint.text = this
            }
        } else {
            binding.tvWelfareHint.visibility = View.GONE
        }

        // Posts a FeatureFlags with caching enabled, then opens the dashboard without finishing
        // this activity.
        binding.btnBack.setOnClickListener {
            FeatureFlags.Builder().enableCache().let {
                EventBus.getDefault().post(it.build())
            }
            startActivity(Intent(this, DashBoardActivity::class.java))
        }

        // These steps run in this order: clear the flag store, register the subscriber, then poll.
        // Registering before launchPoll means the subscriber is already in place when polling
        // begins.
        DeviceFlagStore(deviceId).clearKey()
        EventBus.getDefault().register(this)
        SyncDeviceUseCase.launchPoll(deviceId)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Swallows the back press; super is not called.
     */
    override fun onBackPressed() {

    }

    /**
     * MAIN delivery lets the handler start activities on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceBindSyncResult(eventBean: DeviceSyncEventBean) {
        // Results are checked against the deviceId field, the device being polled.
        if (eventBean.deviceId != deviceId) return

        // Any status other than 0 is ignored, and the screen keeps waiting for the next event.
        if (eventBean.status == 0) {
            BindDeviceStatusActivity.showSuccess(this, welfareText)
            finish()
        }
    }

    companion object {

        /**
         * welfareDays of 0 or less hides the hint, whatever welfare holds.
         */
        fun start(context: Context, welfareDays: Int, welfare: String?, deviceId: String?) {
            val intent = Intent(context, BindDeviceInSyncActivity::class.java).apply {
                putExtra(EXTRA_WELFARE, welfare)
                putExtra(EXTRA_WELFARE_DAYS, welfareDays)
                putExtra(EXTRA_DEVICE_ID, deviceId)
            }

            context.startActivity(intent)
        }

        private const val EXTRA_WELFARE = "welfare"
        private const val EXTRA_WELFARE_DAYS = "welfare_days"
        private const val EXTRA_DEVICE_ID = "device_id"
    }
}
