/*
 * Hosts a tabbed ViewPager of encourage tasks for the device id passed in the launch intent. After
 * the adapter is attached, it asks the server for the current year's calendar entries with type 2.
 * If today's date is among the returned strings, it opens the second page; otherwise it opens the
 * first. deviceId is a lateinit set in initViewModel, so that must run before initView builds the
 * pager adapter or handles the calendar button.
 */
package com.ellerix.parent.activity.encourage

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.GuardApi
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.common.utils.TimeUtils
import com.ellerix.parent.activity.CalendarActivity
import com.ellerix.parent.adapter.reward.EncourageTaskPagerAdapter
import com.ellerix.parent.binding.ActivitySettingTaskBinding
import java.util.Calendar

class SettingTaskActivity : BaseMVVMActivity() {
    private lateinit var deviceId: String
    /**
     * Fixed when the activity is built and compared by exact string equality, so the server's
     * entries must use the same "yyyy-MM-dd" form.
     */
    private val currentDate: String = TimeUtils.long2Str("yyyy-MM-dd")
    private val currentYear: Int by lazy {
        // The year comes from TimeUtils.getTimeNow and is sent as both the start and end year of
        // the calendar request.
        Calendar.getInstance().run { timeInMillis = TimeUtils.getTimeNow(); this }.get(
            Calendar.YEAR
        )
    }
    companion object {
        private const val KEY_ACTIVITY_DEVICE_ID = "KEY_ACTIVITY_DEVICE_ID"

        fun start(context: Context, deviceId: String) {
            val intent = Intent(context, SettingTaskActivity::class.java)
            if (context !is Activity) {
                // Starting an activity from a non-Activity context needs the new-task flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(KEY_ACTIVITY_DEVICE_ID, deviceId)
            context.startActivity(intent)
        }
    }
    val binding by lazy {
        // Inflating also sets the content view, on first access only. setRootLayout returns this
        // same root, so the layout is inflated once.
        ActivitySettingTaskBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }
    private val pagerAdapter by lazy {
        // Building the adapter also links the tab layout to the ViewPager. This first happens when
        // initView assigns the adapter.
        EncourageTaskPagerAdapter(supportFragmentManager, deviceId).also {
            binding.run {
                layoutTab.setupWithViewPager(viewPager)
            }
        }
    }

    override fun setRootLayout(): ConstraintLayout {
        return binding.root
    }

    override fun initView() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.ivCalendar.setOnClickListener { // 日历
            CalendarActivity.launch(this, deviceId, 2)
        }
        binding.viewPager.adapter = pagerAdapter
        loadCalendar()
    }

    fun loadCalendar(){
        showLoading()
        RetrofitManager.build(GuardApi::class.java)
            .getChildCalendar(deviceId,currentYear.toString(),currentYear.toString(),2)
            .observe(this,object : ApiObserver<List<String>>(){
                override fun onSuccess(data: List<String>?) {
                    hideLoading()
                    val todayList = data?.filter {
                        it == currentDate
                    }
                    // If any returned string equals currentDate, the pager shows item 1; a null or
                    // unmatched list shows item 0.
                    binding.viewPager.currentItem = if (todayList.isNullOrEmpty()) 0 else 1
                }
                override fun onError(code: Int, msg: String?) {
                    hideLoading()
                    // The pager keeps its current item on error. A toast appears only when there
                    // is a message.
                    msg?.let {
                        toast(it)
                    }
                }
            })
    }

    override fun initViewModel(): ViewModel? {
        // A missing extra becomes an empty string, which is still passed to the adapter and the
        // calendar request.
        deviceId = intent.getStringExtra(KEY_ACTIVITY_DEVICE_ID)?: ""
        return null
    }
}
