/*
 * Shows remote screenshots in a RecyclerView as a mix of date title rows and image rows, both
 * built from RemoteCapture beans. setData2 replaces the list through DiffUtil, and setSelectEnable
 * toggles checkbox visibility on every row. All binding runs through fillData on a
 * BaseScreenshotViewHolder. A payload of 0 marks a partial rebind, in which image rows keep the
 * picture already loaded and do not call Glide again. Taps do not change the beans here; they are
 * forwarded to the optional ItemActionCallback.
 */
package com.ellerix.parent.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.ellerix.parent.R

class ScreenshotAdapter(
    private val listener: ItemActionCallback? = null
) : RecyclerView.Adapter<ScreenshotAdapter.BaseScreenshotViewHolder>() {
    /**
     * Shared by every image load: cached on disk in all forms, loaded at high priority and
     * center-cropped, with placeholder and error drawables.
     */
    private val options = RequestOptions().skipMemoryCache(false)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .priority(Priority.HIGH).centerCrop()
        .placeholder(R.drawable.__picker_ic_photo_black_48dp)
        .error(R.drawable.__picker_ic_broken_image_black_48dp)
    private var screenshotList = emptyList<RemoteCapture>()
    private var selectEnable = false

    override fun getItemCount(): Int {
        return screenshotList.size
    }

    override fun getItemViewType(position: Int): Int {
        // 4 marks a title row and 1 an image row; onCreateViewHolder picks the layout by the same
        // two values.
        return if (screenshotList[position].isTitle) 4 else 1
    }

    /**
     * An unchanged value returns early; otherwise every row is rebound with payload 0, which
     * refreshes the checkboxes without reloading images.
     */
    fun setSelectEnable(value: Boolean) {
        if (selectEnable == value) {
            return
        }
        selectEnable = value
        notifyItemRangeChanged(0, screenshotList.size, 0)
    }

    override fun onBindViewHolder(holder: BaseScreenshotViewHolder, position: Int, payloads: MutableList<Any>) {
        holder.fillData(screenshotList[position], position, payloads)
    }

    /**
     * RecyclerView invokes the payload overload for every bind, passing an empty list for full
     * binds, so this overload is not reached from there.
     */
    override fun onBindViewHolder(holder: BaseScreenshotViewHolder, position: Int) {
        // binding is done in the overload that receives payloads
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseScreenshotViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 4) {
            val titleView = inflater.inflate(R.layout.item_screen_shot_title, parent, false)
            ScreenshotTitleViewHolder(titleView)
        } else {
            val itemView = inflater.inflate(R.layout.item_screen_shot_image, parent, false)
            ScreenshotItemViewHolder(itemView)
        }
    }

    /**
     * Returns at once when the new list equals the current one, so no diff is computed.
     */
    fun setData2(newDataList: List<RemoteCapture>) {
        if (screenshotList == newDataList) {
            return
        }
        // Rows match by id and count as unchanged when they are equal. A changed row gets payload
        // 0, so an image row keeps its current picture and only its text, checkbox and opacity are
        // refreshed.
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return screenshotList[oldItemPosition] == newDataList[newItemPosition]
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return screenshotList[oldItemPosition].id == newDataList[newItemPosition].id
            }

            override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any {
                return 0
            }

            override fun getNewListSize(): Int {
                return newDataList.size
            }

            override fun getOldListSize(): Int {
                return screenshotList.size
            }
        })
        // The list is swapped only after calculateDiff, whose callback reads the old list. It is
        // swapped before dispatchUpdatesTo, so the rebinds that follow read the new list.
        this.screenshotList = newDataList
        diffResult.dispatchUpdatesTo(this)
    }

    private inner class ScreenshotTitleViewHolder(
        itemView: View,
        override val selectBox: CheckBox = itemView.findViewById(R.id.iv_select_all)
    ): BaseScreenshotViewHolder(itemView) {
        private val titleTv = itemView.findViewById<TextView>(R.id.tv_title)

        override fun fillData(bean: RemoteCapture, position: Int, payloads: MutableList<Any>) {
            if (selectEnable) {
                selectBox.visibility = View.VISIBLE
                selectBox.isChecked = bean.isSelected
                // The title checkbox reports its bean through onItemAdded.
                selectBox.setOnClickListener {
                    listener?.onItemAdded(bean)
                }
            } else {
                selectBox.visibility = View.GONE
                // The checkbox is hidden and its listener is replaced with an empty one, so a
                // recycled holder drops the bean captured in an earlier bind.
                selectBox.setOnClickListener { }
            }
            titleTv.text = bean.date
        }
    }

    private inner class ScreenshotItemViewHolder(
        itemView: View,
        override val selectBox: CheckBox = itemView.findViewById(R.id.iv_select)
    ): BaseScreenshotViewHolder(itemView) {
        private val screenshotIv = itemView.findViewById<ImageView>(R.id.siv_capture)
        private val timeTv = itemView.findViewById<TextView>(R.id.tv_time)
        override fun fillData(bean: RemoteCapture, position: Int, payloads: MutableList<Any>) {
            selectBox.visibility = if (selectEnable) {
                View.VISIBLE
            } else {
                View.GONE
            }
            selectBox.isChecked = bean.isSelected
            // Both the whole row and its checkbox report the bean through onItemRemoved, whether
            // or not select mode is on.
            itemView.setOnClickListener {
                listener?.onItemRemoved(bean)
            }
            selectBox.setOnClickListener {
                listener?.onItemRemoved(bean)
            }
            // Selected rows are dimmed to 75% opacity.
            itemView.alpha = if (bean.isSelected) {
                0.75f
            } else {
                1f
            }
            // Only full binds, with no payload, start a Glide load; partial rebinds leave the
            // image view as it is.
            if (payloads.isEmpty()) {
                Glide.with(itemView.context).load(bean.url)
                    .apply(options)
                    .into(screenshotIv)
            }
            timeTv.text = bean.time
        }
    }

    /**
     * Each subclass supplies its checkbox from its own layout id through a default constructor
     * argument.
     */
    abstract class BaseScreenshotViewHolder(
        itemView: View
    ): RecyclerView.ViewHolder(itemView) {
        abstract val selectBox: CheckBox
        abstract fun fillData(bean: RemoteCapture, position: Int, payloads: MutableList<Any>)
    }
}
