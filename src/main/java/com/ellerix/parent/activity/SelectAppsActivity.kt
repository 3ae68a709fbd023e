/*
 * Lets the user tick installed applications and returns the ticked ones as parcelable results.
 * initViewModel builds SelectAppsViewModel from the page-mode and category-id extras, starts
 * loading, and passes each loaded DeviceAppBean into InstallAppAdapter. The adapter's
 * allSelectedLiveData keeps the select-all checkbox in step, while clicking that checkbox pushes
 * the other way through selectAll or deselectAll. The search field drives the adapter's filter,
 * and Save packs every item with a non-zero state into the result Intent.
 */
package com.ellerix.parent.activity

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.common.data.bean.DeviceAppBean
import com.ellerix.common.data.bean.SelectResultBean
import com.ellerix.parent.R
import com.ellerix.parent.adapter.InstallAppAdapter
import com.ellerix.parent.binding.SelectAppsBinding
import com.ellerix.parent.viewmodel.SelectAppsViewModel

class SelectAppsActivity : BaseMVVMActivity() {

    private lateinit var binding: SelectAppsBinding
    private lateinit var viewModel: SelectAppsViewModel

    /**
     * Created by whichever of initView or onAppsLoaded runs first, so both work on one instance,
     * and the !! dereferences rely on that.
     */
    private var adapter: InstallAppAdapter? = null

    private fun toggleSelectAll() {
        // Follows the checkbox's current state: checked selects every app, unchecked clears them
        // all.
        if (binding.cbbSelectAll.isChecked) {
            adapter!!.selectAll()
        } else {
            adapter!!.deselectAll()
        }
    }


    private fun finishWithSelected() {
        val collection = adapter?.getListData()
        // When the list is null or empty, nothing happens: no result is set and the screen stays
        // open.
        if (collection?.isNotEmpty() == true) {
            val arrayList = ArrayList<SelectResultBean>()
            adapter?.getListData()?.forEach {
                // Any non-zero state counts as selected, and each selected app becomes a
                // SelectResultBean made of its icon, id and name.
                if(it.state !=0){
                    arrayList.add(SelectResultBean(it.m_icon, it.id, it.app_name))

                }
            }
            val intent = Intent()
            intent.putParcelableArrayListExtra("LIST_SELECT_APP", arrayList)
            // The caller must check for result code 2 and read the list under LIST_SELECT_APP.
            setResult(2, intent)
            finish()
        }
    }

    private fun updateSelectAll(b: Boolean) {
        // Only copies the adapter's all-selected state onto the checkbox, without calling back
        // into the adapter.
        binding.cbbSelectAll.isChecked = b
    }

    private fun onBackClick(view: View) {
        finish()
    }


    private fun onSelectAllClick(view: View) {
        toggleSelectAll()
    }

    private fun onConfirmClick(view: View) {
        finishWithSelected()
    }


    private fun onAppsLoaded(deviceAppBean: DeviceAppBean) {
        if (adapter == null) {
            adapter = InstallAppAdapter(this)
        }
        // Runs on each appData emission: it replaces the adapter's data and then syncs the
        // checkbox, which expects allSelectedLiveData to hold a value by then.
        adapter!!.setListData(deviceAppBean)

        binding.cbbSelectAll.isChecked = adapter!!.allSelectedLiveData.value!!

    }

    private fun onShowMessage(s: String) {
        showDialog(s)
    }

    override fun initViewModel(): ViewModel {
        // -1 stands for a missing page mode, and categoryAppId stays null when its extra is
        // absent; both values pass unchanged into the factory.
        val selectPage = intent.getIntExtra("ACTIVITY_NEW_OR_EDITOR_", -1)
        val categoryAppId =
            intent.getIntegerArrayListExtra("NEWCATEGORYAPPID_")
        viewModel = ViewModelProvider(
            this,
            SelectAppsViewModel.Factory(selectPage, categoryAppId)
        ).get(SelectAppsViewModel::class.java)

        // The appData observer is registered before loading starts, so the first result reaches
        // onAppsLoaded; error messages are shown in a dialog.
        viewModel.appData.observe(this, this::onAppsLoaded)
        showLoading()
        viewModel.loadAddPageApps()
        viewModel.errorMessage.observe(this, this::onShowMessage)
        return viewModel
    }

    override fun setRootLayout(): View {
        binding = SelectAppsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        binding.includeHead.tvTitle.text = resources.getString(R.string.Select_Apps)

        binding.etSearchApp.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                val filter1 = adapter?.filter
                // Does nothing while the adapter is still null.
                filter1?.filter(s.toString().trim())
            }

        })

        if (adapter == null) {
            adapter = InstallAppAdapter(this)
        }
        // Keeps the checkbox in line whenever the adapter's aggregate selection changes, for
        // example after individual items are ticked.
        adapter!!.allSelectedLiveData.observe(this) {
            updateSelectAll(it)

        }
        binding.rvSelectApp.setLayoutManager(LinearLayoutManager(this))
        binding.rvSelectApp.setAdapter(adapter)
        hideLoading()
        binding.includeHead.ivBack.setOnClickListener(this::onBackClick)
        binding.cbbSelectAll.setOnClickListener { onSelectAllClick(it) }
        binding.btnSave.setOnClickListener { onConfirmClick(it) }


    }
}
