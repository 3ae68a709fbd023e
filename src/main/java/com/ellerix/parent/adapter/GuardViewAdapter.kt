/*
 * Shows guard rules as cards with a name, a time range, an availability label, a total duration
 * and three per-type durations. setRuleData replaces the adapter's list and redraws it, and
 * onBindViewHolder fills a holder from one rule. The holder's applyAvailability then shows or
 * collapses the detail views and recolours the tag. Every field except the name gets the same
 * listener, which only shows a toast, so nothing is edited from this list. clickCallback is kept
 * and returned through its getter and setter.
 */
package com.ellerix.parent.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ellerix.common.utils.MyLog
import com.ellerix.parent.R
import com.ellerix.parent.bean.GuardRuleBean
import com.ellerix.parent.bean.RuleType
import com.ellerix.parent.binding.ItemGuardRuleViewBinding

class GuardViewAdapter(context: Context) : RecyclerView.Adapter<GuardViewAdapter.GuardRuleViewHolder>() {
    /**
     * Used by the toast listener and, through the inner holder, for colour lookups.
     */
    private val context: Context = context

    /**
     * Assigned in the init block. setRuleData copies entries into it, so later additions or
     * removals on the caller's list don't show until the next call.
     */
    private val ruleData: ArrayList<GuardRuleBean>
    private var clickCallback: (() -> Unit)? = null

    // Tapping a rule field only shows a hint to use the edit button
    private val hintClickListener = View.OnClickListener {
        Toast.makeText(context, "请点击编辑按钮进行修改", Toast.LENGTH_SHORT).show()
    }

    private fun getRuleTypeCount(data: List<RuleType?>?): Int {
        return if (data == null) 0 else data.size
    }

    /**
     * Falls back to "0分钟" when the list is null or too short, so a two-entry list gives "0分钟" at
     * index 2; a null entry inside the range throws NullPointerException.
     */
    private fun getDurationAt(index: Int, data: List<RuleType?>?): String {
        return if (getRuleTypeCount(data) > index) {
            data!![index]!!.durationStr
        } else {
            "0分钟"
        }
    }

    /**
     * Pads values below 10 with a leading zero, so 7 gives "07" and 12 stays "12".
     */
    private fun formatTwoDigits(data: Int): String {
        return if (data < 10) {
            "0$data"
        } else {
            data.toString()
        }
    }

    override fun getItemCount(): Int {
        return ruleData.size
    }

    override fun onBindViewHolder(holder: GuardRuleViewHolder, position: Int) {
        val rule: GuardRuleBean = ruleData[position]
        holder.nameView.text = rule.name
        // When isLargeTime() is true, a start of 22:00 and an end of 07:00 render as "22:00 -
        // 07:00(次日)".
        if (rule.isLargeTime()) {
            holder.timeView.text = rule.startTime + " - " + rule.endTime + "(次日)"
        } else {
            holder.timeView.text = rule.startTime + " - " + rule.endTime
        }
        // Only isAvailable == 1 counts as available; any other value shows the unavailable label
        // and collapses the details.
        holder.ruleView.text = if (rule.isAvailable == 1) "设备可用" else "设备不可用"
        holder.applyAvailability(rule.isAvailable == 1)
        holder.availableTimeView.text = rule.durationStr
        val ruleTypes = rule.ruleTypes
        // Entries 0, 1 and 2 of ruleTypes fill media, game and video in that order, so the list's
        // order decides which label each duration lands on.
        holder.mediaView.text = getDurationAt(0, ruleTypes)
        holder.gameView.text = getDurationAt(1, ruleTypes)
        holder.videoView.text = getDurationAt(2, ruleTypes)
        // Each bind replaces the previous listener on a recycled holder; the name view gets none.
        holder.timeView.setOnClickListener(hintClickListener)
        holder.ruleView.setOnClickListener(hintClickListener)
        holder.availableTimeView.setOnClickListener(hintClickListener)
        holder.mediaView.setOnClickListener(hintClickListener)
        holder.gameView.setOnClickListener(hintClickListener)
        holder.videoView.setOnClickListener(hintClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuardRuleViewHolder {
        val binding = ItemGuardRuleViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return GuardRuleViewHolder(binding)
    }

    fun getClickCallback(): (() -> Unit)? {
        return clickCallback
    }

    fun setClickCallback(clickCallback: (() -> Unit)?) {
        this.clickCallback = clickCallback
    }

    fun setRuleData(data: ArrayList<GuardRuleBean>) {
        ruleData.clear()
        ruleData.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * It is inner so that applyAvailability can reach the adapter's context for colours.
     */
    inner class GuardRuleViewHolder(binding: ItemGuardRuleViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val root: CardView = binding.root
        val nameView: TextView = binding.tvName
        val timeView: TextView = binding.tvTime
        val mediaView: TextView = binding.tvMedia
        val gameView: TextView = binding.tvGame
        val videoView: TextView = binding.tvVideo
        val availableTimeView: TextView = binding.tvAvailableTime
        val ruleView: TextView = binding.tvRule
        private val tagView: CardView = binding.vTag
        private val line1: View = binding.line1
        private val line2: View = binding.line2
        private val availableTimeTagView: TextView = binding.tvAvailableTimeTag
        private val appUsTagView: TextView = binding.tvAppUsTag
        private val mediaTagView: TextView = binding.tvMediaTag
        private val gameTagView: TextView = binding.tvGameTag
        private val videoTagView: TextView = binding.tvVideoTag

        // Shows the time details only for rules where the device is available
        fun applyAvailability(available: Boolean) {
            // GONE rather than INVISIBLE, so the card shrinks for unavailable rules.
            val visibility = if (available) View.VISIBLE else View.GONE
            MyLog.log("isAvailable:$available")
            line1.visibility = visibility
            line2.visibility = visibility
            availableTimeTagView.visibility = visibility
            appUsTagView.visibility = visibility
            mediaTagView.visibility = visibility
            gameTagView.visibility = visibility
            videoTagView.visibility = visibility
            availableTimeView.visibility = visibility
            videoView.visibility = visibility
            gameView.visibility = visibility
            mediaView.visibility = visibility
            // The tag card takes the accent colour when the device is available and the default
            // decoration colour otherwise.
            if (available) {
                tagView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent))
            } else {
                tagView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.decoration_default))
            }
        }
    }

    init {
        // This runs during construction, before any getItemCount or setRuleData call can use the
        // list.
        ruleData = ArrayList()
    }
}
