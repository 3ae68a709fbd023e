/*
 * Shows a device's custom habits in a list, lets the user add, edit, toggle and delete them, and
 * keeps the toolbar and bottom bars in step with a select mode. The list comes from a
 * HabitViewModel held at activity scope: createViewModel starts the fetch and observes its
 * LiveData, and each emission goes through onHabitsLoaded into the adapter. The adapter reports
 * clicks, toggles, selection and emptiness back through one listener. Each action calls HabitApi
 * through RetrofitManager and observes the reply with this fragment as lifecycle owner.
 * topBarBinding is set only in onDataLoaded, so that must run before any list emission or
 * select-mode change.
 */
package com.ellerix.parent.fragment.habit

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ellerix.common.api.HabitApi
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.binding.ContentBackBinding
import com.ellerix.common.data.bean.AddedCustomHabitsData
import com.ellerix.common.data.bean.CustomHabitBean2
import com.ellerix.common.utils.EventHelper
import com.ellerix.parent.R
import com.ellerix.parent.adapter.habit.HabitListAdapter
import com.ellerix.parent.binding.CustomHabitListBinding
import com.ellerix.parent.dialog.CommonConfirmDialog
import com.ellerix.parent.dialog.CustomHabitEditorDialog
import com.ellerix.parent.fragment.BaseRetryFragment
import com.ellerix.parent.viewmodel.habit.HabitViewModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class CustomHabitListFragment : BaseRetryFragment() {

    /**
     * Obtained in createViewModel from the activity's ViewModelProvider, so it is shared with
     * other fragments of the same activity and outlives this one.
     */
    private lateinit var viewModel: HabitViewModel
    /**
     * Toolbar views handed in by onDataLoaded; being lateinit, any access before that throws.
     */
    private lateinit var topBarBinding: ContentBackBinding
    /**
     * Inflated on first access, which is whichever of createContentView or initView runs first.
     */
    private val binding by lazy { CustomHabitListBinding.inflate(layoutInflater) }
    private val adapter = HabitListAdapter()

    /**
     * Flipped by the toolbar's right label and reapplied by onHabitsLoaded whenever a non-empty
     * list arrives.
     */
    private var selectMode = false

    /**
     * Three cases: null means the fetch failed, so besides hiding the controls it toasts and shows
     * the error view; an empty list hides the same controls without an error; a non-empty list
     * shows the toggle and reapplies selectMode. The adapter is reset in every case, null
     * included.
     */
    private fun onHabitsLoaded(habits: List<CustomHabitBean2>?) {
        showLoadingView()
        binding.listView.visibility = View.VISIBLE
        val canToggle = !habits.isNullOrEmpty()
        if (canToggle) {
            topBarBinding.tvContentBackRight.visibility = View.VISIBLE
            setSelectMode(selectMode)
        } else {
            topBarBinding.tvContentBackRight.visibility = View.GONE
            binding.addFrame.visibility = View.GONE
            binding.selectLayout.visibility = View.GONE
            if (habits == null) {
                toast(R.string.please_check_network)
                showErrorView()
            }
        }
        adapter.resetHabits(habits)
    }

    /**
     * Swaps the toolbar label text and the back arrow, and shows exactly one of the select bar and
     * the add frame; the arrow is made INVISIBLE rather than GONE, so the toolbar keeps its
     * layout.
     */
    private fun setSelectMode(isSelect: Boolean) {
        selectMode = isSelect
        adapter.setEditMode(isSelect)
        if (isSelect) {
            topBarBinding.tvContentBackRight.text = "取消"
            topBarBinding.igBack.visibility = View.INVISIBLE
            binding.selectLayout.visibility = View.VISIBLE
            binding.addFrame.visibility = View.GONE
        } else {
            topBarBinding.tvContentBackRight.text = "选择"
            topBarBinding.igBack.visibility = View.VISIBLE
            binding.selectLayout.visibility = View.GONE
            binding.addFrame.visibility = View.VISIBLE
        }
    }

    private fun setupAdapter() {
        adapter.setListener(object : HabitListAdapter.HabitActionListener {
            override fun onAddClick() {
                viewModel.postResult(3)
            }

            // Uses INVISIBLE, so the label and add frame keep their space, unlike the GONE used in
            // onHabitsLoaded.
            override fun onEmptyStateChanged(isEmpty: Boolean) {
                if (isEmpty) adapter.setEditMode(false)
                val visibility = if (isEmpty) View.INVISIBLE else View.VISIBLE
                topBarBinding.tvContentBackRight.visibility = visibility
                binding.addFrame.visibility = visibility
            }

            // Both controls follow the adapter's state: only 0 checks select-all, and any state
            // but 1 enables delete, so state 2 leaves select-all unchecked with delete enabled.
            override fun onSelectStateChanged(state: Int) {
                binding.selectAllCheckBox.isChecked = state == 0
                binding.deleteButton.isEnabled = state != 1
            }

            // isOpen true sends 0 and false sends 1; only a 200 reply calls onResult, with the
            // flipped value, while the server message is toasted either way.
            override fun onOpenToggle(
                isOpen: Boolean,
                item: CustomHabitBean2,
                onResult: (Boolean) -> Unit
            ) {
                showLoading()
                viewModel.isAdding = true
                RetrofitManager.build(HabitApi::class.java)
                    .changeCustomHabitState(
                        viewModel.deviceId,
                        item.id,
                        if (isOpen) 0 else 1
                    )
                    .observe(this@CustomHabitListFragment) {
                        hideLoading()
                        if (it.code == 200) {
                            onResult(!isOpen)
                        }
                        toast(it.msg)
                    }
            }

            override fun onHabitClick(
                v: View,
                item: CustomHabitBean2,
                onResult: (Int, CustomHabitBean2?) -> Unit
            ) {
                EventHelper.Holder.getInstance().onEvent(requireContext(), 198, "自定义习惯列表")
                // The editor opens on a converted copy of item; its confirm listener returns true
                // only when nothing changed, and false otherwise, so the dialog stays up until the
                // edit succeeds and dismisses it.
                CustomHabitEditorDialog()
                    .setOnConfirmListener { dialog, data ->
                        val newBean = data.convertToCustomHabit2()
                        // Nothing changed, so there is nothing to send
                        if (newBean.equal(item)) {
                            toast("保存成功")
                            return@setOnConfirmListener true
                        }
                        // This check runs only after the unchanged case, so an unchanged habit
                        // never reaches it.
                        if (adapter.containsHabit(newBean)) {
                            toast(getString(R.string.tip_has_same_habit))
                            return@setOnConfirmListener false
                        }
                        viewModel.isAdding = true
                        showLoading()
                        RetrofitManager.build(HabitApi::class.java)
                            .editCustomHabit(
                                viewModel.deviceId,
                                newBean.id,
                                newBean.title,
                                newBean.icon,
                                newBean.is_open,
                                newBean.reward_integral,
                                newBean.week,
                                newBean.execution_time,
                                newBean.need_to_clock_in
                            ).observe(this@CustomHabitListFragment) {
                                hideLoading()
                                // Result code 0 hands the edited bean back to the adapter; the
                                // delete path below uses 1 with null.
                                if (it.code == 200) {
                                    onResult(0, newBean)
                                    dialog.dismiss()
                                    toast("保存成功")
                                    EventHelper.Holder.getInstance().onEvent(
                                        requireContext(),
                                        181,
                                        "习惯编辑",
                                        if (newBean.need_to_clock_in == 1) "需要打卡" else "无需打卡"
                                    )
                                } else {
                                    // Falls back to a fixed message when the server sends none.
                                    toast(if (it.msg.isNullOrEmpty()) "保存失败" else it.msg)
                                }
                            }
                        false
                    }
                    .setOnExtraClickListener { editor ->
                        EventHelper.Holder.getInstance()
                            .onEvent(requireContext(), 199, "从编辑里删除")
                        // Both buttons return true; the delete request is fired from the confirm
                        // callback and its reply is handled later.
                        CommonConfirmDialog(requireContext())
                            .setMessage("是否删除所选习惯？")
                            .setCancelButton("取消") {
                                true
                            }
                            .setConfirmButton("删除") {
                                viewModel.isAdding = true
                                this@CustomHabitListFragment.showLoading()
                                RetrofitManager.build(HabitApi::class.java)
                                    .deleteCustomHabits(viewModel.deviceId, item.id)
                                    .observe(this@CustomHabitListFragment) {
                                        this@CustomHabitListFragment.hideLoading()
                                        val event = if (it.code == 200) {
                                            this@CustomHabitListFragment.toast("删除成功")
                                            // editor is the dialog whose delete was clicked,
                                            // so this closes the editor, not the confirm dialog.
                                            editor.dismiss()
                                            onResult(1, null)
                                            "删除成功"
                                        } else {
                                            this@CustomHabitListFragment.toast("删除失败")
                                            "删除失败"
                                        }
                                        EventHelper.Holder.getInstance().onEvent(editor.requireContext(), 200, "从编辑里删除", event)
                                    }
                                true
                            }.show()
                    }
                    .showWithBean(childFragmentManager, item.convertToCustomHabit(), mode = 1, showDeleteButton = false, showExtra = true)
            }

        })
        binding.listView.adapter = adapter
    }

    override fun initView() {
        setupAdapter()
        binding.selectLayout.setOnClickListener { onEmptyClick(it) }
        binding.selectAllRow.setOnClickListener { onSelectAllClicked(it) }
        binding.addFrame.setOnClickListener { onNoopClick(it) }
        binding.addCard.setOnClickListener { onAddClicked(it) }
        binding.deleteButton.setOnClickListener { onDeleteClicked(it) }
    }

    /**
     * Returns null, so the base class gets no view model from here. Because LiveData delivers its
     * latest value on observe, a list already cached in the activity-scoped model arrives at once,
     * before the new fetch completes.
     */
    override fun createViewModel(): ViewModel? {
        viewModel = ViewModelProvider(requireActivity())[HabitViewModel::class.java]
        viewModel.fetchCustomHabits()
        viewModel.customHabitsLiveData.observe(this) { onHabitsChanged(it) }
        return null
    }

    override fun createContentView(): View {
        return binding.root
    }

    /**
     * The right label starts with the same text setSelectMode uses for select mode off, matching
     * selectMode's initial false.
     */
    override fun onDataLoaded(toolbarBinding: ContentBackBinding) {
        topBarBinding = toolbarBinding
        toolbarBinding.tvBack.text = getString(R.string.title_custom_habit)
        toolbarBinding.igBack.setOnClickListener { onBackClicked(it) }
        toolbarBinding.tvContentBackRight.text = "选择"
        toolbarBinding.tvContentBackRight.setOnClickListener { onSelectClicked(it) }
    }

    /**
     * Only refetches; the result arrives through the observer registered in createViewModel.
     */
    override fun onRetry() {
        viewModel.fetchCustomHabits()
    }

    private fun onBackClicked(v: View) {
        requireActivity().onBackPressed()
    }

    private fun onSelectClicked(v: View) {
        setSelectMode(!selectMode)
    }

    private fun onHabitsChanged(habits: List<CustomHabitBean2>?) {
        onHabitsLoaded(habits)
    }

    private fun onEmptyClick(v: View) {

    }

    /**
     * performClick toggles the checkbox first, so the adapter receives the new checked state.
     */
    private fun onSelectAllClicked(v: View) {
        binding.selectAllCheckBox.performClick()
        adapter.selectAll(binding.selectAllCheckBox.isChecked)
    }

    override fun onImmersiveStateChanged() {
    }

    private fun onNoopClick(v: View) {

    }

    /**
     * A habit equal to one already listed is rejected and the dialog stays open; otherwise the
     * single habit is wrapped with the device id into a JSON body built with fastjson.
     */
    private fun onAddClicked(v: View) {
        CustomHabitEditorDialog()
            .setOnConfirmListener { dialog, data ->
                if (adapter.containsHabit(data.convertToCustomHabit2())) {
                    toast(getString(R.string.tip_has_same_habit))
                    return@setOnConfirmListener false
                }
                viewModel.isAdding = true
                val requestData = hashMapOf(
                    "device_id" to viewModel.deviceId,
                    "habitData" to listOf(data)
                )
                val body = com.alibaba.fastjson.JSON.toJSONString(requestData)
                showLoading()
                RetrofitManager.build(HabitApi::class.java)
                    .addCustomHabits(body.toRequestBody("application/json".toMediaType()))
                    .observe(this@CustomHabitListFragment) {
                        hideLoading()
                        if (it.code == 200) {
                            // If the reply carries no added habits, the whole list is refetched
                            // instead of appended, so the new item still shows.
                            val added = it.data?.list
                            if (added.isNullOrEmpty()) {
                                viewModel.fetchCustomHabits()
                            } else {
                                adapter.addHabits(added)
                            }
                            dialog.dismiss()
                            toast("添加成功")
                            EventHelper.Holder.getInstance().onEvent(requireContext(), 181, "习惯新增", if (data.need_to_clock_in == 1) "需要打卡" else "无需打卡")
                        } else {
                            toast(if (it.msg.isNullOrEmpty()) "添加失败" else it.msg)
                        }
                    }
                // False keeps the dialog open; it is dismissed only in the success branch above.
                false
            }
            .showWithBean(childFragmentManager, bean = null, mode = 0)
    }

    /**
     * Ids come from adapter.withSelectedIds together with onSuccess, which is called only after a
     * 200 reply.
     */
    private fun onDeleteClicked(v: View) {
        EventHelper.Holder.getInstance().onEvent(requireContext(), 199, "从列表多选里删除")
        CommonConfirmDialog(requireContext()).setMessage("是否删除所选习惯？")
            .setCancelButton("取消") {
                true
            }
            .setConfirmButton("删除") {
                viewModel.isAdding = true
                showLoading()
                adapter.withSelectedIds { ids, onSuccess ->
                    RetrofitManager.build(HabitApi::class.java)
                        .deleteCustomHabits(viewModel.deviceId, ids)
                        .observe(this) {
                            hideLoading()
                            val event = if (it.code == 200) {
                                toast("删除成功")
                                // Clicking the toolbar label runs onSelectClicked, which flips
                                // selectMode; since deletion is reached from select mode, this
                                // leaves it.
                                topBarBinding.tvContentBackRight.performClick()
                                onSuccess()
                                "删除成功"
                            } else {
                                toast("删除失败")
                                "删除失败"
                            }
                            EventHelper.Holder.getInstance().onEvent(requireContext(), 200, "从列表多选里删除", event)
                        }
                }
                true
            }
            .show()
    }
}
