/*
 * Shows up to MAX_SIZE habit cards plus a trailing "自定义" card, all in one layout, and lets the
 * user enable or disable each habit by tapping it. Tapping a disabled card asks the Listener for a
 * replacement habit. The "自定义" card asks for a new habit, which addEnabledItem puts in place of
 * the last disabled slot. Each change to the enabled state goes through updateEnabledCount, which
 * tracks whether MAX_SIZE - 1 habits are enabled; once they are, an overlay blocks every card that
 * is not enabled.
 */
package com.ellerix.parent.adapter.habit

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.ellerix.common.base.BaseBindingAdapter
import com.ellerix.common.data.bean.CustomHabitBean
import com.ellerix.common.utils.ToastUtils
import com.ellerix.parent.R
import com.ellerix.parent.binding.RecommendHabitBinding

class CustomHabitAdapter : BaseBindingAdapter() {
    companion object {
        const val MAX_SIZE = 8
    }

    /**
     * Every hook has an empty default body, so a subclass overrides only what it needs; the result
     * callbacks hand the chosen habit back into the adapter.
     */
    abstract class Listener{
        open fun onItemSelect(item: CustomHabitBean, resultCallback: (CustomHabitBean) -> Unit){}
        open fun onCountChanged(count:Int){}
        open fun onNewHabitRequested(resultCallback: (CustomHabitBean?) -> Unit){}
    }
    private var callback: Listener? = null

    fun setCallback(callback: Listener) {
        this.callback = callback
    }


    private var items = mutableListOf<CustomHabitBean>()

    /**
     * 自定义习惯时保留原有的已启用习惯，未启用的习惯顺移，保证列表数量不变
     */
    fun keepEnabledAndFill(list: List<CustomHabitBean>){
        // Enabled habits keep their places at the front, and disabled ones become filler after the
        // incoming list. Example: with 3 enabled, remainder is 5, so a 2-item list is followed by
        // the first 3 old disabled habits.
        val oldEnabled = items.filter { it.isEnabled }
        val oldUnabled = items.filter { !it.isEnabled }

        val newItems = mutableListOf<CustomHabitBean>()
        newItems.addAll(oldEnabled)

        val remainder = MAX_SIZE - oldEnabled.size
        if (list.size == remainder) {
            newItems.addAll(list)
        }else{
            //保证列表数量不变
            val copy = list + oldUnabled
            // Needs copy to hold at least remainder entries; taking from the front means incoming
            // habits come before old disabled ones.
            val fillList = copy.subList(0,remainder)

            newItems.addAll(fillList)
        }
        items = newItems
        updateEnabledCount(countEnabled())
        notifyDataSetChanged()
    }

    /**
     * 设置数据列表
     * @param list 数据列表
     */
    fun setItems(list: MutableList<CustomHabitBean>) {
        // Lists longer than MAX_SIZE keep only their first MAX_SIZE entries; shorter lists are
        // kept as given.
        items = if (list.size > MAX_SIZE) {
            val newList = list.subList(0, MAX_SIZE)
            newList
        } else {
            list
        }
        updateEnabledCount(countEnabled())
        notifyDataSetChanged()
    }

    // 返回列表的总项数（数据项 + "自定义"按钮）
    override fun getItemCount(): Int {
        // The extra position is for the trailing "自定义" card.
        return items.size + 1
    }

    // 为每个项指定视图类型，用于Adapter确定应该绑定哪种布局
    override fun getItemViewType(position: Int): Int {
        // Only the last position is the "自定义" card. Example: 3 items give itemCount 4, so
        // positions 0 to 2 are type 0 and position 3 is type 1.
        return if (position < itemCount - 1) {
            0 // 数据项
        } else {
            1 // "自定义"按钮
        }
    }

    // 两种视图类型共用同一布局
    override fun createBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        val inflater = LayoutInflater.from(parent.context)
        val binding = RecommendHabitBinding.inflate(inflater, parent, false)

        return binding
    }

    // 将数据绑定到对应的View上
    override fun bindItem(binding: ViewBinding, position: Int) {
        if (binding is RecommendHabitBinding) {
            val viewType = getItemViewType(position)
            // Stays false for the "自定义" card, so that card is covered by the overlay too once the
            // limit is reached.
            var isItemEnabled = false
            when (viewType) {
                0 -> {
                    getItemAt(position)?.let { item ->
                        isItemEnabled = item.isEnabled
                        bindData(binding, item)
                    }
                }

                1 -> {
                    binding.iconView.setImageResource(R.drawable.ic_user_defined_habit)
                    binding.nameText.text = "自定义"
                    binding.root.setOnClickListener {
                        callback?.onNewHabitRequested { bean ->
                            if (bean != null) {
                                addEnabledItem(bean)
                            }
                        }
                    }
                }
            }
            if (limitReached && !isItemEnabled) {
                binding.diaphragm.visibility = View.VISIBLE
                // The empty listener consumes taps, so the card underneath can't be enabled while
                // the limit holds.
                binding.diaphragm.setOnClickListener {}
            } else {
                binding.diaphragm.visibility = View.GONE
            }

        }
    }


    private fun bindData(binding: RecommendHabitBinding, data: CustomHabitBean) {
        binding.nameText.text = data.name
        applyEnabledStyle(binding, data.isEnabled)

        Glide.with(binding.root.context)
            .load(data.url)
            .into(binding.iconView)

        // The listener reads data.isEnabled at tap time, so the same bound card switches between
        // asking for a habit and disabling itself.
        binding.root.setOnClickListener { view ->
            if (!data.isEnabled) {
                callback?.onItemSelect(data) {
                    // The duplicate check looks only at enabled habits and uses the bean's equal
                    // method, not equals.
                    if (hasEnabledDuplicate(it)) {
                        ToastUtils.toast(view.context.getString(R.string.tip_has_same_habit))
                    } else {
                        data.copy(it)
                        bindData(binding, data)
                        updateEnabledCount(enabledCount + 1)
                    }
                }
            } else {
                // Disabling changes only the bean and its style; the item stays in the list, and
                // the count drops by one.
                data.isEnabled = false
                applyEnabledStyle(binding, false)
                updateEnabledCount(enabledCount - 1)
            }
        }
    }

    /**
     * 应用启用/禁用状态的视觉效果
     * @param binding 项视图的Binding对象
     * @param isEnabled 是否启用
     */
    private fun applyEnabledStyle(binding: RecommendHabitBinding, isEnabled: Boolean) {
        binding.root.setCardBackgroundColor(if (isEnabled) Color.parseColor("#FF00DAAF") else Color.WHITE)
        binding.nameText.setTextColor(if (isEnabled) Color.WHITE else 0xFF333333.toInt())
    }

    private fun hasEnabledDuplicate(item: CustomHabitBean): Boolean {
        return items.find { it.isEnabled && it.equal(item) } != null
    }


    /**
     * bindData moves this by one per toggle instead of recounting, so every change must go through
     * updateEnabledCount.
     */
    private var enabledCount = 0
    private var limitReached = false
    /**
     * The limit is MAX_SIZE - 1 enabled habits, and a full rebind happens only when the count
     * crosses it, judged against the old enabledCount. Example: going from 6 to 7 sets
     * limitReached and rebinds so the overlays appear; going from 7 to 8 rebinds nothing.
     * onCountChanged fires only when the number changes.
     */
    private fun updateEnabledCount(count: Int) {
        if (count >= MAX_SIZE - 1) {
            limitReached = true
            if (enabledCount < MAX_SIZE - 1) {
                notifyDataSetChanged()
            }
        } else {
            limitReached = false
            if (enabledCount >= MAX_SIZE - 1) {
                notifyDataSetChanged()
            }
        }
        if (enabledCount != count) {
            enabledCount = count
            callback?.onCountChanged(enabledCount)
        }
    }

    fun addEnabledItem(item: CustomHabitBean) {
        item.isEnabled = true
        // contains compares with equals, so an item the list already holds throws instead of being
        // added twice.
        if (items.contains(item)){
            throw Exception("Unexpected")
        }

        // Scans from the last slot back to index 1 and removes the first disabled habit it finds,
        // so the list size stays the same; index 0 is never removed here.
        for (i in MAX_SIZE-1 downTo 1){
            val filledItem = getItemAt(i)
            if (filledItem?.isEnabled == false){
                items.remove(filledItem)
                break
            }
        }

        items.add(item)
        updateEnabledCount(enabledCount + 1)
        notifyDataSetChanged()
    }

    fun getRemainingSlots():Int{
        // Counts against MAX_SIZE, not MAX_SIZE - 1; with 5 enabled this returns 3.
        return MAX_SIZE - countEnabled()
    }


    fun countEnabled(): Int{
        var count = 0
        items.forEach {
            if (it.isEnabled){
                count ++
            }
        }
        return count
    }


    /**
     * 根据索引获取对应的数据项
     * @param position 项在ListView/RecyclerView中的索引
     * @return 对应位置的数据项
     */
    fun getItemAt(position: Int): CustomHabitBean? {
        // Positions of MAX_SIZE or more throw; positions past the list end but below MAX_SIZE
        // return null.
        if (position >= MAX_SIZE) {
            throw Exception("最多只有${MAX_SIZE}项, 当前是第${position + 1}项")
        }
        return items.getOrNull(position)
    }

    /**
     * Includes the ids of disabled habits too, in list order.
     */
    fun getIds(): List<String> {
        val ids = mutableListOf<String>()
        items.forEach {
            ids.add(it.id)
        }
        return ids
    }


    fun getEnabledItems():List<CustomHabitBean>{
        val list = mutableListOf<CustomHabitBean>()
        items.forEach {
            if (it.isEnabled){
                list.add(it)
            }
        }
        return list
    }

    fun hasItems():Boolean{
        return items.isNotEmpty()
    }


}
