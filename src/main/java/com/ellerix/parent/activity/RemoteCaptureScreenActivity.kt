package com.ellerix.parent.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.ellerix.common.api.DeviceKotlinApi
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.common.data.bean.CaptureScreenBeanList
import com.ellerix.common.data.bean.WebSocketResultBean
import com.ellerix.common.data.bean.parent.AutoCaptureRuleBean
import com.ellerix.common.utils.DeviceManager
import com.ellerix.common.utils.MessageEvent
import com.ellerix.common.utils.TimeUtils
import com.ellerix.parent.R
import com.ellerix.parent.adapter.ItemActionCallback
import com.ellerix.parent.adapter.RemoteCapture
import com.ellerix.parent.adapter.ScreenshotAdapter
import com.ellerix.parent.analytics.SocketMessageHandler
import com.ellerix.parent.binding.CaptureLoadingBinding
import com.ellerix.parent.binding.RemoteCaptureScreenBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The child's screenshots (home tool "screen_capture"). The capture button asks the child's
 * device, through the server's socket, for a screenshot and loads the list again, and once more
 * when the child answers that it took one; the list groups the screenshots by day, and a tap
 * opens one in CaptureNewActivity. In select mode the picked
 * ones are deleted. The auto-capture line tells whether automatic screenshots are on and opens
 * today's record. A push or banner jump (JumpBean page 9) opens it by its route with the device
 * code alone.
 */
@Route(path = "/parent/captureScreen")
class RemoteCaptureScreenActivity : BaseMVVMActivity(), ItemActionCallback {

    companion object {
        fun start(context: Context, deviceCode: String, deviceId: Long) {
            val intent = Intent(context, RemoteCaptureScreenActivity::class.java)
            intent.putExtra("KEY_ACTIVITY_DEVICE_CODE", deviceCode)
            intent.putExtra("KEY_ACTIVITY_DEVICE_ID", deviceId)
            context.startActivity(intent)
        }
    }

    private val binding by lazy { RemoteCaptureScreenBinding.inflate(layoutInflater) }
    private val adapter = ScreenshotAdapter(this)
    private val scope = MainScope()
    private val api = RetrofitManager.build(DeviceKotlinApi::class.java)
    private val deviceCode by lazy { intent.getStringExtra("KEY_ACTIVITY_DEVICE_CODE") ?: "" }
    private val deviceId by lazy {
        intent.getLongExtra("KEY_ACTIVITY_DEVICE_ID", 0L).takeIf { it != 0L }
            ?: DeviceManager.getInstance().getDevice(deviceCode)?.id ?: 0L
    }
    private var images = mapOf<String, CaptureScreenBeanList.Image>()
    private var captures = listOf<RemoteCapture>()
    private var selecting = false

    override fun setRootLayout(): View = binding.root

    override fun initViewModel(): ViewModel? = null

    override fun initView() {
        binding.includeHead.igBack.setOnClickListener { finish() }
        binding.includeHead.tvBack.setText(R.string.screen_capture)
        binding.rvList.layoutManager = GridLayoutManager(this, 3).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int) = if (captures[position].isTitle) 3 else 1
            }
        }
        binding.rvList.adapter = adapter
        binding.mSmartRefresh.setOnRefreshListener { loadScreenshots() }
        binding.btnCapture.setOnClickListener { requestScreenshot() }
        binding.tvFailCaptions.setOnClickListener {
            startActivity(Intent(this, CaptureFailCaptionsActivity::class.java))
        }
        binding.tvAutoCapture.setOnClickListener { AutoCaptureRecordActivity.start(this, deviceId) }
        binding.btnDeleteAll.setOnClickListener { setSelecting(!selecting) }
        binding.cbSelectAll.setOnClickListener { select(captures, binding.cbSelectAll.isChecked) }
        binding.btnCommit.setOnClickListener { deleteSelected() }
        loadAutoCaptureRule()
        loadScreenshots()
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        scope.cancel()
    }

    /** The child's answer to the capture request, through the socket: its screenshot is on the server. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChildAnswer(event: MessageEvent<*>) {
        val answer = event.data as? WebSocketResultBean ?: return
        if (answer.type == "screen_shot" && answer.deviceCode == deviceCode) loadScreenshots()
    }

    private fun requestScreenshot() {
        val loading = Dialog(this)
        loading.setContentView(CaptureLoadingBinding.inflate(layoutInflater).root)
        loading.show()
        SocketMessageHandler.sendLog("screen_shot")
        loadScreenshots(loading)
    }

    private fun loadAutoCaptureRule() {
        scope.launch {
            val on = api.getAutoScreenRule(deviceId).getDataOrNull()?.rule_info?.status == AutoCaptureRuleBean.STATUS_OPEN
            binding.tvAutoCapture.visibility = if (on) View.VISIBLE else View.GONE
            binding.tvAutoCaptureNo.visibility = if (on) View.GONE else View.VISIBLE
        }
    }

    private fun loadScreenshots(loading: Dialog? = null) {
        scope.launch {
            val answer = api.loadScreenShotList2(deviceCode, 1, 100)
            loading?.dismiss()
            binding.mSmartRefresh.finishRefresh()
            if (answer.isError()) {
                answer.msg?.let { toast(it) }
                return@launch
            }
            val list = (answer.data?.list ?: emptyList()).sortedByDescending { it.add_time }
            images = list.associateBy { it.id ?: "" }
            val rows = mutableListOf<RemoteCapture>()
            for (image in list) {
                if (rows.isEmpty() || rows.last().date != TimeUtils.getScreenshotDate(image.add_time)) {
                    rows.add(RemoteCapture.createTitle(image.add_time))
                }
                rows.add(RemoteCapture.create(image.add_time, image.url ?: "", image.id ?: ""))
            }
            show(rows)
            binding.llEmptyCapture.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
            binding.rvList.visibility = if (rows.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    private fun show(rows: List<RemoteCapture>) {
        captures = rows
        adapter.setData2(rows)
        val picked = rows.count { !it.isTitle && it.isSelected }
        binding.tvSelectNum.text = getString(R.string.text_capture_selected, picked)
        binding.cbSelectAll.isChecked = picked > 0 && rows.all { it.isSelected }
    }

    private fun setSelecting(value: Boolean) {
        selecting = value
        binding.rlSelectState.visibility = if (value) View.VISIBLE else View.GONE
        adapter.setSelectEnable(value)
        select(captures, false)
    }

    /** Picks or drops the given rows; a day's title follows whether all its screenshots are picked. */
    private fun select(rows: List<RemoteCapture>, picked: Boolean) {
        val changed = captures.map { if (rows.contains(it)) it.copy(isSelected = picked) else it }
        show(changed.map { row ->
            if (!row.isTitle) row
            else row.copy(isSelected = changed.filter { !it.isTitle && it.date == row.date }.all { it.isSelected })
        })
    }

    override fun onItemRemoved(bean: RemoteCapture) {
        if (selecting) {
            select(listOf(bean), !bean.isSelected)
        } else {
            images[bean.id]?.let { CaptureNewActivity.start(this, it) }
        }
    }

    override fun onItemAdded(bean: RemoteCapture) {
        select(captures.filter { it.date == bean.date }, !bean.isSelected)
    }

    private fun deleteSelected() {
        val ids = captures.filter { !it.isTitle && it.isSelected }.joinToString(",") { it.id }
        if (ids.isEmpty()) {
            showDialog(getString(R.string.text_capture_select_one))
            return
        }
        showLoading()
        scope.launch {
            val answer = api.deleteScreenshot(deviceCode, ids)
            hideLoading()
            if (answer.isError()) {
                answer.msg?.let { showDialog(it) }
                return@launch
            }
            setSelecting(false)
            loadScreenshots()
        }
    }
}
