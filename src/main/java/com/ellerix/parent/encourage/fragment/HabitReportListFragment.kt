/*
 * Shows one list of habit report rows from an activity-scoped HabitReportViewModel2, choosing the
 * normal or special list by the type given in its arguments. newInstance packs the type and title
 * into those arguments. initView reads them back, observes the matching LiveData and draws its
 * current value straight away. A null list hides the whole view. Tapping a row writes the list
 * type, habit task id and title into reportHeader for other observers of the shared model.
 */
package com.ellerix.parent.encourage.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ellerix.common.base.BaseFragment2
import com.ellerix.common.base.BaseRecyclerViewAdapter
import com.ellerix.common.utils.GlideUtil
import com.ellerix.common.utils.SpannableStringFactory
import com.ellerix.parent.R
import com.ellerix.parent.binding.HabitReportListBinding
import com.ellerix.parent.binding.ItemHabitReportListBinding
import com.ellerix.parent.encourage.data.ReportListBean
import com.ellerix.parent.encourage.viewmodel.HabitReportViewModel2

class HabitReportListFragment : BaseFragment2() {
    private val binding: HabitReportListBinding by lazy { HabitReportListBinding.inflate(layoutInflater) }
    /**
     * Scoping the model to the activity lets sibling fragments share the same lists and
     * reportHeader.
     */
    private val habitReportViewModel: HabitReportViewModel2 by lazy {
        ViewModelProvider(requireActivity())[HabitReportViewModel2::class.java]
    }

    /**
     * On first access, the adapter is attached to the RecyclerView together with its layout
     * manager and row-click handler, so this wiring happens when the first list is shown.
     */
    private val adapter: ListAdapter by lazy {
        ListAdapter(requireContext()).also {
            binding.habitList.adapter = it
            binding.habitList.layoutManager = LinearLayoutManager(requireContext())
            it.setClickListener { view, data, position ->
                habitReportViewModel.reportHeader.value = Pair(listType, Pair(data.habit_task_id, data.title))
            }
        }
    }

    /**
     * Type 1 selects the normal list and type 2 the special list; any other value shows nothing.
     */
    private var listType: Int = 0

    private var listName: String = ""

    private fun onListChanged(list: List<ReportListBean.HabitReportBean.ReportDataBean>?) {
        if (list == null) {
            hideList()
        } else {
            showList(listName, list)
        }
    }

    private fun showList(title: String, list: List<ReportListBean.HabitReportBean.ReportDataBean>) {
        binding.root.visibility = View.VISIBLE
        binding.titleText.text = title
        adapter.setListData(list)
    }

    private fun hideList() {
        binding.root.visibility = View.GONE
    }

    override fun createViewModel(): HabitReportViewModel2 = habitReportViewModel

    override fun inflateView(): LinearLayout = binding.root

    override fun initView() {
        // Without arguments, or without a name, it returns before observing anything. If the name
        // alone is missing, listType is already set but no list is observed.
        listType = arguments?.getInt(LIST_TYPE_KEY, listType) ?: return

        listName = arguments?.getString(LIST_NAME_KEY) ?: return

        // A type other than 1 or 2 gives null here, so no observer is registered.
        when (listType) {
            1 -> habitReportViewModel.normalReportList
            2 -> habitReportViewModel.specialReportList
            else -> null
        }?.observe(this, this::onListChanged)

        // Draws the value that is already present rather than waiting for the next change.
        refreshList()
    }

    /**
     * Can be called from outside to redraw. An unknown type returns without changing visibility.
     */
    fun refreshList() {
        val data = when (listType) {
            1 -> habitReportViewModel.normalReportList.value
            2 -> habitReportViewModel.specialReportList.value
            else -> return
        }

        if (data == null) {
            hideList()
        } else {
            showList(listName, data)
        }
    }

    override fun onImmersiveStateChanged() {
    }

    companion object {
        const val LIST_TYPE_KEY = "KEY_LIST_TYPE"
        const val LIST_NAME_KEY = "KEY_LIST_NAME"

        fun newInstance(type: Int, listName: String): HabitReportListFragment {
            val fragment = HabitReportListFragment()
            val bundle = Bundle()
            bundle.putInt(LIST_TYPE_KEY, type)
            bundle.putString(LIST_NAME_KEY, listName)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Binds each report row to its icon, week name, longest streak in days and a title that may
     * carry the execution time.
     */
    class ListAdapter(context: Context) :
        BaseRecyclerViewAdapter<ReportListBean.HabitReportBean.ReportDataBean, ListAdapter.HabitViewHolder>(context) {
        override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int) =
            ItemHabitReportListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                .let { HabitViewHolder(it) }

        override fun onBindItem(
            viewHolder: HabitViewHolder, position: Int,
            mData: List<ReportListBean.HabitReportBean.ReportDataBean>
        ) {
            // A position beyond the data leaves the row as it was.
            val data = mData.getOrNull(position) ?: return
            //加载图片
            GlideUtil.DisplayImagesLoad(context, data.icon, viewHolder.icon)
            viewHolder.timeView.text = data.weekName
            viewHolder.mostView.text = "${data.highest_continuous_times}天"

            // With an execution time, the title becomes, for example, "Read (20:00)", where only
            // "(20:00)" is drawn smaller and in gray. A null or blank time shows the bare title.
            if (data.execution_time.isNullOrBlank()){
                viewHolder.nameView.text = data.title
            } else {
                val timePre = "(${data.execution_time})"
                viewHolder.nameView.text = SpannableStringFactory.newInstance("${data.title} $timePre")
                    .applyAbsoluteSizeText(context.resources.getDimensionPixelSize(R.dimen.sp_12), timePre)
                    .applyColorfulText(ContextCompat.getColor(context, R.color.gray66), timePre)
                    .build()
            }
        }


        /**
         * Caches the row's views so that binding does not look them up again.
         */
        inner class HabitViewHolder(binding: ItemHabitReportListBinding) :
            RecyclerView.ViewHolder(binding.root) {
            val root = binding.root
            val icon = binding.ivHabit
            val nameView = binding.tvHabitName
            val timeView = binding.tvHabitTime
            val mostView = binding.tvHabitMost
        }
    }


}
