/*
 * Hosts the screen for adding, editing or deleting an exchange gift for one device, and reports
 * the outcome to the screen that opened it. initViewModel reads the intent extras (device id,
 * optional gift, tab index) and attaches the view model's LiveData observers. initView then uses
 * those fields to choose the title, show the delete icon and pick one of three fragments for the
 * container, so initViewModel must run first because deviceId is lateinit. A confirmed delete goes
 * to the view model, whose exchangeResult reaches finishWithResult; that method either posts an
 * EventBus event or sets the activity result, then finishes.
 */
package com.ellerix.parent.activity.encourage

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.common.data.bean.ExchangeGiftBean
import com.ellerix.common.utils.DeviceManager
import com.ellerix.common.utils.EventHelper
import com.ellerix.common.utils.MessageEvent
import com.ellerix.common.views.CommonDialog
import com.ellerix.parent.R
import com.ellerix.parent.binding.ActivityEditExchangeBinding
import com.ellerix.parent.fragment.EditExchangeFragment
import com.ellerix.parent.fragment.ExchangeGiftFragment
import com.ellerix.parent.fragment.SystemExchangeEditFragment
import com.ellerix.parent.viewmodel.FinishResult
import com.ellerix.parent.viewmodel.GiftExchangeViewModel
import org.greenrobot.eventbus.EventBus

@Route(path = "/parent/approveSysExchange")
class EditExchangeActivity:BaseMVVMActivity() {

    /**
     * Becomes true only when the intent carries ARG_EXCHANGE_GIFT, and it then selects the edit
     * title, the delete icon and the edit fragments.
     */
    private var isEditMode = false
    /**
     * The first access also calls setContentView, so whichever of setRootLayout or initView
     * touches binding first installs the layout, and it is installed only once.
     */
    private val binding: ActivityEditExchangeBinding by lazy {
        ActivityEditExchangeBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    private lateinit var deviceId: String
    lateinit var editExchangeViewModel: GiftExchangeViewModel
    private var exchangeGift: ExchangeGiftBean? = null
    private var tabIndex: Int = 0
    /**
     * True when the caller passed a non-zero tab index; finishWithResult then posts to EventBus
     * instead of calling setResult.
     */
    private var postEventResult = false

    override fun setRootLayout(): ConstraintLayout = binding.root

    override fun initView() {
        // deviceId must be a numeric string here, because toLong throws NumberFormatException
        // otherwise.
        val appType = DeviceManager.getInstance().getDevice(deviceId.toLong()).app_type
        val isCustomType = appType == 2
        binding.includeTitle.run {
            igBack.setOnClickListener(this@EditExchangeActivity::onBackClick)
            // Edit mode takes precedence over the custom type, so an edited custom gift still gets
            // the edit title.
            if (isEditMode) {
                tvBack.setText(R.string.title_edit_exchange_edit)
            } else if (isCustomType) {
                tvBack.setText("添加自定义奖励")
            } else {
                tvBack.setText(R.string.title_edit_exchange_add)
            }
            if (isEditMode) {
                igRight.isVisible = true
                igRight.setOnClickListener(this@EditExchangeActivity::onDeleteClick)
                igRight.setImageResource(R.drawable.ic_delete)
            }
        }
        // A null gift makes both comparisons false, so add mode never counts as a system type.
        val isSysType = exchangeGift?.sys_exchange_id == 1 || exchangeGift?.sys_exchange_id == 2
        showFragment(isEditMode, isSysType, isCustomType)
    }


    private fun onBackClick(view: View) {
        finish()
    }


    private fun showDeleteDialog() {
        CommonDialog(this).run {
            setMessage("是否删除该奖励？")
            setOnDialogListener(object:CommonDialog.DialogListener{
                override fun cancel() {
                    this@run.cancel()
                }


                // The dialog closes before the delete request is sent, and the outcome comes back
                // later through exchangeResult to onExchangeResult. The delete icon exists only in
                // edit mode, which is where exchangeGift was read from the intent.
                override fun ok() {
                    this@run.cancel()
                    val id = deviceId
                    editExchangeViewModel.deleteExchangeGift(id,exchangeGift!!)
                }

            })
            show()
        }
    }

    private fun onDeleteClick(view: View) {
        showDeleteDialog()
    }

    override fun initViewModel(): ViewModel? {
        editExchangeViewModel = ViewModelProvider(this)[GiftExchangeViewModel::class.java]
        val intent = intent
        if (intent.hasExtra(ARG_EXCHANGE_GIFT)) {
            @Suppress("DEPRECATION")
            exchangeGift = intent.getParcelableExtra<ExchangeGiftBean>(ARG_EXCHANGE_GIFT)
            isEditMode = true
        }


        // A missing extra becomes an empty string rather than null.
        deviceId = intent.getStringExtra(KEY_ACTIVITY_DEVICE_ID) ?: ""
        tabIndex = intent.getIntExtra(KEY_ACTIVITY_TABLAYOUT_INDEX, 0)
        postEventResult = tabIndex != 0

        // The observers are bound to this activity's lifecycle, so they stop delivering once it is
        // destroyed.
        editExchangeViewModel.loadingLiveData.observe(
            this,
            Observer(this::onLoadingChanged)
        )
        editExchangeViewModel.toastLiveData.observe(
            this,
            Observer(this::onToastMessage)
        )
        editExchangeViewModel.exchangeResult.observe(
            this,
            Observer(this::onExchangeResult)
        )

        return editExchangeViewModel
    }

    private fun onLoadingChanged(it: Boolean) {
        if (it) {
            showLoading()
        } else {
            hideLoading()
        }
    }

    private fun onToastMessage(s: String) {
        toast(s)
    }

    private fun onExchangeResult(result: FinishResult) {
        finishWithResult(result.code, result.bean)
    }

    /**
     * Reports [code] and [bean] to the caller: through EventBus when opened from a tab,
     * otherwise through the activity result.
     */
    private fun finishWithResult(code:Int,bean:ExchangeGiftBean?,shouldFinish:Boolean = true) {
        // The event with id 46 is sent only for additions (code 0), before the result is
        // delivered.
        if (code == RESULT_ADDED) {
            EventHelper.Holder.getInstance().onEvent(this, 46)
        }
        if (postEventResult) {
            // In event mode a null bean means nothing is posted at all, whereas the setResult
            // branch still sends the code with an empty Intent; for example, RESULT_DELETED with a
            // null bean reaches the caller only in the non-tab case.
            bean?.let { MessageEvent(code, it) }?.let { EventBus.getDefault().post(it) }
        } else {
            setResult(
                code,Intent().apply {
                bean?.let { putExtra(ARG_EXCHANGE_GIFT, it) }
            }
            )
        }
        if (shouldFinish) {
            finish()
        }
    }

    override fun whenEditLoseFocus() {
        super.whenEditLoseFocus()
        binding.root.clearFocus()
    }

    /**
     * Edit mode with a system gift opens SystemExchangeEditFragment, and any other edit opens
     * EditExchangeFragment. In add mode, the custom type opens EditExchangeFragment with a null
     * gift, and otherwise ExchangeGiftFragment opens with the tab index. replace leaves exactly
     * one fragment in the container.
     */
    private fun showFragment(isEdit:Boolean,isSysType:Boolean,isCustomType: Boolean) {
        if (isEdit) {
            if (isSysType) {
                val fragment = SystemExchangeEditFragment.newInstance(deviceId,exchangeGift)
                supportFragmentManager.beginTransaction().replace(R.id.container,fragment).commit()
            } else {
                val fragment = EditExchangeFragment.newInstance(deviceId,exchangeGift)
                supportFragmentManager.beginTransaction().replace(R.id.container,fragment).commit()
            }
        } else {
            if (isCustomType) {
                val fragment = EditExchangeFragment.newInstance(deviceId,exchangeGift)
                supportFragmentManager.beginTransaction().replace(R.id.container,fragment).commit()
            } else {
                val fragment = ExchangeGiftFragment.newInstance(deviceId,tabIndex)
                supportFragmentManager.beginTransaction().replace(R.id.container,fragment).commit()
            }
        }
    }


    companion object {

        /**
         * These codes go either to setResult or into MessageEvent, so the receiver must compare
         * against these same constants.
         */
        const val RESULT_ADDED = 0
        const val RESULT_EDITED = 1
        const val RESULT_DELETED = 2
        const val RESULT_NONE = -1

        const val KEY_ACTIVITY_DEVICE_ID = "KEY_ACTIVITY_DEVICE_ID"
        const val KEY_ACTIVITY_TABLAYOUT_INDEX = "KEY_ACTIVITY_TABLAYOUT_INDEX"
        const val ARG_EXCHANGE_GIFT = "ARG_EXCHANGE_GIFT"

        /**
         * Launches with request code 200, and passing a gift opens edit mode. No tab index is set,
         * so tabIndex stays 0 and the result comes back through onActivityResult rather than
         * EventBus.
         */
        fun start(host: Activity, deviceId: String, exchangeGift: ExchangeGiftBean?) {
            host.startActivityForResult(
                Intent(host, EditExchangeActivity::class.java)
                    .putExtra(KEY_ACTIVITY_DEVICE_ID, deviceId)
                    .also {
                        exchangeGift?.let { gift ->
                            it.putExtra(ARG_EXCHANGE_GIFT, gift)
                        }
                    },
                200
            )
        }
    }
}
