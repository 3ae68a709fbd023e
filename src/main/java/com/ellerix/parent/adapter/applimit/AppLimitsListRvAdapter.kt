/*
 * Shows one of three kinds of app-limit restriction lists in a RecyclerView, each followed by a
 * single footer row, and tracks which rows the user selects in edit mode. A set*Data call picks
 * the active list by setting listType to 0, 1 or 2, replaces that list's items, clears its
 * selection and refreshes. getItemViewType and onCreateViewHolder then map listType to a
 * single-app row or a grouped-icon row. In edit mode, bindSelectionControls makes each row toggle
 * its checkbox and calls updateSelection, which updates the per-type selected list and the shared
 * selectionState and reports to the listener. selectAll and setEditMode change selectionState in
 * bulk.
 */
package com.ellerix.parent.adapter.applimit

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ellerix.common.data.bean.AppLimitsList.AlwaysUnavailableData
import com.ellerix.common.data.bean.AppLimitsList.PartTimeAvailableData
import com.ellerix.common.data.bean.AppLimitsList.PartTimeUnavailableData
import com.ellerix.common.utils.GlideUtil
import com.ellerix.common.views.widget.CheckedBoxButton
import com.ellerix.parent.binding.AppLimitSingleAppItemBinding
import com.ellerix.parent.binding.ItemApplimitGroupAppBinding
import com.ellerix.parent.binding.ViewEmptyFootviewBinding
import com.ellerix.parent.views.AppIconGroupView

@Deprecated("")
class AppLimitsListRvAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * One callback serves both item clicks and selection changes; setSelectionListener and
     * setItemClickListener write the same field, so the last call wins.
     */
    interface OnItemClickListener {
        fun onItemClick(item: Any?)
        fun onSelectionChanged(selectState: LegacySelectState)
    }

    /**
     * Data set for always unavailable restrictions
     */
    @get:JvmName("alwaysUnavailableItemsLazy") private val alwaysUnavailableItems by lazy {
        // Rows for listType 0, filled only by setAlwaysUnavailableData. The JvmName on the getter
        // keeps the generated accessor from clashing with the explicit getAlwaysUnavailableItems
        // function, which has the same JVM signature.
        mutableListOf<AlwaysUnavailableData>()
    }
    /**
     * Selected rows of list type 0; getAlwaysUnavailableSelected returns this same list, so
     * callers see and can change it directly.
     */
    private val alwaysUnavailableSelected = arrayListOf<AlwaysUnavailableData>()

    /**
     * Data set for part time available restrictions
     */
    @get:JvmName("partTimeAvailableItemsLazy") private val partTimeAvailableItems by lazy {
        // Rows for listType 1, filled only by setPartTimeAvailableData.
        mutableListOf<PartTimeAvailableData>()
    }
    @get:JvmName("partTimeAvailableSelectedLazy") private val partTimeAvailableSelected by lazy {
        mutableListOf<PartTimeAvailableData>()
    }

    /**
     * Data set for part time unavailable restrictions
     */
    @get:JvmName("partTimeUnavailableItemsLazy") private val partTimeUnavailableItems by lazy {
        // Rows for listType 2, filled only by setPartTimeUnavailableData.
        mutableListOf<PartTimeUnavailableData>()
    }
    @get:JvmName("partTimeUnavailableSelectedLazy") private val partTimeUnavailableSelected by lazy {
        mutableListOf<PartTimeUnavailableData>()
    }

    /**
     * 0, 1 or 2 selects which list is shown and doubles as the view type of content rows; the
     * footer type 4 never collides with these.
     */
    private var listType = 0
    private val footerViewType = 4
    private var inEditMode = false
    private var listener: OnItemClickListener? = null
    /**
     * While it is STATE_ALL_SELECT or STATE_NO_SELECT, this value alone decides every checkbox on
     * bind; only STATE_PART_SELECT consults the selected lists.
     */
    private var selectionState =
        LegacySelectState.STATE_NO_SELECT //Stores selection state of list, used when toggling

    /**
     * Locks on the adapter instance. The count excludes the footer: with 3 items, itemCount is 4,
     * so 2 selected gives 2 < 3 and STATE_PART_SELECT, while 3 selected gives STATE_ALL_SELECT. A
     * null or unknown item leaves destination null, so neither the state nor the listener is
     * touched.
     */
    @Synchronized
    private fun updateSelection(isChecked: Boolean, item: Any?) {
        var destination: MutableList<out Any?>? = null

        when (item) {
            is AlwaysUnavailableData -> {
                // Checking before adding keeps duplicates out, so the list size can be compared
                // with the row count.
                if (isChecked) addIfAbsent(alwaysUnavailableSelected, item)
                else alwaysUnavailableSelected.remove(item)
                destination = alwaysUnavailableSelected
            }
            is PartTimeAvailableData -> {
                if (isChecked) addIfAbsent(partTimeAvailableSelected, item)
                else partTimeAvailableSelected.remove(item)
                destination = partTimeAvailableSelected
            }
            is PartTimeUnavailableData -> {
                if (isChecked) addIfAbsent(partTimeUnavailableSelected, item)
                else partTimeUnavailableSelected.remove(item)
                destination = partTimeUnavailableSelected
            }
        }

        destination?.let {
            selectionState = when {
                it.isEmpty() -> LegacySelectState.STATE_NO_SELECT
                it.size < itemCount - 1 -> LegacySelectState.STATE_PART_SELECT
                else -> LegacySelectState.STATE_ALL_SELECT
            }
            listener?.onSelectionChanged(selectionState)
        }
    }

    /**
     * Membership uses contains, so equality follows the data class's equals.
     */
    private fun <T> addIfAbsent(list: MutableList<T>, t: T) {
        if (!list.contains(t)) list.add(t)
    }

    /**
     * Views are recycled, so both branches set or clear every listener and visibility; otherwise a
     * row would keep the click behavior of the mode it was last bound in.
     */
    private fun bindSelectionControls(
        view: View,
        cbSelect: CheckedBoxButton,
        editButton: View,
        item: Any?
    ) {
        //Selection mode
        if (inEditMode) {
            cbSelect.visibility = View.VISIBLE
            editButton.visibility = View.GONE

            //When in selection mode we don't want taps on the rootview to do anything but selecting
            editButton.setOnClickListener(null)

            //Bind selection events
            view.setOnClickListener {
                // The checkbox flips first, and its new value is what updateSelection records.
                cbSelect.isChecked = !cbSelect.isChecked
                updateSelection(cbSelect.isChecked, item)
            }

            //Set checkbox according to selection state
            cbSelect.isChecked = when (selectionState) {
                LegacySelectState.STATE_ALL_SELECT -> true
                LegacySelectState.STATE_NO_SELECT -> false
                else -> when (item) {
                    is AlwaysUnavailableData -> alwaysUnavailableSelected.contains(item)
                    is PartTimeAvailableData -> partTimeAvailableSelected.contains(item)
                    is PartTimeUnavailableData -> partTimeUnavailableSelected.contains(item)
                    else -> false
                }
            }
        } else {
            cbSelect.visibility = View.GONE
            editButton.visibility = View.VISIBLE

            //Outside selection mode only the edit button reports the item click
            editButton.setOnClickListener {
                listener?.onItemClick(item)
            }
            //Disable click logic on rootview
            view.setOnClickListener(null)
        }
    }

    /**
     * Selects/deselects all items in the list. (selects all items if selectAll)
     */
    fun selectAll(selectAll: Boolean) {
        //If selectAll parameter gives no effect then return
        if (selectAll && selectionState != LegacySelectState.STATE_ALL_SELECT) {
            selectionState = LegacySelectState.STATE_ALL_SELECT
        } else if (!selectAll && selectionState == LegacySelectState.STATE_ALL_SELECT) {
            selectionState = LegacySelectState.STATE_NO_SELECT
        } else return

        //Display changes
        notifyDataSetChanged()

        //Clear selection list
        when (listType) {
            0 -> {
                //Clear selection list
                alwaysUnavailableSelected.clear()

                if (selectAll) {
                    //Add all items to selection list
                    alwaysUnavailableSelected.addAll(alwaysUnavailableItems)
                }
            }
            1 -> {
                //Clear selection list
                partTimeAvailableSelected.clear()

                if (selectAll) {
                    //Add all items to selection list
                    partTimeAvailableSelected.addAll(partTimeAvailableItems)
                }
            }
            2 -> {
                //Clear selection list
                partTimeUnavailableSelected.clear()

                if (selectAll) {
                    //Add all items to selection list
                    partTimeUnavailableSelected.addAll(partTimeUnavailableItems)
                }
            }
        }
        // Reports the requested state directly rather than recomputing it from list sizes.
        listener?.onSelectionChanged(if (selectAll) LegacySelectState.STATE_ALL_SELECT else LegacySelectState.STATE_NO_SELECT)
    }


    fun setSelectionListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    fun setItemClickListener(onItemClick: OnItemClickListener) {
        listener = onItemClick
    }

    /**
     * Repeated calls with the same mode do nothing. Leaving edit mode resets selectionState to
     * STATE_NO_SELECT but keeps the selected lists; entering it keeps the previous selectionState.
     */
    fun setEditMode(editMode: Boolean) {
        if (inEditMode == editMode) return
        inEditMode = editMode
        if (!editMode) {
            selectionState = LegacySelectState.STATE_NO_SELECT
        }
        notifyDataSetChanged()
    }


    /**
     * Always one more than the active list for the footer, so an empty list still yields 1 row.
     * Any listType other than 0 or 1 counts list 2.
     */
    override fun getItemCount(): Int {
        return when (listType) {
            0 -> alwaysUnavailableItems.size + 1
            1 -> partTimeAvailableItems.size + 1
            else -> partTimeUnavailableItems.size + 1
        }
    }

    /**
     * Only the last position is the footer. With 3 items, positions 0 to 2 return listType and
     * position 3 returns 4.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position + 1 == itemCount) {
            footerViewType
        } else listType
    }


    /**
     * Because the footer is last, a content position indexes the active list directly.
     * FooterViewHolder matches neither branch and is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AlwaysUnavailableViewHolder -> {
                val item = alwaysUnavailableItems[position]

                // The first app of the restriction supplies the icon, package and name shown for
                // the row.
                GlideUtil.DisplayImagesLoad(
                    context,
                    item.applicationData[0].m_icon,
                    item.applicationData[0].package_name,
                    holder.icon
                )
                holder.nameText.text = item.applicationData[0].app_name

                bindSelectionControls(holder.root, holder.checkBox, holder.editIcon, item)
            }
            is PartTimeViewHolder -> {
                val item: Any?

                if (listType == 1) {
                    item = partTimeAvailableItems[position]
                    holder.iconGroup.setData(item.applicationData)
                    // Without ruleInfo, the time line is hidden and the week line shows a fixed
                    // prompt instead of days.
                    if (item.ruleInfo != null) {
                        holder.timeText.visibility = View.VISIBLE
                        // Joins the two period strings with a dash; for example, 08:00 and 12:00
                        // become "08:00-12:00".
                        holder.timeText.text =
                            item.ruleInfo.start_period + "-" + item.ruleInfo.end_period
                        holder.weekText.text = item.ruleInfo.week
                    } else {
                        holder.timeText.visibility = View.GONE
                        holder.weekText.text = "去开启可用时间规则"
                    }
                } else if (listType == 2) {
                    item = partTimeUnavailableItems[position]
                    holder.iconGroup.setData(item.applicationData)
                    if (item.ruleInfo != null) {
                        holder.timeText.visibility = View.VISIBLE
                        holder.timeText.text =
                            item.ruleInfo.start_period + "-" + item.ruleInfo.end_period
                        holder.weekText.text = item.ruleInfo.week
                    } else {
                        holder.timeText.visibility = View.GONE
                        holder.weekText.text = "去开启不可用时间规则"
                    }
                }
                else item = null

                bindSelectionControls(holder.itemView, holder.checkBox, holder.editIcon, item)
            }
        }
    }

    /**
     * viewType 0 gets a single-app row and 1 or 2 a grouped-icon row; anything else, including
     * footer type 4, gets the empty footer.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder
        when (viewType) {
            0 -> {
                val listBinding = AppLimitSingleAppItemBinding.inflate(LayoutInflater.from(context), parent, false)
                viewHolder = AlwaysUnavailableViewHolder(listBinding)
            }
            1, 2 -> {
                val gridBinding = ItemApplimitGroupAppBinding.inflate(LayoutInflater.from(context), parent, false)
                viewHolder = PartTimeViewHolder(gridBinding)
            }
            else -> {
                val footBinding = ViewEmptyFootviewBinding.inflate(LayoutInflater.from(context), parent, false)
                viewHolder = FooterViewHolder(footBinding)
            }
        }
        return viewHolder
    }


    fun getAlwaysUnavailableSelected(): ArrayList<AlwaysUnavailableData> {
        return alwaysUnavailableSelected
    }

    /**
     * Collects ids in selection order from the active list's selection only.
     */
    fun getSelectedRestrictionIds(): List<Int> {
        val ids = ArrayList<Int>()

        when (listType) {
            0 -> alwaysUnavailableSelected.forEach{ ids.add(it.app_restriction_id) }
            1 -> partTimeAvailableSelected.forEach{ ids.add(it.app_restriction_id) }
            2 -> partTimeUnavailableSelected.forEach{ ids.add(it.app_restriction_id) }
        }

        return ids
    }

    /**
     * These getters return the adapter's own lists, so changes by callers show up in the adapter
     * without a refresh call.
     */
    fun getPartTimeAvailableItems(): MutableList<PartTimeAvailableData> {
        return partTimeAvailableItems
    }

    fun getPartTimeAvailableSelected(): MutableList<PartTimeAvailableData> {
        return partTimeAvailableSelected
    }

    private fun getAlwaysUnavailableItems(): MutableList<AlwaysUnavailableData> {
        return alwaysUnavailableItems
    }

    private fun getPartTimeUnavailableItems(): MutableList<PartTimeUnavailableData> {
        return partTimeUnavailableItems
    }

    fun getPartTimeUnavailableSelected(): MutableList<PartTimeUnavailableData> {
        return partTimeUnavailableSelected
    }

    /**
     * Checks only the data list, ignoring the footer that getItemCount adds.
     */
    fun isCurrentListEmpty(): Boolean {
        return when (listType) {
            0 -> getAlwaysUnavailableItems().isEmpty()
            1 -> getPartTimeAvailableItems().isEmpty()
            2 -> getPartTimeUnavailableItems().isEmpty()
            else -> true
        }
    }

    fun getListener(): OnItemClickListener? {
        return listener
    }

    /**
     * Switching types clears only this type's selection; selectionState is not reset here.
     */
    fun setAlwaysUnavailableData(alwaysUnavailableData: List<AlwaysUnavailableData>) {
        listType = 0
        getAlwaysUnavailableItems().clear()
        getAlwaysUnavailableItems().addAll(alwaysUnavailableData)
        alwaysUnavailableSelected.clear()
        notifyDataSetChanged()
    }

    fun setPartTimeAvailableData(availableData: List<PartTimeAvailableData>) {
        listType = 1
        getPartTimeAvailableItems().clear()
        getPartTimeAvailableItems().addAll(availableData)
        getPartTimeAvailableSelected().clear()
        notifyDataSetChanged()
    }

    fun setPartTimeUnavailableData(unavailableData: List<PartTimeUnavailableData>) {
        listType = 2
        getPartTimeUnavailableItems().clear()
        getPartTimeUnavailableItems().addAll(unavailableData)
        getPartTimeUnavailableSelected().clear()
        notifyDataSetChanged()
    }


    /**
     * Holds an empty footer view and is never given data in onBindViewHolder.
     */
    inner class FooterViewHolder(binding: ViewEmptyFootviewBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * root is the same view as itemView, typed as ConstraintLayout, and is the view that takes
     * taps in edit mode.
     */
    inner class AlwaysUnavailableViewHolder(binding: AppLimitSingleAppItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val icon: ImageView = binding.ivAppIcon
        val nameText: TextView = binding.tvAppName
        val editIcon: ImageView = binding.ivEdit
        val checkBox: CheckedBoxButton = binding.cbSelect
        val root: ConstraintLayout = binding.root
    }

    inner class PartTimeViewHolder(binding: ItemApplimitGroupAppBinding) : RecyclerView.ViewHolder(binding.root) {
        val iconGroup: AppIconGroupView = binding.agvAppIcon
        val timeText: TextView = binding.tvTime
        val weekText: TextView = binding.tvWeek
        val editIcon: ImageView = binding.ivEdit
        val checkBox: CheckedBoxButton = binding.cbSelect
        val root: ConstraintLayout = binding.root
    }
}
