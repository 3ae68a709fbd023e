/*
 * Shows recommended habits in a three-column grid, where the user edits, adds or selects habits
 * and then submits or stores the selection. createViewModel binds an activity-scoped
 * HabitViewModel, observes its fetch results and habitListSource, and starts the first fetch. Both
 * sources merge into CustomHabitAdapter through keepEnabledAndFill. Adapter callbacks open
 * CustomHabitEditorDialog and keep the button state in step with the selection count. The click
 * handlers read viewModel, which is lateinit, so createViewModel must run before any of them fire.
 */
package com.ellerix.parent.fragment.habit

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ellerix.common.binding.ContentBackBinding
import com.ellerix.common.data.bean.CustomHabitBean
import com.ellerix.common.utils.EventHelper
import com.ellerix.parent.R
import com.ellerix.parent.adapter.habit.CustomHabitAdapter
import com.ellerix.parent.binding.FragmentHabitRecommendBinding
import com.ellerix.parent.dialog.CustomHabitEditorDialog
import com.ellerix.parent.fragment.BaseRetryFragment
import com.ellerix.parent.viewmodel.habit.HabitViewModel

class HabitRecommendFragment : BaseRetryFragment() {
    private val binding by lazy { FragmentHabitRecommendBinding.inflate(layoutInflater) }
    private val adapter by lazy { CustomHabitAdapter() }
    /**
     * Fetch results are handled only when their id differs from this value.
     */
    private var requestId = -1L
    /**
     * HabitViewModel is scoped to the activity, so this flag stops the fragment from fetching
     * again when createViewModel runs a second time.
     */
    private var firstLoad = true
    private lateinit var viewModel: HabitViewModel

    private fun copyHabits(habits: List<CustomHabitBean>): List<CustomHabitBean> {
        return habits.map { it.new_() }
    }

    private fun setupRecycler() {
        val customHabitSpan = 3
        val gridLayoutManager =
            GridLayoutManager(requireContext(), customHabitSpan, RecyclerView.VERTICAL, false)
        binding.rvHabits.layoutManager = gridLayoutManager
        adapter.setCallback(object : CustomHabitAdapter.Listener() {
            override fun onItemSelect(
                item: CustomHabitBean,
                resultCallback: (CustomHabitBean) -> Unit
            ) {
                CustomHabitEditorDialog()
                    .setOnConfirmListener { _, habit ->
                        EventHelper.Holder.getInstance().onEvent(
                            requireContext(), 179
                        )
                        // The confirmed habit goes back to the adapter through the callback it
                        // supplied.
                        resultCallback(habit)
                        true
                    }
                    .showWithBean(childFragmentManager, item, showDeleteButton = false)
            }

            override fun onCountChanged(count: Int) {
                if (count > 0) {
                    binding.btnNext.isEnabled = true
                    binding.btnNext.text = "确定(已选${count}个习惯)"
                } else {
                    binding.btnNext.isEnabled = false
                    binding.btnNext.text = "确定"
                }
                // At 7 or more selected, the overlay covers the habit area and the change button
                // is disabled. For example, a count of 3 enables the submit button with the count
                // in its label, and a count of 7 also shows the overlay.
                val hasFull = count >= 7
                binding.vHabitLibraryUnable.visibility =
                    if (hasFull) View.VISIBLE else View.INVISIBLE
                binding.tvChange.isEnabled = !hasFull
            }

            override fun onNewHabitRequested(resultCallback: (CustomHabitBean?) -> Unit) {
                val dialog = CustomHabitEditorDialog()
                dialog.setOnConfirmListener { _, habit ->
                    EventHelper.Holder.getInstance().onEvent(
                        dialog.requireContext(), 180
                    )
                    resultCallback(habit)
                    true
                }
                // Passing a null bean opens the editor empty, for a new habit.
                dialog.showWithBean(childFragmentManager, null, showDeleteButton = false)
            }
        })
        binding.rvHabits.adapter = adapter

        binding.tvChange.setOnClickListener { _ ->
            EventHelper.Holder.getInstance().onEvent(requireContext(), 178)
            // Asks for only as many recommendations as the adapter has free slots, and passes the
            // current ids so they can be excluded.
            viewModel.fetchRecommendHabits(adapter.getRemainingSlots(), adapter.getIds())
        }
    }

    override fun initView() {
        // Registering a listener makes the overlay clickable, so taps on it don't reach the views
        // beneath.
        binding.vHabitLibraryUnable.setOnClickListener(::onPlaceholderClick)
        setupRecycler()
        binding.btnNext.setOnClickListener(::onSubmitClick)
        binding.tvHabitLibrary.setOnClickListener(::onSaveClick)
    }

    override fun createViewModel(): ViewModel? {
        viewModel = ViewModelProvider(requireActivity()).get(HabitViewModel::class.java)
        viewModel.observeHabits(this) { (id, list) ->
            if (requestId != id) {
                // A non-null list is merged in. A null list shows the error view only when nothing
                // is displayed yet; otherwise the existing items stay and a toast appears.
                if (list != null) {
                    showLoadingView()
                    adapter.keepEnabledAndFill(list)
                } else if (!adapter.hasItems()) {
                    showErrorView()
                } else {
                    toast(R.string.please_check_network)
                }
            }
        }
        viewModel.habitListSource.observe(this, ::onHabitsChanged)
        if (firstLoad) {
            firstLoad = false
            // The first request asks for 8 habits with nothing excluded, and onRetry repeats the
            // same request.
            viewModel.fetchRecommendHabits(8, emptyList())
            viewModel.fetchCustomHabits()
        }
        return null
    }

    override fun createContentView(): View {
        return binding.root
    }

    override fun onDataLoaded(toolbarBinding: ContentBackBinding) {
        toolbarBinding.tvBack.setText(R.string.title_custom_habit_recommend)
        toolbarBinding.igBack.setOnClickListener(::onBackClick)
    }

    override fun onRetry() {
        viewModel.fetchRecommendHabits(8, emptyList())
    }

    override fun onImmersiveStateChanged() {
    }

    private fun onBackClick(view: View) {
        requireActivity().onBackPressed()
    }

    private fun onPlaceholderClick(view: View) {
    }

    private fun onSubmitClick(view: View) {
        val enabledItems = adapter.getEnabledItems()
        viewModel.submitCustomHabits(enabledItems)
    }

    private fun onSaveClick(view: View) {
        EventHelper.Holder.getInstance().onEvent(requireContext(), 177)
        val enabledItems = adapter.getEnabledItems()
        // Stores the selection on the shared view model before posting result 2, so whoever
        // observes that result can read it.
        viewModel.customHabits = enabledItems
        viewModel.postResult(2)
    }

    private fun onHabitsChanged(habits: List<CustomHabitBean>?) {
        // Null or empty values are ignored, so the reset below never clears the adapter.
        if (!habits.isNullOrEmpty()) {
            adapter.keepEnabledAndFill(habits)
            // Clears the consumed value so that LiveData does not deliver it again when the
            // fragment observes anew.
            viewModel.habitListSource.setValue(null)
        }
    }
}
