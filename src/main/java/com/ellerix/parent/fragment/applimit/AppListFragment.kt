/*
 * Lets the user pick the apps for an app-limit group, working against a view model shared with the
 * parent fragment. createViewModel must run before initView: it fetches that model and reads any
 * existing id list, and initView uses that list to choose between adding mode and editing mode.
 * The adapter's checked-state LiveData drives the select-all box and the next button. The model's
 * group list fills the adapter, with any existing ids pre-checked. Confirming writes the checked
 * apps back to appInfoList and posts a step code to integerLiveData.
 */
package com.ellerix.parent.fragment.applimit

import android.graphics.Rect
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.ellerix.common.base.BaseFragment2
import com.ellerix.common.data.bean.AppLimitsGroup
import com.ellerix.common.utils.EventHelper
import com.ellerix.parent.R
import com.ellerix.parent.adapter.applimit.AppLimitsSelectAppAdapter
import com.ellerix.parent.binding.SelectLimitAppsBinding
import com.ellerix.parent.viewmodel.applimit.AppLimitGroupViewModel as AppLimitsAddViewModel

class AppListFragment : BaseFragment2() {

    private lateinit var viewModel: AppLimitsAddViewModel

    /**
     * Null when the view model has no bean or id list, which means adding mode. An empty list
     * still counts as editing here, but it loads with nothing pre-checked.
     */
    private var selectedAppIds: List<Int>? = null

    private val adapter: AppLimitsSelectAppAdapter by lazy {
        AppLimitsSelectAppAdapter(requireContext())
    }
    /**
     * Starts as true and is recomputed in initView before any observer is registered.
     */
    private var isFirstStep: Boolean = true

    private val binding: SelectLimitAppsBinding by lazy {
        SelectLimitAppsBinding.inflate(layoutInflater)
    }

    private fun setupRecyclerView() {
        binding.appList.setAdapter(adapter)

        binding.appList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Only the last position gets the extra bottom offset; with 10 items that is
                // position 9.
                if (parent.getChildLayoutPosition(view) == state.itemCount - 1) {
                    outRect.bottom = requireContext().resources.getDimensionPixelSize(R.dimen.dp_100)
                }
            }
        })

        adapter.allCheckedLiveData.observe(this, ::updateSelectAllCheck)
        adapter.checkedCountLiveData.observe(this, ::updateConfirmButton)
        viewModel.groupsLiveData.observe(this, ::onAppListChanged)
    }

    private fun updateSelectAllCheck(isChecked: Boolean) {
        binding.selectAllButton.isChecked = isChecked
    }

    /**
     * In editing mode the button keeps the enabled state set in initView, even when zero apps are
     * checked.
     */
    private fun updateConfirmButton(count: Int) {
        if (isFirstStep) {
            binding.nextButton.isEnabled = count > 0
        }
    }

    private fun onAppListChanged(appList: List<AppLimitsGroup>?) {

        // Null or empty lists are ignored, so the adapter keeps whatever it showed before.
        if (appList.isNullOrEmpty()) {
            return
        }

        val appIds = selectedAppIds
        if (appIds.isNullOrEmpty()) {
            adapter.setData(appList)
        } else {
            adapter.setDataWithCheckedIds(appList, appIds)
        }
    }

    override fun inflateView(): View = binding.root

    override fun initView() {
        // Must come before setupRecyclerView, because the checked-count observer reads
        // isFirstStep.
        isFirstStep = selectedAppIds == null
        if (isFirstStep) {
            binding.nextButton.text = "下一步"
            binding.nextButton.isEnabled = false
        } else {
            binding.nextButton.text = "保存"
            binding.nextButton.isEnabled = true
        }
        setupRecyclerView()

        binding.container.setOnClickListener(this::onEmptyClick)
        binding.hitArea.setOnClickListener(this::onSelectAllClick)
        binding.selectAllButton.setOnClickListener(this::onSelectAllToggled)
        binding.nextButton.setOnClickListener(this::onConfirmClicked)
    }

    // No-op listener so clicks on the container are consumed
    private fun onEmptyClick(view: View) {

    }

    /**
     * Routes through performClick so the box toggles and onSelectAllToggled runs just as for a
     * direct tap.
     */
    private fun onSelectAllClick(view: View) {
        binding.selectAllButton.performClick()
    }

    private fun onSelectAllToggled(view: View) {
        EventHelper.getInstance().onEvent(requireContext(), 107)
        // Reads isChecked after the click has already flipped it, so this passes the new state.
        adapter.selectAll(binding.selectAllButton.isChecked)
    }

    private fun onConfirmClicked(view: View) {
        EventHelper.getInstance().onEvent(requireContext(), 108)
        val selectedApps = adapter.getCheckedApps()
        viewModel.appInfoList?.value = selectedApps
        // Step code: 17 while adding, 16 when editing
        if (isFirstStep) {
            viewModel.integerLiveData.value = 17
        } else {
            viewModel.integerLiveData.value = 16
        }
    }

    override fun createViewModel(): ViewModel? {
        viewModel = ViewModelProvider(
            requireParentFragment()
        )[AppLimitsAddViewModel::class.java]
        // A null bean gives a null list, so the fragment opens in adding mode.
        selectedAppIds = viewModel.editAddAppBean?.appIdList
        // The model is kept in the field rather than returned.
        return null
    }

    override fun onImmersiveStateChanged() {
    }
}
