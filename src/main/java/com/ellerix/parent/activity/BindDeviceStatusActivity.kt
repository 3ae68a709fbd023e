/*
 * Shows the outcome of binding a child device, either success or error, from launch extras. The
 * outcome is set by a boolean extra that defaults to false, so a launch without it shows the error
 * layout. showSuccess and showError in the companion are the two launch paths: success may carry a
 * welfare text and error may carry a message. The same image and text views show either the
 * welfare text or the error detail. Both clickable controls only finish the activity.
 */
package com.ellerix.parent.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.parent.R
import com.ellerix.parent.binding.BindDeviceStatusBinding

/**
 * ARouter path through which this screen can also be opened.
 */
@Route(path = "/parent/bindDeviceStatus")
class BindDeviceStatusActivity : BaseMVVMActivity() {

    /**
     * Set in setRootLayout; initView reads it, so it must run after setRootLayout.
     */
    private lateinit var mBinding: BindDeviceStatusBinding

    override fun setRootLayout(): View {
        mBinding = BindDeviceStatusBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initViewModel(): ViewModel? {
        return null

    }

    override fun initView() {

        mBinding.includeHead.igBack.visibility = View.GONE
        mBinding.includeHead.tvBack.text = "绑定孩子设备"
        val bindStatus = intent.getBooleanExtra(EXTRA_BIND_STATUS, false)
        if (bindStatus) {
            // The error views are reused for the welfare text; showSuccess turns a null welfare
            // into "", and in that case both views are hidden.
            val welfare = intent.getStringExtra(EXTRA_WELFARE)
            if (!welfare.isNullOrEmpty()) {
                mBinding.ivBindError.setImageResource(R.drawable.ic_bind_welfare)
                mBinding.tvBindError.text = welfare
            } else {
                mBinding.ivBindError.visibility = View.GONE
                mBinding.tvBindError.visibility = View.GONE
            }

        } else {
            mBinding.ivBindError.setImageResource(R.drawable.ic_bind_error_logo)
            val msg = intent.getStringExtra(EXTRA_BIND_MESSAGE)
            // showError's default empty msg falls back to the generic error detail string.
            mBinding.tvBindError.text = if (msg.isNullOrEmpty()) getString(R.string.text_bind_error_detail) else msg
        }

        mBinding.tvBindStatus.setText(if (bindStatus) R.string.text_bind_success else R.string.text_bind_error)

        mBinding.ivBindStatus.setImageResource(if (bindStatus) R.drawable.ic_default_bind else R.drawable.ic_default_bind_error)

        mBinding.btnBindBack.setText(if (bindStatus) R.string.text_come_console else R.string.text_back)
        // The arrow was hidden above, but it still gets a listener.
        mBinding.includeHead.igBack.setOnClickListener { onCloseClick() }
        mBinding.btnBindBack.setOnClickListener { onActionClick() }
    }

    private fun onActionClick() = finish()

    private fun onCloseClick() = finish()

    companion object {
        private const val EXTRA_BIND_STATUS = "KEY_BIND_STATUS"
        private const val EXTRA_BIND_MESSAGE = "PARENT_BIND_DEVICE_MESSAGE"

        // Uses the same key text as BindDeviceInSyncActivity, but it is a separate constant.
        private const val EXTRA_WELFARE = "welfare"

        fun showError(context: Context, msg: String = "") {
            val intent = Intent(context, BindDeviceStatusActivity::class.java).apply {
                putExtra(EXTRA_BIND_STATUS, false)
                putExtra(EXTRA_BIND_MESSAGE, msg)
            }
            context.startActivity(intent)
        }

        fun showSuccess(context: Context, welfare: String?) {
            val intent = Intent(context, BindDeviceStatusActivity::class.java).apply {
                putExtra(EXTRA_BIND_STATUS, true)
                // A null welfare is stored as "", so initView's empty check hides the welfare
                // views.
                putExtra(EXTRA_WELFARE, welfare ?: "")
            }
            context.startActivity(intent)
        }
    }
}
