/*
 * Shows a habit library as one long habit list beside a column of group titles, and lets the user
 * pick library habits to add. The view model's library data is flattened into header rows plus
 * habit rows, and each title records the list position of its header. Tapping a title scrolls the
 * habit list to that position, and scrolling the habit list highlights the matching title. When
 * the fragment stops, the selected habits are written back to the activity-scoped view model.
 */
package com.ellerix.parent.fragment.habit

import android.graphics.Rect
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ellerix.common.base.BaseFragment2
import com.ellerix.common.data.bean.CustomHabitBean
import com.ellerix.common.data.bean.HabitLibTitleItem
import com.ellerix.common.utils.MyLog
import com.ellerix.parent.R
import com.ellerix.parent.adapter.habit.HabitAdapter
import com.ellerix.parent.adapter.habit.HabitTitleAdapter
import com.ellerix.parent.binding.FragmentCustomHabitLibBinding
import com.ellerix.parent.dialog.CustomHabitEditorDialog
import com.ellerix.parent.viewmodel.habit.HabitViewModel

class CustomHabitLibFragment : BaseFragment2() {

    private val binding by lazy { FragmentCustomHabitLibBinding.inflate(layoutInflater) }

    private lateinit var viewModel: HabitViewModel

    private val titleAdapter by lazy { HabitTitleAdapter() }
    private val habitAdapter by lazy { HabitAdapter() }
    /**
     * Custom habits already held by the view model; null until createViewModel runs, so readers
     * fall back to an empty list.
     */
    private var habits: List<CustomHabitBean>? = null

    /**
     * Builds a fresh mutable list holding the result of new_() for each habit, so the adapter gets
     * a list separate from the one inside the library data.
     */
    private fun copyHabits(habits: List<CustomHabitBean>): MutableList<CustomHabitBean> {
        val newList = mutableListOf<CustomHabitBean>()
        habits.forEach {
            newList.add(it.new_())
        }
        return newList
    }

    private fun setupRecyclerViews() {
        binding.habitsList.adapter = habitAdapter
        binding.titlesList.adapter = titleAdapter

        val layoutManager = binding.habitsList.layoutManager as LinearLayoutManager

        // stopScroll halts any fling first so it cannot carry the list past the target; an offset
        // of 0 puts the header row at the top.
        titleAdapter.titleClickListener = {  position ->
            binding.habitsList.stopScroll()
            layoutManager.scrollToPositionWithOffset(position, 0)
        }

        binding.habitsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                when (val lm = recyclerView.layoutManager) {
                    is LinearLayoutManager -> {
                        val position = lm.findFirstVisibleItemPosition()
                        // onScrolled is also called with a dy of 0 after layout changes, and those
                        // calls are ignored so that only real vertical scrolling moves the title
                        // highlight.
                        if (position == RecyclerView.NO_POSITION || dy == 0) {
                            return
                        }
                        val titleIndex = titleAdapter.selectTitleForItem(position)
                        // A negative index means no title was selected for this position, so the
                        // title column is left where it is.
                        if (titleIndex >= 0) {
                            binding.titlesList.smoothScrollToPosition(titleIndex)
                        }
                    }
                }
            }
        })

        binding.habitsList.addItemDecoration(object : RecyclerView.ItemDecoration() {

            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildLayoutPosition(view)
                // Only the last row gets this extra bottom space; every other row keeps the
                // offsets set by super.
                if (position == state.itemCount - 1) {
                    outRect.bottom = requireContext().resources.getDimensionPixelSize(R.dimen.dp_100)
                }
            }
        })

        binding.titlesList.addItemDecoration(object : RecyclerView.ItemDecoration() {

            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)

                val position = parent.getChildLayoutPosition(view)
                if (position == state.itemCount - 1) {
                    outRect.bottom = requireContext().resources.getDimensionPixelSize(R.dimen.dp_45)
                }
            }
        })
    }

    override fun onImmersiveStateChanged() {

    }

    override fun inflateView(): View {
        return binding.root
    }

    override fun initView() {
        binding.topBar.run {
            tvBack.text = "习惯库"
            igBack.setOnClickListener { requireActivity().onBackPressed() }
        }

        // Tapping an enabled item disables it and passes it to onSaved. Any other item opens the
        // editor in create mode, pre-filled with that item.
        habitAdapter.clickListener = { item, onSaved ->
            if (item.isEnabled) {
                item.isEnabled = false
                onSaved(item)
            } else {
                CustomHabitEditorDialog()
                    .setOnConfirmListener { _, bean ->
                        val allHabits = habits.orEmpty() + habitAdapter.selectedItems
                        for (item in allHabits) {
                            if (bean.equal(item)) {
                                toast(getString(R.string.tip_has_same_habit))
                                return@setOnConfirmListener false
                            }
                        }

                        onSaved(bean)

                        true
                    }
                    .showWithBean(childFragmentManager, item, mode = CustomHabitEditorDialog.MODE_CREATE, showDeleteButton = false)
            }

        }

        setupRecyclerViews()
    }

    override fun createViewModel(): ViewModel? {
        // Scoped to the activity, so the custom habits, library data and selection source are
        // shared with whatever else uses this activity's HabitViewModel.
        viewModel = ViewModelProvider(requireActivity()).get(HabitViewModel::class.java)

        habits = viewModel.customHabits
        MyLog.e("habits: $habits, size: ${habits?.size}")
        // At most seven habits may exist in total; for example, with 3 custom habits already
        // saved, up to 4 more can be selected.
        habitAdapter.maxSelection = 7 - (habits?.size ?: 0)

        // The library is fetched only when no value exists yet, so recreating the fragment reuses
        // data that has already been loaded.
        if (viewModel.habitLibLiveData.value == null) {
            viewModel.fetchHabitLib()
        }
        viewModel.habitLibLiveData.observe(this) {
            if (it == null) return@observe
            val titles = mutableListOf<HabitLibTitleItem>()
            var index = 0
            val allHabits = mutableListOf<CustomHabitBean>()

            for (item in it) {
                // Groups whose habits list is null or empty get neither a title nor a header row.
                item.habits?.let { habits ->
                    if (habits.isNotEmpty()) {
                        titles.add(HabitLibTitleItem(item.name, index, habits.size))

                        // Section header row preceding the habits of this group
                        allHabits.add(
                            CustomHabitBean("", item.name, "", "", "", 0 ,0).apply {
                                isTitle = true
                            }
                        )
                        allHabits.addAll(copyHabits(habits))
                        // Moves past this group's header and its habits. For example, group A with
                        // 3 habits puts its header at 0, and the next group's header lands at 4.
                        index += habits.size + 1
                    }
                }


            }

            titleAdapter.setTitles(titles)

            habitAdapter.setItems(allHabits)
        }

        return null
    }

    override fun onStop() {
        super.onStop()
        // Publishes a copy of the selection each time the fragment stops, so the shared view model
        // holds the latest choice even if the user leaves without confirming.
        viewModel.habitListSource.value = habitAdapter.copySelectedItems()
    }

    companion object {
        const val SELECTED_HABITS_KEY = "selected_habits"
    }
}
