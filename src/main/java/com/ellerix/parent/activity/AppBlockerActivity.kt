/*
 * Shows the app blocker screen for one child device. It first fetches device details and asks the
 * view model to load categories only when no matching device is found or its app version passes
 * the 2.0.0 check; results arrive through loadState and fill the category, uncategorized and
 * delete-selection lists. The trash icon toggles an edit mode that overlays a selectable delete
 * list, and deletion reloads the data and leaves edit mode. Select-all state is kept in step
 * across the delete adapter, the checkbox and an optional AppBlockSelectable listener through the
 * AppBlockSelectorAllStateListener callbacks. EventBus registration in initViewModel is paired
 * with unregistering in onDestroy.
 */
package com.ellerix.parent.activity

import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.common.data.bean.AppBlockerBean
import com.ellerix.common.data.bean.DeviceDetail
import com.ellerix.common.utils.DeviceManager
import com.ellerix.common.utils.EventHelper
import com.ellerix.common.utils.RomUtils
import com.ellerix.common.views.CommonDialog
import com.ellerix.parent.R
import com.ellerix.parent.adapter.AppBlockerCategoryAdapter
import com.ellerix.parent.adapter.CategorySelectDeleteAdapter
import com.ellerix.parent.adapter.UncategorizedAppBlockerAdapter
import com.ellerix.parent.analytics.SocketMessageHandler
import com.ellerix.parent.bean.AppBlockTimeEventBean
import com.ellerix.parent.binding.ActivityAppBlockerBinding
import com.ellerix.parent.callback.AppBlockSelectable
import com.ellerix.parent.callback.AppBlockSelectorAllStateListener
import com.ellerix.parent.viewmodel.AppBlockerViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/parent/appBlocker")
class AppBlockerActivity : BaseMVVMActivity(), AppBlockSelectorAllStateListener<List<AppBlockerBean.CategoryBean>> {


    /**
     * Set in setRootLayout and initViewModel respectively; initView reads both, so they must be
     * assigned before it runs.
     */
    private lateinit var binding: ActivityAppBlockerBinding
    private lateinit var viewModel: AppBlockerViewModel
    /**
     * All three adapters are rebuilt on every setupRecyclerViews call, replacing earlier
     * instances.
     */
    private var noCategoryAdapter: UncategorizedAppBlockerAdapter? = null
    private var categoryAdapter: AppBlockerCategoryAdapter? = null
    private var selectDeleteAdapter: CategorySelectDeleteAdapter? = null
    /**
     * True while the delete overlay is shown; only exitEditMode sets it back to false.
     */
    private var editMode: Boolean = false
    /**
     * Stays null until setSelectable is called; while null, select-all only flips the adapter
     * flag.
     */
    private var listener: AppBlockSelectable?= null




    override fun setRootLayout(): View {
        binding = ActivityAppBlockerBinding.inflate(layoutInflater)
        return binding.root
    }

    private fun loadDeviceDetail(){
        // Returns before showing the loading indicator whenever checkConnect() is true.
        if (checkConnect()) return
        showLoading()
        viewModel.getDevice2().observe(this, object: ApiObserver<DeviceDetail>(){
            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                hideLoading()
                msg?.let{ showDialog(it) }
            }

            override fun onSuccess(data: DeviceDetail) {
                // A null device still falls through to loading the blocker data.
                val devices = DeviceManager.getDevice(data, viewModel.deviceId)
                // The child app needs at least version 2.0.0 for the app blocker
                if (devices == null || RomUtils.greaterThanOrEqual(devices.app_version, "2.0.0")) {
                    viewModel.loadAppBlocker()
                }else{
                    hideLoading()
                    showVersionTooLowDialog()
                }
            }
        })
    }

    override fun initView() {
        val includeHead = binding.includeHead
        binding.includeHead.root.setBackgroundColor(Color.parseColor("#FFFFFF"))
        includeHead.tvBack.text = getString(R.string.App_Blocker)
        includeHead.igRight.setImageResource(R.drawable.ic_trash_can)
        // The same icon enters edit mode or leaves it, depending on editMode.
        includeHead.igRight.setOnClickListener {
            if (!editMode) {
                binding.viewDeleteMask.visibility = View.VISIBLE
                binding.rlDelete.visibility = View.VISIBLE
                binding.rvCategorySelectDelete.visibility = View.VISIBLE
                editMode = !editMode
                binding.includeHead.igRight.setImageResource(R.drawable.ic_drop_out_gray)
                // Focus is moved to the delete list so it takes input above the mask.
                binding.rvCategorySelectDelete.isFocusable = true
                binding.rvCategorySelectDelete.isFocusableInTouchMode = true
                binding.rvCategorySelectDelete.requestFocus()
            } else {
                exitEditMode()
            }

        }

        setupRecyclerViews()


        binding.includeHead.igBack.setOnClickListener {
            finish()
        }

        binding.cbbDeleteAll.setOnClickListener {
            // The listener is told using the old all-selected state, and only afterwards is the
            // adapter flag inverted.
            if(!selectDeleteAdapter!!.isAllSelected()) {
                listener?.let {
                    it.selectAll(viewModel.userCategories.value)
                }
            }else{
                listener?.let {
                    it.deselectAll(viewModel.userCategories.value)
                }
            }
            selectDeleteAdapter!!.setAllSelected(!selectDeleteAdapter!!.isAllSelected())
        }


        binding.btnDelete.setOnClickListener {

            // Ids are taken from the delete adapter's current checks.
            val selectedIds = viewModel.getSelectedCategoryIds(selectDeleteAdapter)

            //如果是空
            if (selectedIds.isNullOrEmpty()){
                showDialog(resources.getString(R.string.Please_select_category))
                viewModel.loadAppBlocker()
                return@setOnClickListener
            }



            showLoading()
            val getDeleted = viewModel.removeSelectedCategories(selectDeleteAdapter)
            // If removeSelectedCategories returns null, nothing is observed here.
            getDeleted?.observe(this, object : ApiObserver<String>() {
                override fun onError(code: Int, msg: String) {
                    hideLoading()
                    // These two server texts are handled like an empty selection;
                    // showSelectCategoryHint reloads the data itself.
                    if(msg.isNotEmpty() && (msg.contains("请提供主键id!") || msg.contains("删除失败或此id不存在"))){
                        showSelectCategoryHint()
                    } else {
                        if (msg.isNotEmpty()) showDialog(msg)
                        viewModel.loadAppBlocker()
                    }

                    // Edit mode is left on every error path.
                    exitEditMode()
                }

                override fun onSuccess(data: String) {
                    exitEditMode()
                    viewModel.loadAppBlocker()
                    EventHelper.onEvent(this@AppBlockerActivity, "app_group_delete")
                }
            })


        }




        binding.tvAddCategory.setOnClickListener {
            // Creation is refused at 12 or more entries in allCategories: 12 shows the dialog, 11
            // opens the editor with id -1 and an empty string; a null list throws here.
            if (viewModel.allCategories.value?.size!! >= 12){
                showDialog(resources.getString(R.string.Maximum_ten))
            } else {
                AppBlockerEditorActivity.start(this, -1, "")
            }
        }
    }

    /**
     * Because this ends by calling loadDeviceDetail, calling it again is a full reload of device
     * and category data.
     */
    private fun setupRecyclerViews(){
        noCategoryAdapter = UncategorizedAppBlockerAdapter(this, viewModel.deviceId)
        binding.rvUnCategory.layoutManager = LinearLayoutManager(this)
        binding.rvUnCategory.adapter =  noCategoryAdapter

        categoryAdapter = AppBlockerCategoryAdapter(this, viewModel.deviceId)
        binding.rvCategory.layoutManager = LinearLayoutManager(this)
        binding.rvCategory.adapter = categoryAdapter

        selectDeleteAdapter = CategorySelectDeleteAdapter(this)
        selectDeleteAdapter!!.setSelectStateListener(this)
        binding.rvCategorySelectDelete.layoutManager = LinearLayoutManager(this)
        binding.rvCategorySelectDelete.adapter = selectDeleteAdapter

        loadDeviceDetail()

        // The clicked index is looked up in allCategories, which matches the list handed to this
        // adapter in updateCategoryList.
        categoryAdapter!!.setClickListener {  _, _, i ->
            if (checkConnect()) {
                toast(resources.getString(R.string.network))
                return@setClickListener
            }
            AppBlockerEditorActivity.start(this, viewModel.allCategories.value!![i].id, "")
        }

    }


    override fun initViewModel(): ViewModel {
        viewModel = ViewModelProvider(this).get(AppBlockerViewModel::class.java)
        // Success fills both lists from the view model's current values; Error only hides the
        // loading indicator.
        viewModel.loadState.observe(this){
            when(it){
                AppBlockerViewModel.LoadState.Success -> {
                    updateCategoryList(viewModel.allCategories.value, viewModel.userCategories.value)
                    updateNoCategoryList(viewModel.noCategories.value)
                }
                AppBlockerViewModel.LoadState.Error -> hideLoading()
                else -> {}
            }

        }
        EventBus.getDefault().register(this)
        return viewModel
    }

    private fun updateCategoryList(
        categories: List<AppBlockerBean.CategoryBean>?,
        userCategories: List<AppBlockerBean.CategoryBean>?
    ) {
        hideLoading()
        // The trash icon shows only for more than two categories: 3 gives VISIBLE, 2 gives GONE.
        // categories must be non-null.
        if (categories!!.size > 2) {
            binding.includeHead.igRight.visibility = View.VISIBLE
        }else{
            binding.includeHead.igRight.visibility = View.GONE
        }
        categoryAdapter?.setListData(categories)
        // The delete list shows userCategories only, while the main list shows allCategories.
        if(userCategories != null) {
            selectDeleteAdapter?.setListData(userCategories)
        }
        // Focus returns to the header title after each refresh.
        binding.includeHead.tvBack.isFocusable = true
        binding.includeHead.tvBack.isFocusableInTouchMode = true
        binding.includeHead.tvBack.requestFocus()
    }

    private fun updateNoCategoryList(noCategoryAccess: List<AppBlockerBean.NoCategoryBean>?){
        hideLoading()
        if (noCategoryAccess != null) {
            noCategoryAdapter?.setListData(noCategoryAccess)
        }
    }


    /**
     * Both buttons close the screen, and the dialog cannot be dismissed any other way.
     */
    private fun showVersionTooLowDialog() {
        val dialog = CommonDialog(this)
        dialog.setMessageRes(R.string.text_child_version_to_low)
        dialog.setSingleButton()
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setDialogListener(object: CommonDialog.DialogListener{
            override fun ok() {
                dialog.cancel()
                finish()
            }
            override fun cancel() {
                dialog.cancel()
                finish()
            }

        })
        dialog.show()
    }

    /**
     * Resets both the adapter flag and the select-all checkbox.
     */
    override fun onSelectionCleared(categories: List<AppBlockerBean.CategoryBean>?) {
        selectDeleteAdapter!!.setAllSelected(false)
        binding.cbbDeleteAll.isChecked = false
    }

    override fun onSelectionChanged(mData: List<AppBlockerBean.CategoryBean>) {
        // Only sets the all-selected state, never clears it: three items all checked gives true,
        // an empty list gives false and changes nothing.
        val allSelected = mData.isNotEmpty() && mData.all { it.isCheck }
        if (allSelected) {
            selectDeleteAdapter!!.setAllSelected(true)
            binding.cbbDeleteAll.isChecked = true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only requestCode 1 with resultCode 2 triggers a rebuild.
        if(requestCode == 1 && resultCode == 2 ){
            setupRecyclerViews()
        }
    }

    fun showSelectCategoryHint(){
        showDialog(getString(R.string.Please_select_category))
        viewModel.loadAppBlocker()
    }

    /**
     * Hides the overlay, clears every check and sends the "appblocker" log on each call, including
     * after failed deletions.
     */
    fun exitEditMode(){
        binding.rlDelete.visibility = View.GONE
        binding.rvCategory.visibility = View.VISIBLE
        binding.rvCategorySelectDelete.visibility = View.GONE
        binding.viewDeleteMask.visibility = View.GONE
        editMode = false
        binding.includeHead.igRight.setImageResource(R.drawable.ic_trash_can)
        binding.cbbDeleteAll.isChecked = false
        selectDeleteAdapter?.uncheckAll()
        // 发送 应用封锁 日志
        SocketMessageHandler.sendLog("appblocker")
    }

    fun setSelectable(listener: AppBlockSelectable){
        this.listener = listener;
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so the rebuild can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun appBlockTimeChange(appBlockTimeEventBean: AppBlockTimeEventBean){
        setupRecyclerViews()
    }

}
