/*
 * Shows which permissions on one child device are closed, unknown or open, with a summary tip.
 * initView registers with EventBus and stops with an empty notice for iOS devices. Otherwise it
 * requests the child's permissions and, on success, observes the repository's permission list to
 * render it sorted or show the empty page. A failed request shows a dialog whose only way out
 * closes the screen. WebSocket events for this device trigger a new request.
 */
package com.ellerix.parent.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.base.BaseActivity
import com.ellerix.common.base.PermissionRepository
import com.ellerix.common.data.bean.PermissionStatus
import com.ellerix.common.data.bean.WebSocketResultBean
import com.ellerix.common.utils.DeviceManager
import com.ellerix.common.utils.MessageEvent
import com.ellerix.common.views.CommonDialog
import com.ellerix.parent.R
import com.ellerix.parent.adapter.ChildPermissionAdapter
import com.ellerix.parent.analytics.SocketMessageHandler
import kotlinx.android.synthetic.main.activity_child_permission.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChildPermissionActivity: BaseActivity() {

    companion object {
        /**
         *
         * @param deviceCode 设备号
         */
        fun start(context: Context, deviceCode: String) {
            val intent = Intent(context, ChildPermissionActivity::class.java)
            // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("KEY_ACTIVITY_DEVICE_CODE", deviceCode)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_child_permission
    }

    /**
     * Bound to rv_permission only once, in showPermissionList; later lists just replace its data.
     */
    private val adapter: ChildPermissionAdapter by lazy {
        ChildPermissionAdapter(this)
    }

    private lateinit var mDeviceCode: String

    override fun initView() {
        // Registered before any early return, so the unregister in onDestroy always has a matching
        // registration.
        EventBus.getDefault().register(this)
        // A missing extra becomes an empty code; a null event deviceId then still differs from it
        // and is ignored.
        mDeviceCode = intent.getStringExtra("KEY_ACTIVITY_DEVICE_CODE") ?: ""
        tv_back.text = "权限查看"
        ig_Back.setOnClickListener {
            onBackClicked(it)
        }
        val device = DeviceManager.getInstance().getDevice(mDeviceCode)
        // app_type 2 marks iOS here, and for it the loading indicator is never shown.
        if (device?.app_type == 2) {
            // iOS 设备无需检查权限
            tv_empty.text = "iOS孩子设备无需检查权限"
            showEmptyState()
            return
        }
        showLoading()
        PermissionRepository.getChildPermissions(mDeviceCode).observe(this, object : ApiObserver<List<PermissionStatus>>() {
            override fun onSuccess(data: List<PermissionStatus>?) {
                hideLoading()
                // The data passed to onSuccess is unused; the rendered list comes from
                // getPermissions, and a null or empty list shows the empty page.
                PermissionRepository.getPermissions().observe(this@ChildPermissionActivity) {
                    if (it.isNullOrEmpty()) {
                        showEmptyState()
                    } else {
                        showPermissionList(it)
                    }
                }
                // Sends the same type string that onMessage matches for refresh events.
                SocketMessageHandler.sendTypedLog("child_permission_list")
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                hideLoading()
                msg?.let { showErrorDialog(it) }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun checkConnect(): Boolean {
        return false
    }

    private fun onBackClicked(v: View) {
        finish()
    }

    /**
     * 展示权限列表
     * @param list 权限列表
     */
    private fun showPermissionList(list: List<PermissionStatus>) {
        cl_empty.visibility = View.GONE
        ll_content.visibility = View.VISIBLE
        // 关闭的权限列表
        val closedList = list.filter {
            it.open == 0
        }
        // 不清楚的权限列表
        val unknownList = list.filter {
            it.open == 2
        }

        // The counts drive the tip; for example, two closed and one unknown give
        // 权限有2项未设置，1项未知是否设置….
        if (closedList.isEmpty() && unknownList.isEmpty()) {
            tv_tip.text = "孩子设备权限已全部设置，您可正常使用所有功能"
        } else {
            tv_tip.text = "权限有${closedList.size}项未设置，${unknownList.size}项未知是否设置，" +
                    "建议您去孩子设备上检查设置，以免部分功能失效。"
        }

        // 配置 Adapter
        if (rv_permission.adapter == null) {
            adapter.bindToRecyclerView(rv_permission)
        }
        val sortedList = list.sortedWith(PermissionComparator())
        adapter.replaceData(sortedList)
    }

    // 未开启(0)排最前，其次未知(2)，已开启(1)排最后
    private class PermissionComparator : Comparator<PermissionStatus> {
        /**
         * Maps closed (0) to 3 and keeps unknown (2) and open (1) as they are, then compares in
         * reverse so higher ranks sort first. For example, open values 1, 0, 2 become 0, 2, 1.
         * sortedWith is stable, so equal entries keep their order.
         */
        override fun compare(o1: PermissionStatus, o2: PermissionStatus): Int {
            val firstNo = if (o1.open == 0) 3 else o1.open
            val second = if (o2.open == 0) 3 else o2.open
            return second.compareTo(firstNo)
        }
    }

    /**
     * 展示权限为空的空白页面
     */
    private fun showEmptyState() {
        cl_empty.visibility = View.VISIBLE
        ll_content.visibility = View.GONE
    }

    /**
     * 展示请求出错的弹窗
     * @param error 错误信息
     */
    private fun showErrorDialog(error: String) {
        val commonDialog = showDialog(error)
        // With back and outside touches disabled, the dialog's buttons are the only way out, and
        // both of them finish the activity.
        commonDialog.setCancelable(false)
        commonDialog.setCanceledOnTouchOutside(false)
        commonDialog.setDialogListener(DialogActionListener(commonDialog, this))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: MessageEvent<WebSocketResultBean>?) {
        when (event?.code) {
            // Only code 106 events for this device with type child_permission_list are acted on;
            // the returned value of the request is not observed here.
            106 -> {
                val deviceId = event.data?.deviceId
                if (deviceId != mDeviceCode) {
                    return
                } else {
                    if (event.data?.type == "child_permission_list") {
                        PermissionRepository.getChildPermissions(mDeviceCode)
                    }
                }
            }
        }
    }

    private class DialogActionListener(
        private val dialog: CommonDialog, private val activity: ChildPermissionActivity
    ) : CommonDialog.DialogListener {
        override fun ok() {
            dialog.cancel()
            activity.finish()
        }

        override fun cancel() {
            dialog.cancel()
            activity.finish()
        }
    }

}
