/*
 * Lets the user create or edit one name-and-number entry tied to a device and submit it through
 * FamilyPhoneViewModel. The start helper picks the mode and passes the device id and optional bean
 * as extras. initView reads them back, fills the fields and wires the commit button to
 * saveFamilyPhone. saveFamilyPhone validates the input, gets a LiveData from the add or update
 * call, shows loading and observes the result. On success it logs an event, closes the screen and
 * shows a toast that depends on the mode.
 */
package com.ellerix.parent.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.ApiResponse
import com.ellerix.common.base.BaseActivity
import com.ellerix.common.data.bean.parent.FamilyPhoneBean
import com.ellerix.parent.R
import com.ellerix.parent.analytics.SocketMessageHandler
import com.ellerix.parent.viewmodel.FamilyPhoneViewModel

class EditFamilyPhoneActivity : BaseActivity() {

    /**
     * Holds TYPE_ADD or TYPE_EDIT as read from the intent; a missing extra means add.
     */
    private var type: Int = 0

    /**
     * May be non-null in add mode too, when the caller passes a bean without an id; its values
     * still prefill the fields.
     */
    private var familyPhone: FamilyPhoneBean? = null
    /**
     * Filled in initView, with an empty string when the extra is absent; only the add call uses
     * it.
     */
    private lateinit var deviceId: String

    companion object {
        private const val EXTRA_TYPE_KEY = "TYPE_KEY"
        private const val EXTRA_FAMILY_PHONE = "TYPE_FAMILY_PHONE"
        private const val EXTRA_DEVICE_ID = "TYPE_DEVICE_ID"
        private const val TYPE_ADD = 0
        private const val TYPE_EDIT = 1

        /**
         * Edit mode is chosen only when the bean has a non-empty id. Example: a bean whose id is
         * "" gives TYPE_ADD but is still attached, so the form opens prefilled for a new entry. A
         * non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
         */
        fun start(context: Context, deviceId: String, bean: FamilyPhoneBean? = null) {
            val starter = Intent(context, EditFamilyPhoneActivity::class.java)
            starter.putExtra(EXTRA_DEVICE_ID, deviceId)
            if (context !is Activity) {
                starter.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            if (bean != null && !TextUtils.isEmpty(bean.id)) {
                starter.putExtra(EXTRA_TYPE_KEY, TYPE_EDIT)
            } else {
                starter.putExtra(EXTRA_TYPE_KEY, TYPE_ADD)
            }
            if (bean != null) starter.putExtra(EXTRA_FAMILY_PHONE, bean)
            context.startActivity(starter)
        }
    }

    override fun getLayoutId() = R.layout.activity_edit_family_phone

    private lateinit var familyPhoneViewModel: FamilyPhoneViewModel
    override fun initView() {

        familyPhoneViewModel = ViewModelProvider(this).get(
            FamilyPhoneViewModel::class.java
        )

        type = intent.getIntExtra(EXTRA_TYPE_KEY, TYPE_ADD)
        familyPhone = intent.getParcelableExtra(EXTRA_FAMILY_PHONE)
        if (familyPhone != null) {
            findViewById<EditText>(R.id.et_name).setText(familyPhone!!.name)
            findViewById<EditText>(R.id.et_phone).setText(familyPhone!!.number)
        }

        deviceId = intent.getStringExtra(EXTRA_DEVICE_ID) ?: ""

        findViewById<View>(R.id.ig_Back).setOnClickListener { finish() }
        // The title prefix depends on the mode.
        findViewById<TextView>(R.id.tv_back).text = "${if (type == TYPE_ADD) "创建" else "修改"}亲情号码"
        findViewById<Button>(R.id.btn_commit).setOnClickListener { saveFamilyPhone() }
    }

    private fun saveFamilyPhone() {
        val name = findViewById<EditText>(R.id.et_name).text.toString().trim()
        if (TextUtils.isEmpty(name)) {
            showDialog("请输入姓名")
            return
        }
        // Only the name is trimmed; the phone is sent as typed.
        val phone = findViewById<EditText>(R.id.et_phone).text.toString()
        if (TextUtils.isEmpty(phone)) {
            showDialog("请输入电话号码")
            return
        }
        var observer: LiveData<ApiResponse<String>>? = null
        if (type == TYPE_ADD) {
            val addFamilyPhone = FamilyPhoneBean(null, name, phone)
            observer = familyPhoneViewModel.addFamilyPhone(deviceId, addFamilyPhone)
        } else if (type == TYPE_EDIT) {
            // The double `!!` relies on start having set TYPE_EDIT only when the bean and a
            // non-empty id were present.
            observer = familyPhoneViewModel.updateFamilyPhone2(familyPhone!!.id!!, name, phone)
        }
        showLoading()
        // Observing with the activity as lifecycle owner ties delivery of the result to this
        // screen.
        observer!!.observe(this@EditFamilyPhoneActivity, object : ApiObserver<String>() {
            // Any error with a non-null message shows the same fixed invalid-number dialog and
            // ignores the server text; with a null message only the loading indicator is hidden.
            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                hideLoading()
                if (msg != null) {
                    showDialog("您输入的电话号码不正确，请重新输入")
                }
            }

            override fun onSuccess(msg: String?) {
                SocketMessageHandler.sendLog("family_phone")
                hideLoading()
                finish()
                toast(if (type == TYPE_ADD) "添加成功" else "修改成功")
            }
        })
    }
}
