package com.ellerix.parent.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.DeviceApi
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.base.BaseActivity
import com.ellerix.common.data.bean.parent.FamilyPhoneListBean
import com.ellerix.parent.R
import com.ellerix.parent.adapter.FamilySelectAdapter
import com.ellerix.parent.binding.ChildPhoneBinding
import com.ellerix.parent.viewmodel.FamilyPhoneViewModel

/**
 * The numbers saved on the child's phone (the system list of getFamilyPhoneList): the parent
 * picks some and adds them as family phones. Numbers that are family phones already are shown
 * but cannot be picked.
 */
class ChildPhoneActivity : BaseActivity() {

    companion object {
        private const val EXTRA_ADDED_NUMBERS = "ADDED_NUMBERS"

        fun start(context: Context, deviceCode: String, addedNumbers: ArrayList<String?>?) {
            val intent = Intent(context, ChildPhoneActivity::class.java)
            intent.putExtra("KEY_ACTIVITY_DEVICE_CODE", deviceCode)
            intent.putStringArrayListExtra(EXTRA_ADDED_NUMBERS, addedNumbers)
            context.startActivity(intent)
        }
    }

    private val adapter = FamilySelectAdapter()
    private lateinit var binding: ChildPhoneBinding
    private lateinit var deviceCode: String

    override fun getLayoutId() = R.layout.activity_child_phone

    override fun initView() {
        binding = ChildPhoneBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        deviceCode = intent.getStringExtra("KEY_ACTIVITY_DEVICE_CODE") ?: ""
        binding.include.igBack.setOnClickListener { finish() }
        binding.include.tvBack.setText(R.string.title_child_phone)
        adapter.bindToRecyclerView(binding.rvList)
        adapter.setListener { binding.cbAll.isChecked = adapter.isAllSelected() }
        binding.cbAll.setOnClickListener { adapter.setAllSelected(binding.cbAll.isChecked) }
        binding.btnSave.setOnClickListener { addSelected() }
        loadChildPhones()
    }

    private fun loadChildPhones() {
        val added = intent.getStringArrayListExtra(EXTRA_ADDED_NUMBERS) ?: arrayListOf()
        showLoading()
        RetrofitManager.build(DeviceApi::class.java).getFamilyPhoneList(deviceCode)
            .observe(this, object : ApiObserver<FamilyPhoneListBean>() {
                override fun onSuccess(data: FamilyPhoneListBean?) {
                    hideLoading()
                    val phones = data?.system ?: emptyList()
                    phones.forEach { it.isEnable = !added.contains(it.number) }
                    adapter.replaceData(phones)
                    binding.clEmpty.visibility = if (phones.isEmpty()) View.VISIBLE else View.GONE
                    binding.llControl.visibility = if (adapter.isAllEnabled()) View.GONE else View.VISIBLE
                }

                override fun onError(code: Int, msg: String?) {
                    hideLoading()
                    msg?.let { showDialog(it) }
                }
            })
    }

    private fun addSelected() {
        val selected = adapter.getSelectedItems()
        if (selected.isNullOrEmpty()) {
            showDialog("请至少选中一个")
            return
        }
        showLoading()
        ViewModelProvider(this).get(FamilyPhoneViewModel::class.java)
            .addFamilyPhone(deviceCode, *selected.toTypedArray())
            .observe(this, object : ApiObserver<String>() {
                override fun onSuccess(data: String?) {
                    hideLoading()
                    finish()
                }

                override fun onError(code: Int, msg: String?) {
                    hideLoading()
                    msg?.let { showDialog(it) }
                }
            })
    }
}
