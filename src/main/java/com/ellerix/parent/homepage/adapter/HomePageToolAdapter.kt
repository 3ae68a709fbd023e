/*
 * Supplies the tool tiles of a home-page grid from fixed lists of Android and iOS tools, choosing
 * the list, layout and click behaviour from the bit flags packed into mode. getCount, getItem and
 * getView each test the block-screen bit first and then the iOS bit, and otherwise use the Android
 * list, so a mode carrying both bits gets Android tiles. A tapped tile passes the tool's string
 * resource id to onToolClick or onSecondaryToolClick. Setting mode or isLocked calls
 * notifyDataSetChanged, so the grid redraws with the new state.
 */
package com.ellerix.parent.homepage.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.ellerix.parent.R
import com.ellerix.parent.binding.HomePageToolItemBinding
import com.ellerix.parent.binding.ItemHomePageToolBinding

/**
 * Needs a Context to inflate the tile layouts and resolve tool names.
 */
class HomePageToolAdapter(
    private val context: Context
) : BaseAdapter() {

    /**
     * Ten Android tools in tile order, so the special handling of position 1 in bindPrimaryItem
     * applies to the lock_screen entry.
     */
    private val androidTools = listOf(
        ToolBeanAndroid(R.string.rt_location, R.drawable.selector_rt_location),
        ToolBeanAndroid(R.string.lock_screen, R.drawable.selector_lock_screen),
        ToolBeanAndroid(R.string.screen_capture, R.drawable.selector_screen_capture),
        ToolBeanAndroid(R.string.app_block, R.drawable.selector_app_block),
        ToolBeanAndroid(R.string.safe_fence, R.drawable.selector_safe_fence),
        ToolBeanAndroid(R.string.parent_number, R.drawable.selector_parent_number),
        ToolBeanAndroid(R.string.web_block, R.drawable.selector_web_block),
        ToolBeanAndroid(R.string.myopia_block, R.drawable.selector_eye_block),
        ToolBeanAndroid(R.string.work_block, R.drawable.selector_walk_block),
        ToolBeanAndroid(R.string.guard_control, R.drawable.selector_guard_control)
    )

    /**
     * Three iOS tools, each with an extra content string shown under its name.
     */
    private val iosTools = listOf(
        ToolBeanIos(R.string.rt_location_ios, R.string.rt_location_ios_content, R.drawable.selector_rt_location),
        ToolBeanIos(R.string.safe_fence, R.string.safe_fence_ios_content, R.drawable.selector_safe_fence),
        ToolBeanIos(R.string.ai_buddies, R.string.ai_buddies_ios_content, R.drawable.selector_ai_control)
    )

    /**
     * Only bindPrimaryItem reads this, for the tile at position 1, and the setter redraws the grid
     * so that tile switches between its lock label and its normal name and icon.
     */
    var isLocked = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Both callbacks receive the tapped tool's string resource id, not its position, and while
     * they are null a tap does nothing.
     */
    var onToolClick: ((Int) -> Unit)? = null
    var onSecondaryToolClick: ((Int) -> Unit)? = null

    /**
     * The default holds only the block-screen bit, so until a caller sets mode the grid shows ten
     * disabled Android tiles.
     */
    var mode: Int = 8

        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Each test masks one bit and compares the result with zero: this one and isParentClient are
     * true when their bit is clear, and the other two when it is set.
     */
    private fun isGuardApp(mode: Int) = mode and 2 <= 0
    private fun isParentClient(mode: Int) = mode and 4 <= 0
    private fun isBlockScreen(mode: Int) = mode and 8 > 0
    private fun isIosPhone(mode: Int) = mode and 32 > 0

    /**
     * For example, mode 36 (iOS plus parent client) has bit 8 clear and bit 32 set, so the count
     * is 3.
     */
    override fun getCount() = when {
        isBlockScreen(mode) -> androidTools.size
        isIosPhone(mode) -> iosTools.size
        else -> androidTools.size
    }

    override fun getItem(position: Int) = when {
        isBlockScreen(mode) -> androidTools[position]
        isIosPhone(mode) -> iosTools[position]
        else -> androidTools[position]
    }

    /**
     * The position serves as the id because both tool lists are fixed.
     */
    override fun getItemId(position: Int) = position.toLong()

    /**
     * convertView is ignored, so every call inflates a fresh layout and no tile keeps state from
     * another position.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?) = when {
        isBlockScreen(mode) -> createDisabledView(position, parent)
        isIosPhone(mode) -> createIosView(position, parent)
        else -> createAndroidView(position, parent)
    }

    private fun createAndroidView(position: Int, parent: ViewGroup?): View {
        val binding = ItemHomePageToolBinding.inflate(LayoutInflater.from(context), parent, false)
        val holder = ToolViewHolder(binding)

        // Mode 16 has bits 2 and 4 clear and gets the primary binding, while mode 20 has bit 4 set
        // and gets the secondary one.
        return when {
            isGuardApp(mode) && isParentClient(mode) -> bindPrimaryItem(position, parent, holder)
            else -> bindSecondaryItem(position, parent, holder)
        }
    }

    private fun createIosView(position: Int, parent: ViewGroup?): View {
        val bind = HomePageToolItemBinding.inflate(LayoutInflater.from(context), parent, false)
        val holder = ToolIosViewHolder(bind)
        val tool = iosTools[position]

        with(holder) {
            itemPic.setImageResource(tool.toolPic)
            itemName.setText(tool.toolName)
            itemContent.setText(tool.toolContent)

            // With the screen-lock bit set, every iOS tile is a plain tile. Otherwise only the
            // first tile is plain, and the rest show the VIP badge and send taps to
            // onSecondaryToolClick.
            when {
                mode and MODE_SCREEN_LOCK > 0 -> {
                    itemVip.visibility = View.GONE
                    root.setOnClickListener { onToolClick?.invoke(tool.toolName) }
                }

                position == 0 -> {
                    itemVip.visibility = View.GONE
                    root.setOnClickListener { onToolClick?.invoke(tool.toolName) }
                }

                else -> {
                    itemVip.visibility = View.VISIBLE
                    root.setOnClickListener { onSecondaryToolClick?.invoke(tool.toolName) }
                }
            }
        }

        return bind.root
    }

    private fun bindSecondaryItem(position: Int, parent: ViewGroup?, holder: ToolViewHolder): View {
        val tool = androidTools[position]

        with(holder) {
            name.setText(tool.toolName)
            // The new-tips badge is shown only for a tool named ai_buddies.
            if (R.string.ai_buddies == tool.toolName) newTips.visibility = View.VISIBLE else newTips.visibility = View.GONE
            icon.setImageResource(tool.toolPic)

            // Only the first tile has no VIP badge and reports taps through onToolClick.
            when (position) {
                0 -> {
                    vipIcon.visibility = View.GONE
                    root.setOnClickListener { onToolClick?.invoke(tool.toolName) }
                }

                else -> {
                    vipIcon.visibility = View.VISIBLE
                    root.setOnClickListener { onSecondaryToolClick?.invoke(tool.toolName) }
                }
            }
        }
        return holder.root
    }


    /**
     * Draws the tile with its icon disabled, no VIP badge and no click listener, so a tap reaches
     * neither callback.
     */
    private fun createDisabledView(position: Int, parent: ViewGroup?): View {
        val binding = ItemHomePageToolBinding.inflate(LayoutInflater.from(context), parent, false)
        val holder = ToolViewHolder(binding)

        if (R.string.ai_buddies == androidTools[position].toolName) holder.newTips.visibility = View.VISIBLE else holder.newTips.visibility = View.GONE
        holder.icon.setImageResource(androidTools[position].toolPic)
        holder.name.setText(androidTools[position].toolName)
        holder.icon.isEnabled = false
        holder.vipIcon.visibility = View.GONE

        return holder.root
    }


    private fun bindPrimaryItem(position: Int, parent: ViewGroup?, holder: ToolViewHolder): View {
        holder.name.setText(androidTools[position].toolName)

        if (R.string.ai_buddies == androidTools[position].toolName) {
            // The ai_buddies tool shows a looping animation from this asset in place of its static
            // drawable.
            holder.icon.setAnimation("aIbanxue_icon.json")
            holder.icon.loop(true)
            holder.icon.playAnimation()
            holder.newTips.visibility = View.VISIBLE
        } else {
            holder.icon.setImageResource(androidTools[position].toolPic)
            holder.newTips.visibility = View.GONE
        }

        // Every primary tile reports taps through onToolClick, including the lock tile in either
        // state.
        holder.root.setOnClickListener { onToolClick?.invoke(androidTools[position].toolName) }

        when {
            // Position 1 is the lock_screen tool. When locked, it shows a fixed label, the lock
            // icon and the center text (0 is View.VISIBLE); otherwise it restores its own name and
            // icon and hides the center text.
            position == 1 -> if (isLocked) holder.bindTool("解锁", R.drawable.ic_lock_screen_lock, 0)
            else holder.bindTool(context.getString(androidTools[position].toolName), androidTools[position].toolPic, View.GONE)
        }

        return holder.root
    }

    /**
     * toolName holds a string resource id and also identifies the tool in click callbacks and in
     * the ai_buddies checks.
     */
    private data class ToolBeanAndroid(val toolName: Int, var toolPic: Int)
    private data class ToolBeanIos(val toolName: Int, val toolContent: Int, var toolPic: Int)

    inner class ToolIosViewHolder(binding: HomePageToolItemBinding) {
        val root: ConstraintLayout = binding.root
        val itemPic: ImageView = binding.itemPic
        val itemName: TextView = binding.itemName
        val itemContent: TextView = binding.itemContent
        val itemVip: ImageView = binding.itemVip
    }

    /**
     * icon is a Lottie view, so it can show either a static drawable or an animation.
     */
    inner class ToolViewHolder(binding: ItemHomePageToolBinding) {
        val root: LinearLayout = binding.root
        val icon: LottieAnimationView = binding.icon
        val centerText: TextView = binding.centerText
        val name: TextView = binding.name
        val vipIcon: ImageView = binding.vipIcon
        val newTips: ImageView = binding.newTips

        /**
         * Replaces the name and icon already bound and sets the center text's visibility, where
         * centerVisibility is a View visibility constant.
         */
        fun bindTool(nameString: String, iconRes: Int, centerVisibility: Int) {
            icon.setImageResource(iconRes)
            name.setText(nameString)
            centerText.visibility = centerVisibility
        }
    }

    companion object {
        const val STATE_OFF = 0
        const val STATE_ON = 1

        // Bit flags combined into [mode]
        const val MODE_NONE = 0
        /**
         * These are single bits, and the adapter tests only 1, 2, 4, 8 and 32.
         */
        const val MODE_SCREEN_LOCK = 1
        const val MODE_GUARD_APP = 2
        const val MODE_PARENT_CLIENT = 4
        const val MODE_BLOCK_SCREEN = 8
        const val MODE_HMS_PHONE = 16
        const val MODE_IOS_PHONE = 32
        const val MODE_OTHER = 256
        const val MODE_ZH = 512
        const val MODE_SCREEN_RECORD = 1024

        /**
         * Each of these is a sum of single bits: 17 is 16 plus 1, 34 is 32 plus 2, and 1041 is
         * 1024 plus 16 plus 1.
         */
        const val MODE_HMS_SCREEN_LOCK = 17
        const val MODE_HMS_GUARD_APP = 18
        const val MODE_HMS_PARENT_CLIENT = 20
        const val MODE_IOS_SCREEN_LOCK = 33
        const val MODE_IOS_GUARD_APP = 34
        const val MODE_IOS_PARENT_CLIENT = 36
        const val MODE_HMS_SCREEN_LOCK_OTHER = 273
        const val MODE_HMS_SCREEN_LOCK_ZH = 529
        const val MODE_HMS_SCREEN_LOCK_SCREEN_RECORD = 1041
    }
}
