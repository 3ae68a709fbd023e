/*
 * Shows lists of image URLs as a grid. Each row is a ConstraintLayout whose Flow helper places up
 * to 30 square thumbnails, five per line. Only one thumbnail in the whole grid can be selected; it
 * is tracked as a row and column pair plus the id of its frame. Picking another thumbnail shows
 * its green marker and sends the old row a payload holding the old frame id, so only that marker
 * is hidden; the URL and image view then go to selectListener. The constructor copies the data and
 * preselects currentUrl if it is found.
 */
package com.ellerix.parent.adapter.habit

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.ellerix.parent.R

class PhotoGridAdapter(context: Context, data: List<List<String>>?, currentUrl: String?) :
    RecyclerView.Adapter<PhotoGridAdapter.PhotoGridHolder>() {
    companion object {
        /**
         * Lets a payload rebind find the marker inside a frame without holding a reference to it.
         */
        private const val SELECT_TAG = "Select"
        private const val IMAGE_TAG = "Image"
        private const val MAX_SPACING = 16
        /**
         * URLs at index 30 or later in a row are never shown.
         */
        const val MAX_SHOWN_IMAGES = 30
    }

    private val images = mutableListOf<List<String>>()
    /**
     * The first value is the row and the second the column within it; null until something is
     * picked.
     */
    private var selectedPosition: Pair<Int, Int>? = null
    /**
     * The generated id of the frame holding the selected thumbnail; it is sent as the payload that
     * hides the old marker.
     */
    private var selectedViewId = 0

    private val itemSize: Int =
        context.resources.getDimensionPixelSize(R.dimen.dp_44)
    private val padding: Int = context.resources.getDimensionPixelSize(R.dimen.dp_22)
    private var selectListener: ((String, ImageView) -> Unit)? = null


    init {
        if (!data.isNullOrEmpty()) {
            images.addAll(data)
        }
        // Runs after images are filled, because selectByUrl searches that list.
        currentUrl?.let { selectByUrl(it) }
    }

    override fun getItemCount(): Int {
        return images.size
    }

    private fun getRow(position: Int): List<String>? {
        return images.getOrNull(position)
    }

    override fun onBindViewHolder(holder: PhotoGridHolder, position: Int) {
        // A recycled row is cleared of old frames, with Flow kept. Walking backwards keeps the
        // remaining indices valid while views are removed.
        for (i in holder.root.childCount - 1 downTo 0) {
            if (holder.root.getChildAt(i) !== holder.flow) holder.root.removeViewAt(i)
        }
        // A missing row leaves the layout empty apart from Flow.
        val row = getRow(position) ?: return
        val context = holder.root.context
        val ids = mutableListOf<Int>()
        for (url in row.withIndex()) {
            if (url.index >= MAX_SHOWN_IMAGES) {
                break
            }
            val imgView = ImageView(context).apply {
                Glide.with(context)
                    .load(url.value)
                    .apply(
                        RequestOptions()
                            .error(R.drawable.__picker_ic_photo_black_48dp)
                            .transform(CenterCrop())
                    ).into(this)
            }
            val parent = FrameLayout(context).apply {
                // Ids are generated again on every bind, so selectedViewId is refreshed whenever
                // the selected cell is redrawn.
                id = View.generateViewId()
                addView(imgView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }

            // The marker is visible only on the cell that matches selectedPosition.
            val selectView = View(context).apply {
                tag = SELECT_TAG
                setBackgroundResource(R.drawable.shape_circle_green)
                val current = selectedPosition
                val selected = if (current != null) {
                    if (current.first == position && current.second == url.index) {
                        visibility = View.VISIBLE
                        selectedViewId = parent.id
                        true
                    } else false
                } else false
                if (!selected) visibility = View.GONE
            }
            parent.addView(selectView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Tapping the cell that is already selected does nothing. In the branch where nothing
            // was selected before, selectedPosition is null, so no old row is notified.
            parent.setOnClickListener {
                val current = selectedPosition
                if (current != null) {
                    if (current.first != position || current.second != url.index) {
                        selectView.visibility = View.VISIBLE
                        selectedPosition?.let {
                            // Gives the old row a partial rebind that hides only the marker in the
                            // frame with this id.
                            notifyItemChanged(it.first, selectedViewId)
                        }
                        selectedViewId = parent.id
                        selectedPosition = Pair(position, url.index)
                        selectListener?.invoke(url.value, imgView)
                    }
                } else {
                    selectView.visibility = View.VISIBLE
                    selectedPosition?.let { notifyItemChanged(it.first, selectedViewId) }
                    selectedViewId = parent.id
                    selectedPosition = Pair(position, url.index)
                    selectListener?.invoke(url.value, imgView)
                }
            }
            // Each frame is a square of itemSize, and Flow sets its position.
            holder.root.addView(parent, itemSize, itemSize)
            ids.add(parent.id)
        }
        // Flow arranges only the views whose ids it references.
        holder.flow.referencedIds = ids.toIntArray()
    }

    /**
     * Each positive Int payload is a frame id whose marker is hidden. If that frame is gone after
     * a full rebind, the lookup returns null and nothing changes.
     */
    override fun onBindViewHolder(holder: PhotoGridHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            payloads.forEach { payload ->
                if (payload is Int && payload > 0) {
                    (holder.root.getViewById(payload) as? FrameLayout)?.findViewWithTag<View>(SELECT_TAG)?.visibility = View.GONE
                }
            }

        }
    }

    /**
     * Row roots take the full size, with horizontal padding only.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoGridHolder =
        PhotoGridHolder(
            ConstraintLayout(parent.context).apply {
                layoutParams =
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                setPadding(padding, 0, padding, 0)
            }
        )

    /**
     * Flow is built once per holder and kept across binds, while its referenced ids are replaced
     * on each bind.
     */
    class PhotoGridHolder(val root: ConstraintLayout) : RecyclerView.ViewHolder(root) {
        val flow: Flow = Flow(root.context).apply {
            id = View.generateViewId()
            setHorizontalStyle(Flow.CHAIN_SPREAD_INSIDE)
            setWrapMode(Flow.WRAP_ALIGNED)
            // At most five thumbnails per line, spread across the width, with lines packed at the
            // top and spaced by dp_12.
            setMaxElementsWrap(5)
            val spacing = root.context.resources.getDimensionPixelSize(R.dimen.dp_12)
            setVerticalGap(spacing)
            setVerticalStyle(Flow.CHAIN_PACKED)
            setVerticalBias(0.0f)
            root.addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * Searches row by row and takes the first match. With no match, the previous selection is
     * kept, and no rows are notified either way.
     */
    fun selectByUrl(selectUrl: String) {
        images.forEachIndexed { row, urlList ->
            urlList.forEachIndexed { index, s ->
                if (s == selectUrl) {
                    selectedPosition = Pair(row, index)
                    return
                }
            }
        }
    }

    /**
     * Passing null stops selection callbacks.
     */
    fun setSelectListener(listener: ((String, ImageView) -> Unit)?) {
        selectListener = listener
    }
}
