/*
 * Lists devices in a bottom sheet, lets the user select one row, and passes that device's
 * device_code to one of two callbacks. updateDevices supplies the list and picks the starting row.
 * DeviceAdapter draws each row from the shared selectedIndex and changes it when a row is tapped.
 * The cancel text triggers unbindListener and the confirm text triggers unbindAllListener, each
 * after the dialog has closed.
 */
package com.ellerix.parent.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.ellerix.common.base.BaseRecyclerAdapter
import com.ellerix.common.data.bean.LoginBean
import com.ellerix.common.utils.GlideUtil
import com.ellerix.parent.R
import com.ellerix.parent.binding.DialogUnbindBinding

class UnbindDialog(context: Context) : Dialog(context, R.style.dialogstyle) {

    var unbindListener: ((String) -> Unit)? = null
    var unbindAllListener: ((String) -> Unit)? = null
    private var binding: DialogUnbindBinding = DialogUnbindBinding.inflate(LayoutInflater.from(context))
    private val adapter = DeviceAdapter()
    /**
     * Set only by updateDevices, which must run with a non-empty list before either action button
     * is tapped, since both buttons index into this list with selectedIndex.
     */
    private lateinit var devices: List<LoginBean.DevicesBean>
    private var selectedIndex = 0

    init {
        setContentView(binding.root)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        window?.let {
            val lp = it.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.BOTTOM
            it.attributes = lp
        }
        adapter.bindToRecyclerView(binding.deviceList)

        binding.cancelText.setOnClickListener {
            cancel()
            unbindListener?.invoke(devices[selectedIndex].device_code)
        }
        binding.closeImage.setOnClickListener {
            cancel()
        }
        binding.confirmText.setOnClickListener {
            cancel()
            unbindAllListener?.invoke(devices[selectedIndex].device_code)
        }
    }

    fun updateDevices(devices: List<LoginBean.DevicesBean>, deviceId: String) {
        this.devices = devices
        // If several items match, the last one wins. With no match, the previous selection (0 at
        // first) stays while it is still in range; otherwise the first item is selected.
        if (selectedIndex >= devices.size) {
            selectedIndex = 0
        }
        devices.forEachIndexed { index, item ->
            if (deviceId == item.device_code) {
                selectedIndex = index
            }
        }
        adapter.replaceData(devices)
    }

    /**
     * This adapter is an inner class so rows can read and change the dialog's selectedIndex. A tap
     * stores the row's position and redraws every row, so only the tapped row shows a ticked
     * checkbox and the tinted background.
     */
    inner class DeviceAdapter : BaseRecyclerAdapter<LoginBean.DevicesBean>(R.layout.item_unbind_device) {

        override fun convert(helper: BaseViewHolder, item: LoginBean.DevicesBean) {
            // Every row shows the same default profile image, whatever the device.
            GlideUtil.displayCircleImage(helper.getView<ImageView>(R.id.iv_profile), R.drawable.ic_default_child_profile)
            helper.itemView.setBackgroundColor(if (selectedIndex == helper.layoutPosition) 0x0f00daaf else 0xffffffff.toInt())
            // The row label joins the monitor name and the device name with a colon.
            helper.setText(R.id.tv_device_name, "${item.monitor_name}: ${item.device_name}")
            val selectView = helper.getView<CheckBox>(R.id.cb_select)
            selectView.isChecked = selectedIndex == helper.layoutPosition
            helper.itemView.setOnClickListener {
                selectedIndex = helper.layoutPosition
                notifyDataSetChanged()
            }
        }
    }
}
