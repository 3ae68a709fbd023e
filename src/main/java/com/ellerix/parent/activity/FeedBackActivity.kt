/*
 * Collects an email, a message and one of two category choices, and posts them as feedback through
 * UserApi. Two TextViews make up the category selector: tvTitle holds the current choice and
 * tvTwoTitle the alternative, inside the collapsible linGone row. The arrow toggles that row, and
 * tapping the alternative swaps the two texts. submitFeedback validates the input, disables the
 * button and sends the request. It re-enables the button on error and shows a dialog on success
 * that closes the screen. A stored flag makes the award dialog appear only on the first visit.
 */
package com.ellerix.parent.activity

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.api.UserApi
import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.common.utils.DeviceManager
import com.ellerix.common.utils.GeneralUtils
import com.ellerix.common.utils.SPHelper
import com.ellerix.common.utils.SystemUtils
import com.ellerix.common.views.CommonDialog
import com.ellerix.parent.R
import com.ellerix.parent.binding.ActivityFeedbackBinding

@Route(path = "/parent/feedback")
class FeedBackActivity : BaseMVVMActivity(), View.OnClickListener {

    /**
     * The first access inflates the layout and calls setContentView, so no separate content-view
     * call is needed.
     */
    private val binding: ActivityFeedbackBinding by lazy {
        ActivityFeedbackBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }
    /**
     * Set in submitFeedback from the current device, or a fixed default name when there is none.
     */
    private var deviceName: String = ""
    /**
     * True while linGone is shown; the arrow flips it and a swap resets it to false.
     */
    private var isExpanded = false
    override fun setRootLayout(): LinearLayout {
        return binding.root
    }

    /**
     * This screen uses no view model.
     */
    override fun initViewModel(): ViewModel? {
        return null
    }


    /**
     * Switches both the enabled state and the drawable, so the button looks inactive while a
     * request is running.
     */
    fun setSubmitEnabled(enable: Boolean) {
        binding.btnSubmit.isEnabled = enable
        binding.btnSubmit.setBackgroundResource(
            if (enable) {
                R.drawable.shape_common_button
            } else {
                R.drawable.shape_common_button_hui
            }
        )
    }

    override fun initView() {
        binding.includeTitle.tvBack.text = getString(R.string.FeedBack)
        // The flag is stored before the dialog shows, so leaving without pressing OK still
        // prevents the dialog from showing again.
        if (!SPHelper.get(
                "FEEDBACK_KEY_FIRST",
                Boolean::class.java,
                false,
            )
        ) {
            //首次进入反馈页时显示奖励dialog
            SPHelper.put("FEEDBACK_KEY_FIRST", true)
            showAwardDialog()
        }

        binding.includeTitle.igBack.setOnClickListener(this)
        binding.imArrow.setOnClickListener(this)
        binding.btnSubmit.setOnClickListener(this)
        binding.tvTwoTitle.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ig_Back -> {
                finish()
            }
            // On expand, if the title shows feedback_one, the alternative is set to feedback_two.
            // Otherwise the title itself is set to feedback_two and the alternative keeps its
            // text. Collapsing only hides the row.
            R.id.im_arrow -> {
                if (!isExpanded) {
                    if (binding.tvTitle.text.toString() == resources.getString(R.string.feedback_one)) {
                        binding.tvTwoTitle.text = resources.getString(R.string.feedback_two)
                    } else {
                        binding.tvTitle.text = resources.getString(R.string.feedback_two)

                        if (binding.tvTwoTitle.text.toString() == resources.getString(R.string.feedback_one)) {

                        }
                    }
                    binding.linGone.visibility = View.VISIBLE
                    isExpanded = !isExpanded
                } else {
                    binding.linGone.visibility = View.GONE
                    isExpanded = !isExpanded
                }
            }
            R.id.btn_submit -> {
                submitFeedback()
            }
            // Swaps the chosen and alternative texts, then collapses the row.
            R.id.tv_twoTitle -> {
                val tv = binding.tvTitle.text.toString()

                binding.tvTitle.text = binding.tvTwoTitle.text.toString()
                binding.tvTwoTitle.text = tv
                binding.linGone.visibility = View.GONE
                isExpanded = false

            }
        }
    }

    /**
     * Checks run in order: email present, email format, trimmed message present. The first failure
     * shows a dialog and stops, before the button is disabled.
     */
    private fun submitFeedback() {
        val email = binding.etUserEmail.text.toString()
        if (TextUtils.isEmpty(email)) {
            showDialog(getString(R.string.please_input_email))
            return
        } else {
            if (!GeneralUtils.isEmail(email)) {
                showDialog(getString(R.string.email_not_valid))
                return
            }
        }
        val message = binding.etUserMessage.text.toString().trim()
        if (TextUtils.isEmpty(message)) {
            showDialog(resources.getString(R.string.please_input_message))
            return
        }
        val currentDevice = DeviceManager.getInstance().realCurrentDevice
        this.deviceName = currentDevice?.device_name ?: "famiguard"
        var version = ""
        // Without a current device the version stays empty; otherwise it reads "app_version -
        // device_model_version".
        if (currentDevice != null) {
            version = currentDevice.app_version + " - " + currentDevice.device_model_version
        }
        // Disabled before the request so that taps in flight are ignored. Only the error path
        // re-enables it, because success closes the screen.
        setSubmitEnabled(false)

        showLoading()
        val userApi: UserApi = RetrofitManager.build(UserApi::class.java)
        // The category argument is one fixed label when tvTitle shows feedback_one and the other
        // label for anything else.
        val liveData = userApi.feedback(
            "3.5.14",
            deviceName,
            SystemUtils.getSystemVersion(),
            version,
            email,
            if (getString(R.string.feedback_one) == binding.tvTitle.text.toString()) "售前咨询" else "售后咨询",
            message
        )
        liveData.observe(this, object : ApiObserver<String?>() {
            // The server message is shown as a toast only when it is non-null.
            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                hideLoading()
                if (msg != null) {
                    toast(msg)
                }
                setSubmitEnabled(true)
            }

            override fun onSuccess(url: String?) {
                hideLoading()
                // The dialog can't be dismissed by back or an outside touch. Both its ok and
                // cancel callbacks finish the activity.
                showDialog(getString(R.string.text_feedback_success), object : CommonDialog.DialogListener {
                    override fun cancel() {
                        finish()
                    }

                    override fun ok() {
                        finish()
                    }

                    override fun ok(dialog: CommonDialog) {
                    }

                    override fun close() {
                    }
                }).apply {
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                }
            }
        })
    }

    /**
     * A single-button dialog that can't be dismissed by back or an outside touch; its ok callback
     * cancels it.
     */
    private fun showAwardDialog() {
        val dialog = CommonDialog(this)
        dialog.setContentText(R.string.text_feedback_award)
        dialog.setSingleButton()
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val dialogListener: CommonDialog.DialogListener =
            object : CommonDialog.DialogListener {
                override fun ok() {
                    dialog.cancel()
                }

                override fun cancel() {

                }


            }
        dialog.setDialogListener(dialogListener)
        dialog.show()
    }
}
