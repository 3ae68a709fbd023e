/*
 * Binds a nullable list of guard rules to RecyclerView cards that show a name, a time range, three
 * per-type durations and an on/off switch. setRules replaces the list and rebinds every row.
 * Flipping a switch first shows or hides the card's detail views through the view holder, then
 * passes the new state and its rule to GuardRuleCallback. Taps on the time view and the four
 * duration views report the row position and a click type from 1 to 5 through the same callback.
 */
package com.ellerix.parent.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ellerix.common.utils.MyLog
import com.ellerix.parent.R
import com.ellerix.parent.bean.GuardRuleBean
import com.ellerix.parent.bean.RuleType

class GuardRuleAdapter(private val context: Context, private val callback: GuardRuleCallback) :
    RecyclerView.Adapter<GuardRuleAdapter.GuardRuleViewHolder>() {
    /**
     * The caller's list is kept as is, not copied, and read again on every bind and click; null
     * means zero rows.
     */
    private var rules: ArrayList<GuardRuleBean>? = null

    override fun getItemCount(): Int {
        return if (rules == null) 0 else rules!!.size
    }

    fun getRules(): ArrayList<GuardRuleBean>? {
        return rules
    }

    private fun countRules(list: List<RuleType>?): Int {
        return if (null == list) 0 else list.size
    }

    /**
     * Returns the durationStr of the i-th RuleType when the list has more than i entries,
     * otherwise the zero-minute fallback; e.g. with two entries, i = 2 gets the fallback.
     */
    private fun getDurationText(i: Int, list: List<RuleType>?): String {
        return if (countRules(list) > i) list!![i].durationStr else "0分钟"
    }

    private fun formatTwoDigits(i: Int): String {
        return if (i < 10) "0" + i else i.toString()
    }


    fun setRules(rules: ArrayList<GuardRuleBean>?) {
        this.rules = rules
        notifyDataSetChanged()
    }

    fun updateRule(position: Int, data: GuardRuleBean) {
    }

    /**
     * Runs from the switch listener with the bean captured at bind time, so the visuals change
     * before the callback hears of it.
     */
    private fun onStateChange(
        z: Boolean,
        holder: GuardRuleViewHolder, bean: GuardRuleBean
    ) {
        MyLog.infoDefaultTag("onStateChange:" + holder.adapterPosition)
        holder.updateAvailability(z)
        callback.onRuleToggled(z, bean)
    }

    /**
     * The rule is looked up when the tap happens, not when the listener is set, so taps go to
     * whatever list is current by then.
     */
    private fun bindItemClick(view: View, i: Int, type: Int) {
        view.setOnClickListener {
            rules?.get(i)?.let { callback.onRuleItemClicked(i, it, type) }
        }
    }

    override fun onBindViewHolder(holder: GuardRuleViewHolder, position: Int) {
        // With no list nothing is bound.
        val bean = rules?.get(position) ?: return
        holder.nameView.text = bean.name
        // When isLargeTime() is true, the end time gets a next-day suffix.
        if (bean.isLargeTime()) {
            holder.timeView.text = "${bean.startTime} - ${bean.endTime}(次日)"
        } else {
            holder.timeView.text = "${bean.startTime} - ${bean.endTime}"
        }
        // The old listener is cleared before isChecked is set, so a recycled holder's listener
        // does not fire onRuleToggled for this programmatic change.
        holder.ruleSwitch.setOnCheckedChangeListener(null)
        holder.ruleSwitch.isChecked = bean.isAvailable == 1
        // Matches the detail visibility to the restored switch state without going through the
        // callback.
        holder.updateAvailability(holder.ruleSwitch.isChecked)
        holder.ruleSwitch.setOnCheckedChangeListener { v, isChecked ->
            onStateChange(
                isChecked,
                holder,
                bean
            )
        }
        holder.availableTimeView.text = bean.durationStr
        val ruleTypes = bean.ruleTypes

        // RuleType entries 0, 1 and 2 feed the media, game and video views in that order; missing
        // entries show the fallback text.
        holder.mediaView.text = getDurationText(0, ruleTypes)
        holder.gameView.text = getDurationText(1, ruleTypes)
        holder.videoView.text = getDurationText(2, ruleTypes)



        // Click types: 1 time range, 2 available time, 3 media, 4 game, 5 video.
        bindItemClick(holder.timeView, position, 1)
        bindItemClick(holder.availableTimeView, position, 2)
        bindItemClick(holder.mediaView, position, 3)
        bindItemClick(holder.gameView, position, 4)
        bindItemClick(holder.videoView, position, 5)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuardRuleViewHolder {
        // viewType is ignored; every row uses the same layout.
        return GuardRuleViewHolder(parent)
    }

    /**
     * An inner class, so updateAvailability can use the adapter's context to resolve card colours.
     */
    inner class GuardRuleViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_guard_rule, parent, false
            )
        ) {
        val nameView: TextView = itemView.findViewById(R.id.tv_name)
        val timeView: TextView = itemView.findViewById(R.id.tv_time)
        val mediaView: TextView = itemView.findViewById(R.id.tv_media)
        val gameView: TextView = itemView.findViewById(R.id.tv_game)
        val videoView: TextView = itemView.findViewById(R.id.tv_video)
        val availableTimeView: TextView = itemView.findViewById(R.id.tv_available_time)

        @SuppressLint("UseSwitchCompatOrMaterialCode")
        val ruleSwitch: Switch = itemView.findViewById(R.id.switch_rule)
        private val tagCard: CardView = itemView.findViewById(R.id.v_tag)
        private val firstDivider: View = itemView.findViewById(R.id.line1)
        private val secondDivider: View = itemView.findViewById(R.id.line2)
        private val availableTimeTag: View = itemView.findViewById(R.id.tv_available_time_tag)
        private val appUsageTag: View = itemView.findViewById(R.id.tv_app_us_tag)
        private val mediaTag: View = itemView.findViewById(R.id.tv_media_tag)
        private val gameTag: View = itemView.findViewById(R.id.tv_game_tag)
        private val videoTag: View = itemView.findViewById(R.id.tv_video_tag)



        /**
         * GONE removes the tags, dividers and duration views from the layout; the name, time and
         * switch stay visible, and the tag card switches between the accent and the default
         * colour.
         */
        fun updateAvailability(isAvailable: Boolean) {
            val visible = if (isAvailable) View.VISIBLE else View.GONE
            MyLog.infoDefaultTag("isAvailable:$isAvailable")
            firstDivider.visibility = visible
            secondDivider.visibility = visible
            availableTimeTag.visibility = visible
            appUsageTag.visibility = visible
            mediaTag.visibility = visible
            gameTag.visibility = visible
            videoTag.visibility = visible
            availableTimeView.visibility = visible
            videoView.visibility = visible
            gameView.visibility = visible
            mediaView.visibility = visible
            if (isAvailable) {
                tagCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent))
            } else {
                tagCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.decoration_default))
            }
        }

    }
}
