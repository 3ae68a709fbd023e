/*
 * Screen that manages a device's family phone numbers. Startup resolves a device code and fetches
 * the device detail, stopping with a dialog when the app version is below 2.0.0. Otherwise it
 * fetches the on/off state and then the number list, which decides between a one-time onboarding
 * view (vs_once) and the list view lazily inflated from vs_again. Two adapters hold the same item
 * objects: normalAdapter shows the list, and deleteAdapter is filled from it in edit mode for
 * multi-select deletion. EventBus events, registered in initView and unregistered in onDestroy,
 * reload the list or patch one item, while switch changes and deletes go through
 * FamilyPhoneViewModel.
 */
package com.ellerix.parent.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.alibaba.android.arouter.facade.annotation.Route
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.DeviceApi
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.base.BaseActivity
import com.ellerix.common.data.bean.DeviceDetail
import com.ellerix.common.data.bean.parent.FamilyPhoneListBean
import com.ellerix.common.utils.DeviceManager
import com.ellerix.common.utils.EventHelper
import com.ellerix.common.utils.ListUtils
import com.ellerix.common.utils.RomUtils
import com.ellerix.common.utils.SPHelper
import com.ellerix.common.views.CommonDialog
import com.ellerix.parent.R
import com.ellerix.parent.adapter.FamilyManageAdapter
import com.ellerix.parent.analytics.SocketMessageHandler
import com.ellerix.parent.bean.FamilyPhoneEventBean
import com.ellerix.parent.viewmodel.FamilyPhoneViewModel

import org.json.JSONObject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/parent/familyPhone")
class FamilyPhoneActivity : BaseActivity() {
    /**
     * True while the delete panel is showing; only applyEditMode changes it, and the trash icon
     * flips it.
     */
    private var editMode: Boolean = false
    /**
     * Backs rv_list once showContentView binds it; its data is the source for edit mode, selection
     * counts and the add-child call.
     */
    private val normalAdapter = FamilyManageAdapter(false)
    /**
     * Backs rv_delete, refilled from normalAdapter's items each time edit mode is entered.
     */
    private val deleteAdapter = FamilyManageAdapter(true)
    private lateinit var rightIcon: ImageView
    private lateinit var deviceCode: String
    /**
     * Guards the one-time setup in showContentView so the stub is inflated and the listeners are
     * attached only once.
     */
    private var againViewInflated: Boolean = false
    private lateinit var familyPhoneViewModel: FamilyPhoneViewModel

    override fun getLayoutId() = R.layout.activity_family_phone

    /**
     * Runs on the main thread because both branches touch views; type 1 reloads the whole list,
     * type 2 patches one item in place, and any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionFamilyUpdate(bean: FamilyPhoneEventBean) {
        if (bean.type == 1) {
            loadFamilyPhoneList()
        } else if (bean.type == 2) {
            normalAdapter.updateItem(bean.data)
        }
    }

    override fun initView() {
        val currentDevice = DeviceManager.getInstance().currentDevice
        // Without a passed code or a current device, deviceCode is empty, and it is still used in every request.
        deviceCode = intent.getStringExtra("KEY_ACTIVITY_DEVICE_CODE")?.takeIf { it.isNotEmpty() }
            ?: currentDevice.value?.device_code ?: ""

        // Scoped to this activity, so it is shared by the toggle and delete requests for the
        // screen's lifetime.
        familyPhoneViewModel = ViewModelProvider(this).get(FamilyPhoneViewModel::class.java)

        findViewById<View>(R.id.ig_Back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_back).text = "亲情号码"
        initRightIconAndSwitch()
        initDeleteList()
        // Registered before any request starts and paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        loadDevice()
    }

    private fun initRightIconAndSwitch() {
        rightIcon = findViewById(R.id.ig_Right)
        rightIcon.setImageResource(R.drawable.ic_trash_can)
        // Tapping a list row opens the edit screen for that row on the same device.
        normalAdapter.setListener { EditFamilyPhoneActivity.start(this, deviceCode, it) }
        // A click listener rather than a checked-change listener, so only user taps send a
        // request; the programmatic isChecked writes in loadFamilyPhoneState and in the toggle
        // rollback do not trigger it.
        findViewById<Switch>(R.id.switch_state).setOnClickListener { toggleFamilyPhone() }
    }

    /**
     * Switches between the normal buttons and the delete panel, and swaps the right icon to match.
     */
    private fun applyEditMode(editMode: Boolean) {
        this.editMode = editMode
        if (editMode) {
            findViewById<Button>(R.id.btn_add).visibility = View.GONE
            findViewById<Button>(R.id.btn_add_child).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.cl_delete).visibility = View.VISIBLE
            findViewById<CheckBox>(R.id.cb_all).isChecked = false
            // apply returns the same object, so this clears isSelect on the items normalAdapter
            // also holds. Both adapters then share selection state, and no selection survives from
            // an earlier edit session.
            val deleteData = normalAdapter.data.map {
                it.apply { isSelect = false }
            }
            deleteAdapter.replaceData(deleteData)
            // Each edit session starts at the top of the list.
            findViewById<RecyclerView>(R.id.rv_delete).layoutManager?.scrollToPosition(0)
        } else {
            findViewById<Button>(R.id.btn_add).visibility = View.VISIBLE
            findViewById<Button>(R.id.btn_add_child).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.cl_delete).visibility = View.GONE
        }

        rightIcon.setImageResource(if (editMode) R.drawable.ic_drop_out_gray else R.drawable.ic_trash_can)
    }

    private fun initDeleteList() {
        deleteAdapter.bindToRecyclerView(findViewById(R.id.rv_delete))
        // After each row toggle, cb_all is checked only when the selected count equals the list
        // size: 3 items with 3 selected checks it, 2 of 3 unchecks it, and null data leaves it
        // unchecked.
        deleteAdapter.setListener {
            findViewById<CheckBox>(R.id.cb_all).isChecked =
                normalAdapter.data?.let { list ->
                    list.size == normalAdapter.getSelectedItems().size
                } ?: false
        }
        findViewById<Button>(R.id.btn_delete).setOnClickListener { confirmDelete() }
        findViewById<CheckBox>(R.id.cb_all).apply {
            // By the time the click listener runs, the box has already toggled, so its new state
            // is applied to every row.
            setOnClickListener {
                deleteAdapter.setAllSelected(findViewById<CheckBox>(R.id.cb_all).isChecked)
            }
        }
        // 点击删除区域，退出编辑状态
        findViewById<ConstraintLayout>(R.id.cl_delete).setOnClickListener { applyEditMode(false) }
        // The empty listener makes ll_control clickable, so taps on it are consumed there instead
        // of falling through to a clickable parent.
        findViewById<LinearLayout>(R.id.ll_control).setOnClickListener {}
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The first request of the startup chain; its success leads to loadFamilyPhoneState, or to the
     * blocking dialog.
     */
    private fun loadDevice() {
        showLoading()
        val service = RetrofitManager.build(DeviceApi::class.java)
        service.getDevice(deviceCode).observe(this, object : ApiObserver<DeviceDetail>() {
            override fun onSuccess(data: DeviceDetail?) {
                hideLoading()
                val device = DeviceManager.getDevice(data, deviceCode)
                // If no device is resolved, the version check is skipped and loading continues;
                // only a found device below 2.0.0 is blocked.
                if (device != null && !RomUtils.greaterThanOrEqual(device.app_version, "2.0.0")) {
                    showVersionTooLowDialog()
                } else {
                    loadFamilyPhoneState()
                }
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                hideLoading()
                msg?.let { toast(msg) }
            }
        })
    }

    /**
     * The dialog is not cancelable, and both buttons close the screen, so a too-old device cannot
     * reach the controls.
     */
    private fun showVersionTooLowDialog() {
        CommonDialog(this).apply {
            setContentTextRes(R.string.text_child_version_to_low)
            setSingleButton()
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setOnDialogListener(object : CommonDialog.DialogListener {
                override fun cancel() {
                    this@apply.cancel()
                    finish()
                }

                override fun ok() {
                    this@apply.cancel()
                    finish()
                }
            })
            show()
        }
    }

    /**
     * Loading is not hidden on success here; the chained loadFamilyPhoneList hides it in either
     * outcome.
     */
    private fun loadFamilyPhoneState() {
        showLoading()
        val service = RetrofitManager.build(DeviceApi::class.java)
        service.getFamilyPhoneState(deviceCode).observe(this, object : ApiObserver<String>() {
            override fun onSuccess(data: String?) {
                // Null data gives "0", and a missing key gives "" from optString; both are treated
                // as off, because only "1" means on.
                val state =
                    data?.let { JSONObject(data).optString("state") }
                        ?: "0"
                findViewById<Switch>(R.id.switch_state).isChecked = "1" == state
                findViewById<TextView>(R.id.switch_text).apply {
                    visibility = View.VISIBLE
                    text =
                        getString(if ("1" == state) R.string.text_family_phone_open else R.string.text_family_phone_close)
                }
                // The list is fetched only after the switch is set, because the view choice in
                // loadFamilyPhoneList reads the switch.
                loadFamilyPhoneList()
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                hideLoading()
                msg?.let { showDialog(it) }
            }
        })
    }

    /**
     * Picks the view after loading. A non-empty list shows content, and an empty list with the
     * switch on also shows content. An empty list with the switch off shows onboarding only while
     * the stored flag still has its default of true, and content after that.
     */
    private fun loadFamilyPhoneList() {
        showLoading()
        val service = RetrofitManager.build(DeviceApi::class.java)
        service.getFamilyPhoneList(deviceCode).observe(this, object : ApiObserver<FamilyPhoneListBean>() {
            override fun onSuccess(bean: FamilyPhoneListBean?) {
                hideLoading()
                // A null bean or custom list keeps the previous data rather than clearing it.
                bean?.custom?.let { normalAdapter.replaceData(it) }
                updateRightIconVisibility()
                if (normalAdapter.data!!.size > 0) {
                    showContentView()
                } else if (findViewById<Switch>(R.id.switch_state).isChecked) {
                    showContentView()
                } else {
                    val isFirst: Boolean =
                        SPHelper.get("USER_FAMILY_PHONE_IS_FIRST", Boolean::class.java, true)
                    if (isFirst) {
                        showOnboardingView()
                    } else {
                        showContentView()
                    }
                }
            }

            override fun onError(code: Int, msg: String?) {
                hideLoading()
                msg?.let { showDialog(msg) }
            }
        })
    }

    /**
     * Clears the first-time flag as it shows the onboarding view, so onboarding appears at most
     * once.
     */
    private fun showOnboardingView() {
        SPHelper.put("USER_FAMILY_PHONE_IS_FIRST", false)
        findViewById<View>(R.id.vs_once).visibility = View.VISIBLE
    }

    /**
     * Inflates and wires the list on its first call, then hides onboarding and shows the list on
     * every call.
     */
    private fun showContentView() {
        if (!againViewInflated) {
            againViewInflated = true
            // Inflating removes the stub from the hierarchy, so later lookups of vs_again may
            // return null; the safe calls here and at the end of the method rely on that.
            findViewById<ViewStub>(R.id.vs_again)?.inflate()
            normalAdapter.bindToRecyclerView(findViewById(R.id.rv_list))
            val imageView = ImageView(this)
            val padding = resources.getDimensionPixelSize(R.dimen.dp_50)
            imageView.apply {
                setPadding(padding, padding, padding, padding)
                setImageResource(R.drawable.ic_family_phone_empty)
                adjustViewBounds = true
            }
            // Shown by the adapter in place of rows when the list is empty.
            normalAdapter.emptyView = imageView

            // 关闭 item 变更动画
            if (findViewById<RecyclerView>(R.id.rv_list).itemAnimator is SimpleItemAnimator) {
                (findViewById<RecyclerView>(R.id.rv_list).itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
                    false
            }
            // Attached only here, so edit mode cannot be entered before the list view exists.
            rightIcon.setOnClickListener {
                applyEditMode(!editMode)
            }
            findViewById<Button>(R.id.btn_add).setOnClickListener {
                EditFamilyPhoneActivity.start(this, deviceCode)
            }
            findViewById<Button>(R.id.btn_add_child).setOnClickListener {
                // Passes the current numbers to ChildPhoneActivity; null adapter data passes null.
                ChildPhoneActivity.start(
                    this,
                    deviceCode, normalAdapter.data?.map {
                        it.number
                    }?.toCollection(ArrayList<String?>())
                )
            }
        }
        // Also clears the first-time flag, so reaching the list by any path skips onboarding
        // later.
        SPHelper.put("USER_FAMILY_PHONE_IS_FIRST", false)
        findViewById<View>(R.id.vs_once).visibility = View.GONE
        findViewById<ViewStub>(R.id.vs_again)?.visibility = View.VISIBLE
    }

    private fun toggleFamilyPhone() {
        // The switch has already flipped when the click arrives, so this value is the new state
        // being requested.
        val toggle = findViewById<Switch>(R.id.switch_state).isChecked
        showLoading()
        familyPhoneViewModel.setFamilyPhoneState2(deviceCode, if (toggle) "1" else "0")
            .observe(this, object : ApiObserver<String>() {
                override fun onSuccess(data: String?) {
                    hideLoading()
                    findViewById<TextView>(R.id.switch_text).text =
                        getString(if (toggle) R.string.text_family_phone_open else R.string.text_family_phone_close)
                    SocketMessageHandler.sendLog("family_phone_state")
                    EventHelper.Holder.getInstance().onEvent(
                        this@FamilyPhoneActivity,
                        if (toggle) 18 else 16
                    )
                    // A stub that still has a parent has not been inflated yet, so a successful
                    // toggle made from the onboarding view moves the screen to the list.
                    if (findViewById<ViewStub>(R.id.vs_again)?.parent != null) {
                        showContentView()
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    hideLoading()
                    msg?.let { showDialog(msg) }
                    // Restores the switch to its prior state; because of the click listener, this
                    // does not send another request.
                    findViewById<Switch>(R.id.switch_state).isChecked = !toggle
                }
            })
    }

    private fun confirmDelete() {
        // Refuses to open the confirmation when nothing is selected; this also keeps
        // deleteSelectedPhones from running with an empty selection.
        if (ListUtils.isEmpty(normalAdapter.getSelectedItems())) {
            showDialog("请至少选中一个")
            return
        }

        val dialog = CommonDialog(this)
        dialog.setContentText("确定要删除选中的号码吗？")
        dialog.setOnDialogListener(object : CommonDialog.DialogListener {
            override fun cancel() {
                dialog.cancel()
            }

            override fun ok() {
                dialog.cancel()
                deleteSelectedPhones()
            }
        })

        dialog.show()
    }

    private fun deleteSelectedPhones() {
        // Builds a comma-joined id string: selected ids 5 and 9 give "5,9". The same string is
        // split again to remove the rows locally after success.
        val sb = StringBuilder()
        val selectedItems = normalAdapter.getSelectedItems()
        // For an empty selection, 0..-1 is an empty range and the string stays empty.
        for (i in 0..selectedItems.size.minus(1)) {
            if (i != 0) {
                sb.append(",")
            }
            sb.append(selectedItems[i].id)
        }
        showLoading()
        familyPhoneViewModel.deleteFamilyPhone2(
            sb.toString()
        )
            .observe(this, object : ApiObserver<String>() {
                override fun onSuccess(data: String?) {
                    hideLoading()
                    SocketMessageHandler.sendLog("family_phone")
                    // Runs before removeItemsById, so the editMode passed on the next line is
                    // always false.
                    applyEditMode(false)
                    normalAdapter.removeItemsById(sb.toString().split(",").toTypedArray(), editMode)
                    // Hides the trash icon when the deletion empties the list.
                    updateRightIconVisibility()
                }

                override fun onError(code: Int, msg: String?) {
                    hideLoading()
                    msg?.let { showDialog(msg) }
                }
            })
    }

    /**
     * The trash icon is shown only while normalAdapter has at least one item.
     */
    fun updateRightIconVisibility() {
        rightIcon.visibility = if (normalAdapter.data!!.size > 0) View.VISIBLE else View.GONE
    }

    /**
     * Entry point for opening this screen with a device code.
     */
    companion object Launcher {
        fun start(context: Context, deviceId: String) {
            val intent = Intent(context, FamilyPhoneActivity::class.java)
            // Starting an activity from a non-Activity context such as an application context
            // requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // Read in initView; an empty value falls back to the current device's code.
            intent.putExtra("KEY_ACTIVITY_DEVICE_CODE", deviceId)
            context.startActivity(intent)
        }
    }
}
