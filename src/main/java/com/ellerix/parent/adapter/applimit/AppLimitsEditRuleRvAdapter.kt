/*
 * Backs the list of time rules for an app-limit group, ending with an add entry that is enabled
 * only while fewer than five rules exist. replaceRules, addRule and removeRule keep that trailing
 * entry and its enabled flag (isChecked) in step with the rule count. Each rule row shows the
 * shared timeTitle, the rule's period and week name, and an on/off switch that writes status 1 or
 * 2 back into the rule. Row taps, switch changes, additions and deletions are reported to the
 * listener. isDuplicate and isNoneEnabled let callers check the rules before saving.
 */
package com.ellerix.parent.adapter.applimit

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellerix.common.data.bean.AppLimitGroupDescBean
import com.ellerix.parent.R
import com.ellerix.parent.binding.EditAppLimitRuleItemBinding
import com.ellerix.parent.binding.ItemEditAppLimitRuleAddBinding

class AppLimitsEditRuleRvAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var rules: MutableList<AppLimitGroupDescBean.RulesList> = mutableListOf()
    /**
     * Text shown as the title of every rule row; set it before binding, because changing it does
     * not redraw the rows.
     */
    var timeTitle: String = ""
    var listener: OnRuleActionListener? = null

    interface OnRuleActionListener {
        fun onSwitchToggled()
        fun onAddClicked(enabled: Boolean)
        fun onRuleSelected(rule: AppLimitGroupDescBean.RulesList)
        fun onRulesChanged()
    }

    fun setDialogTimeTitle(dialogTimeTitle: String) {
        timeTitle = dialogTimeTitle
    }

    fun replaceRules(dataList: List<AppLimitGroupDescBean.RulesList>) {
        rules.clear()
        rules.addAll(dataList)
        // Trailing entry (itemType 2) is the add button, enabled while fewer than 5 rules exist
        val addItem = AppLimitGroupDescBean.RulesList()
        addItem.itemType = 2
        // Example: four rules make five entries and enable the add entry, while five rules disable
        // it.
        addItem.isChecked = dataList.size < 5
        rules.add(addItem)
        notifyDataSetChanged()
    }

    fun hasRule(ruleInfo: AppLimitGroupDescBean.RulesList): Boolean {
        // Matching relies on RulesList's equals, and the add entry is part of the searched list.
        return rules.contains(ruleInfo)
    }

    override fun getItemCount(): Int = rules.size

    override fun getItemViewType(position: Int): Int = rules[position].itemType

    fun addRule(rule: AppLimitGroupDescBean.RulesList) {
        // Inserts just before the trailing add entry. Example: four rules plus the add entry gives
        // size 5, so the rule goes in at index 4, the size becomes 6 and the add entry is
        // disabled.
        rules.add(itemCount - 1, rule)
        if (rules.size == 6) {
            rules[rules.size - 1].isChecked = false
        }
        notifyDataSetChanged()
    }

    /**
     * A rule whose id equals the given id is skipped, so an edited rule is not counted as a
     * duplicate of itself. A rule with a null id is always compared, and week, start and end must
     * all match.
     */
    fun isDuplicate(id: Int, week: String, start: String, end: String): Boolean {
        for (existingRule in rules) {
            if ((existingRule.id == null || existingRule.id != id) &&
                week == existingRule.week &&
                start == existingRule.start_period &&
                end == existingRule.end_period
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Returns true when no real rule has status 1, including when only the add entry is present.
     * The add entry is skipped whatever its status.
     */
    fun isNoneEnabled(): Boolean {
        // Check if any rule is enabled
        for (rule in rules) {
            if (rule.status == 1 && rule.itemType != 2) {
                return false
            }
        }
        return true
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RuleHolder) {
            val rule = rules[position]
            // Size 2 means one rule plus the add entry, so the last rule cannot be deleted.
            // INVISIBLE keeps the icon's space so the row layout does not shift.
            if (position == 0 && rules.size == 2) {
                holder.deleteIcon.visibility = View.INVISIBLE
            } else {
                holder.deleteIcon.visibility = View.VISIBLE
            }
            holder.deleteIcon.setOnClickListener { view ->
                removeRule(position, view)
            }
            holder.title.text = timeTitle
            // Status 1 means on; any other value shows the switch as off.
            holder.ruleSwitch.isChecked = rule.status == 1
            holder.ruleSwitch.setOnClickListener { view ->
                toggleRule(rule, holder, view)
            }
            holder.timeRange.text = "${rule.start_period}-${rule.end_period}"
            holder.week.text = rule.week_name
            holder.itemView.setOnClickListener { view ->
                onRuleClicked(rule, view)
            }
        } else if (holder is AddRuleHolder) {
            val rule = rules[position]
            if (rule.isChecked) {
                holder.addIcon.setImageResource(R.drawable.icon_rule_add)
                holder.addTitle.setTextColor(context.resources.getColor(R.color.decoration_first))
            } else {
                holder.addIcon.setImageResource(R.drawable.icon_rule_add_disable)
                holder.addTitle.setTextColor(context.resources.getColor(R.color.gray6600))
            }
            holder.item.setOnClickListener { view ->
                onAddRuleClicked(rule, view)
            }
        }
    }

    private fun removeRule(position: Int, view: View) {
        rules.removeAt(position)
        notifyDataSetChanged()
        if (rules.size < 6) {
            // The removed rule frees a slot, so the add entry is re-enabled. It takes effect on
            // the rebind that notifyDataSetChanged has already scheduled.
            rules[rules.size - 1].isChecked = true
        }
        listener?.onRulesChanged()
    }

    private fun toggleRule(rule: AppLimitGroupDescBean.RulesList, holder: RecyclerView.ViewHolder, view: View) {
        // The listener runs before status changes, so it still sees the rule's old status. The
        // switch has already flipped, so its checked state gives the new value: 1 for on, 2 for
        // off.
        listener?.onSwitchToggled()
        rule.status = if ((holder as RuleHolder).ruleSwitch.isChecked) 1 else 2
    }

    private fun onRuleClicked(rule: AppLimitGroupDescBean.RulesList, view: View) {
        listener?.onRuleSelected(rule)
    }

    private fun onAddRuleClicked(rule: AppLimitGroupDescBean.RulesList, view: View) {
        // Passes the add entry's enabled flag so the caller can refuse a sixth rule instead of the
        // adapter doing it.
        listener?.onAddClicked(rule.isChecked)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any itemType other than 0 gets the add-entry layout, not only type 2.
        return if (viewType == 0) {
            val binding = EditAppLimitRuleItemBinding.inflate(LayoutInflater.from(context), parent, false)
            RuleHolder(binding)
        } else {
            val binding = ItemEditAppLimitRuleAddBinding.inflate(LayoutInflater.from(context), parent, false)
            AddRuleHolder(binding)
        }
    }

    inner class RuleHolder(binding: EditAppLimitRuleItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val title: TextView = binding.tvAvailableTimeTitle
        val timeRange: TextView = binding.tvTimeRange
        val week: TextView = binding.tvWeek
        val deleteIcon: ImageView = binding.ivDelete
        val ruleSwitch: Switch = binding.switchRule
    }

    inner class AddRuleHolder(binding: ItemEditAppLimitRuleAddBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val item: View = binding.clItem
        val addIcon: ImageView = binding.ivAdd
        val addTitle: TextView = binding.tvAddTitle
    }

    fun setOnAddClick(onAddClick: OnRuleActionListener) {
        this.listener = onAddClick
    }
}
