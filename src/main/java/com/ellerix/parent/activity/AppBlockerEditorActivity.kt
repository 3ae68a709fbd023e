/*
 * Lets the user edit an app category: it loads the category's apps into an icon grid, lets them
 * add apps through SelectAppsActivity or remove them in the adapter, and saves the list, plus the
 * name if it was changed. initViewModel reads the category id and name from the launch intent and
 * builds the view model, and initView then wires the views from those values. The view model holds
 * the selected apps and the unsaved-change state, which the adapter, the save button and the exit
 * check all read. Requests use request code 1, and success is reported with result code 2.
 */
package com.ellerix.parent.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.ellerix.common.api.ApiObserver
import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.common.data.bean.SelectResultBean
import com.ellerix.common.utils.EventHelper
import com.ellerix.common.utils.ListUtils
import com.ellerix.common.utils.SoftInputUtils
import com.ellerix.common.utils.StringUtils
import com.ellerix.common.views.CommonDialog
import com.ellerix.parent.R
import com.ellerix.parent.adapter.SelectedAppsAdapter
import com.ellerix.parent.analytics.SocketMessageHandler
import com.ellerix.parent.binding.ActivityAppblockerEditorBinding
import com.ellerix.parent.viewmodel.AppBlockerEditorViewModel

/**
 * The initView code reads mCategoryId and the lateinit view model, so initViewModel has to run
 * first.
 */
class AppBlockerEditorActivity : BaseMVVMActivity() {
    private lateinit var mBinding: ActivityAppblockerEditorBinding
    private lateinit var mAppBlockerEditorViewModel: AppBlockerEditorViewModel
    private lateinit var mAppAdapter: SelectedAppsAdapter
    private var categoryName: String? = null
    private var mCategoryId = -1
    /**
     * True while the grid is folded. The fold button flips it after each click.
     */
    private var isCollapsed = true

    override fun initView() {
        mBinding.includeHead.apply {
            igBack.setOnClickListener { confirmExitIfChanged() }
            tvBack.setText(R.string.text_edit_app_category)
        }

        // On the first click isCollapsed is true, so the arrow points up and setShowAll(true) is
        // called. The second click shows the down arrow and calls setShowAll(false).
        mBinding.fold.setOnClickListener {
            mBinding.fold.setImageResource(if (isCollapsed) R.drawable.ic_up_arrow else R.drawable.ic_down_arrow)
            mAppAdapter.setShowAll(isCollapsed)
            isCollapsed = !isCollapsed
        }

        mBinding.categoryName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Text set by the load observer also fires this, so the save button is refreshed after
            // data arrives.
            override fun afterTextChanged(s: Editable?) {
                updateSaveButton()
            }
        })

        // Category 4 is shown read-only
        if (mCategoryId == 4) {
            mBinding.addCategory.visibility = View.INVISIBLE
            mBinding.save.visibility = View.INVISIBLE
        } else {
            mBinding.addCategory.setOnClickListener { openAppSelector() }
            mBinding.save.setOnClickListener { submitSelectedApps() }
        }

        // Four columns per row, so the fold control only appears when there are more than 8 apps,
        // that is, more than two full rows.
        mBinding.appIconList.layoutManager = GridLayoutManager(this, 4)
        val selectedApps = mAppBlockerEditorViewModel.selectedApps
        // The adapter is built over the view model's selectedApps, so later changes go through the
        // view model and then notifyDataSetChanged.
        mAppAdapter = SelectedAppsAdapter(this, selectedApps)

        if (mCategoryId == 4) {
            mAppAdapter.setDeleteEnabled(false)
        }

        // Removing an app only re-checks the fold control against the 8-app limit. For example,
        // going from 9 apps to 8 hides it.
        mAppAdapter.getRemoveEvent().observe(this) {
            if (mAppAdapter.getListData().size > 8) {
                mBinding.fold.visibility = View.VISIBLE
            } else {
                mBinding.fold.visibility = View.INVISIBLE
            }
        }

        mBinding.appIconList.adapter = mAppAdapter
        mBinding.appIconList.requestFocus()
    }

    override fun setRootLayout(): View {
        mBinding = ActivityAppblockerEditorBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initViewModel(): ViewModel? {
        // -1 is both the default and the "missing" marker, so a launch without a real id closes
        // the screen at once and returns no view model.
        mCategoryId = intent.getIntExtra("KEY_ACTIVITY_CATEGORY_ID", mCategoryId)
        categoryName = intent.getStringExtra("KEY_ACTIVITY_CATEGORY_NAME")
        if (mCategoryId == -1) {
            toast("分类ID异常")
            finish()
            return null
        }

        mAppBlockerEditorViewModel = ViewModelProvider(this, AppBlockerEditorViewModel.Factory(mCategoryId))
            .get(AppBlockerEditorViewModel::class.java)
        // Setting the name comes before the null check, so the name is shown even when no app list
        // arrives.
        mAppBlockerEditorViewModel.getAppData().observe(this) {
            hideLoading()
            mBinding.categoryName.setText(categoryName)
            if (4 == mCategoryId) {
                mBinding.categoryName.isFocusable = false
                mBinding.categoryName.isFocusableInTouchMode = false
                SoftInputUtils.hideSoftInput(this, mBinding.categoryName)
            }

            if (it == null) return@observe
            val selectList = ArrayList<SelectResultBean>(10)
            for (item in it) {
                // Each loaded app is turned into the same bean type that the selector returns, so
                // both sources share updateSelectedApps.
                selectList.add(SelectResultBean(item.m_icon, item.id, item.app_name))
            }
            updateSelectedApps(true, selectList)
            updateSaveButton()
        }

        mAppBlockerEditorViewModel.errorMessage.observe(this) {
            showDialog(it)
        }

        return mAppBlockerEditorViewModel
    }

    /**
     * Back is consumed and goes through the unsaved-changes check instead of closing directly;
     * other keys get the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExitIfChanged()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a selector result for request 1 with result code 2 and data is used. A missing list
        // extra becomes an empty list further on.
        if (requestCode == 1 && resultCode == 2 && data != null) {
            val selectList = data.getParcelableArrayListExtra<SelectResultBean>("LIST_SELECT_APP")
            updateSelectedApps(false, selectList)
        }
    }

    /**
     * With unsaved changes, Yes tries to save (and only closes on success) and No closes without
     * saving. Without changes the screen just closes.
     */
    private fun confirmExitIfChanged() {
        if (mAppBlockerEditorViewModel.hasChanges()) {
            val dialog = CommonDialog(this)
            dialog.setDialogListener(ConfirmDialogListener(dialog, this))
            dialog.setContent(resources.getString(R.string.editor_value))
            dialog.setOkText(resources.getString(R.string.Yes))
            dialog.setCancelText(resources.getString(R.string.No))
            dialog.show()
        } else {
            finish()
        }
    }

    /**
     * Re-checks the save button when the user comes back, for example after the app selector
     * closes.
     */
    override fun onResume() {
        super.onResume()
        updateSaveButton()
    }

    /**
     * Save is enabled only when the grid holds at least one entry. The id strings are built but
     * only their count matters.
     */
    private fun updateSaveButton() {
        val appIdList = ArrayList<String>(10)
        for (item in mAppAdapter.getListData()) {
            appIdList.add(item?.id.toString())
        }

        if (appIdList.isEmpty()) {
            mBinding.save.isEnabled = false
        } else {
            mBinding.save.isEnabled = true
        }
    }

    private fun submitSelectedApps() {
        val appIdList = ArrayList<String>(10)
        for (item in mAppAdapter.getListData()) {
            appIdList.add(item?.id.toString())
        }

        if (ListUtils.isEmpty(appIdList)) {
            showDialog(resources.getString(R.string.Please_select_app))
            return
        }

        // For example, ids 3 and 7 are sent as "3,7".
        val appIds = StringUtils.join(appIdList, ",")
        addAppsToCategory(appIds)
    }

    private fun addAppsToCategory(appIds: String) {
        showLoading()
        // An edited name is saved with the apps; otherwise the apps alone.
        val name = mBinding.categoryName.text.toString()
        // A null categoryName compares as "", so an empty name field with no starting name saves
        // the apps only.
        val save = if (name == categoryName.orEmpty()) mAppBlockerEditorViewModel.saveApps(appIds)
            else mAppBlockerEditorViewModel.updateCategory(name, appIds)
        save.observe(this, object : ApiObserver<String>() {
            // On failure the loading state is cleared and the screen stays open, so the user can
            // retry.
            override fun onError(code: Int, msg: String?) {
                hideLoading()
                showDialog(msg)
            }

            override fun onSuccess(data: String?) {
                EventHelper.onEvent(this@AppBlockerEditorActivity, "app_group_add")
                hideLoading()
                SocketMessageHandler.sendLog("app_category")
                // Result 2 tells the caller (started for request 1 by Launcher.start) to rebuild
                // its list.
                setResult(2, Intent())
                finish()
            }
        })
    }

    private fun openAppSelector() {
        val appIds = ArrayList<Int?>(10)
        for (item in mAppAdapter.getListData()) {
            appIds.add(item?.id)
        }

        val intent = Intent(this, SelectAppsActivity::class.java)
        // The category id is passed only when it is set, together with the ids already chosen, so
        // the selector can mark them.
        if (mAppBlockerEditorViewModel.categoryId != -1) {
            intent.putExtra("ACTIVITY_NEW_OR_EDITOR_", mAppBlockerEditorViewModel.categoryId)
        }
        intent.putIntegerArrayListExtra("NEWCATEGORYAPPID_", appIds)
        startActivityForResult(intent, 1)
    }

    /**
     * isEdit is true for data loaded from the server and false for a selector result. It is passed
     * through unchanged to updateApps.
     */
    private fun updateSelectedApps(isEdit: Boolean, selectList: List<SelectResultBean>?) {
        val safeList = selectList ?: ArrayList()
        mAppBlockerEditorViewModel.updateApps(isEdit, safeList)

        // Fold visibility here follows the size of the incoming list, for example 9 apps shows the
        // control and 8 hides it.
        if (safeList.size > 8) {
            mBinding.fold.visibility = View.VISIBLE
        } else {
            mBinding.fold.visibility = View.INVISIBLE
        }
        mAppAdapter.notifyDataSetChanged()
    }

    private class ConfirmDialogListener(
        private val dialog: CommonDialog,
        private val activity: AppBlockerEditorActivity
    ) : CommonDialog.DialogListener {
        override fun ok() {
            dialog.dismiss()
            // Goes through the same empty-list check as the save button, so with no apps a warning
            // dialog appears and the screen stays open.
            activity.submitSelectedApps()
        }

        override fun cancel() {
            // No finishes the activity without saving.
            activity.finish()
        }
    }

    companion object Launcher {
        /**
         * The default categoryId of -1 is rejected by initViewModel, so callers have to pass a
         * real id. Starting for result with request code 1 lets the caller receive result code 2
         * after a save.
         */
        fun start(context: Activity, categoryId: Int = -1, categoryName: String) {
            val intent = Intent(context, AppBlockerEditorActivity::class.java)
                .putExtra("KEY_ACTIVITY_CATEGORY_ID", categoryId)
                .putExtra("KEY_ACTIVITY_CATEGORY_NAME", categoryName)
            context.startActivityForResult(intent, 1)
        }
    }
}
