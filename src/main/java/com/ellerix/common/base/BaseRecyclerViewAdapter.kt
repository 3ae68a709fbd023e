/*
 * RecyclerView adapter base that keeps rows in a mutable list, binds them through onBindItem and
 * attaches click and long-click handlers that look up the row by its bind-time position. Mutating
 * methods change the list and call the matching notify methods. The LiveData wraps the same list
 * object, so list edits change its contents without a new value being posted.
 */
package com.ellerix.common.base

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerViewAdapter<T, VH : RecyclerView.ViewHolder>
constructor(val context: Context) : RecyclerView.Adapter<VH>() {

    protected var items: MutableList<T> = mutableListOf()
    private var clickListener: ((View, T, Int) -> Unit)? = null
    private var longClickListener: ((View, T, Int) -> Boolean)? = null

    /**
     * Created on first access and wraps whatever list `items` points to then; the secondary
     * constructor reassigns `items` before touching it, so it wraps the list assigned there.
     */
    private val liveDataLazy: Lazy<MutableLiveData<List<T>>> = lazy { MutableLiveData(items) }
    protected val liveDataValue: MutableLiveData<List<T>> get() = liveDataLazy.value

    /**
     * An ArrayList passed here is used as is, so later edits by the caller change the adapter's
     * rows directly.
     */
    constructor(context: Context, list: List<T>) : this(context) {
        // 传入的列表是 ArrayList 时直接使用，不做拷贝；否则拷贝为可变列表
        this.items = (list as? ArrayList<T>) ?: list.toMutableList()
        liveDataValue.value = items
    }

    /*点击事件*/
    fun setClickListener(listener: ((itemView: View, item: T, position: Int) -> Unit)?) {
        this.clickListener = listener
    }

    fun setLongClickListener(listener: ((itemView: View, item: T, position: Int) -> Boolean)?) {
        this.longClickListener = listener
    }

    fun getClickListener(): ((View, T, Int) -> Unit)? = clickListener

    fun getLongClickListener(): ((View, T, Int) -> Boolean)? = longClickListener

    private fun onItemClick(
        position: Int,
        adapter: BaseRecyclerViewAdapter<T, VH>,
        it: View
    ) {
        // The position is captured at bind time; this size check drops clicks whose position is
        // now past the end of the list.
        if (position < adapter.items.size) {
            adapter.clickListener?.invoke(it, adapter.items[position], position)
        }
    }

    private fun onItemLongClick(
        position: Int,
        adapter: BaseRecyclerViewAdapter<T, VH>,
        it: View
    ): Boolean {
        if (position < adapter.items.size) {
            // With no long-click listener the press is still reported as handled.
            return adapter.longClickListener?.invoke(it, adapter.items[position], position)
                ?: true
        }
        return true
    }

    /*数据操作*/
    open fun getLiveData(): MutableLiveData<List<T>> = liveDataValue

    open fun getListData(): List<T> = items

    open fun setListData(listData: List<T>) {
        items.clear()
        items.addAll(listData)
        notifyDataSetChanged()
    }

    open fun getItem(position: Int) = items[position]

    open fun addData(data: T) {
        // Duplicates by equals are skipped, so adding an item already in the list changes nothing.
        if (items.contains(data).not()) {
            items.add(data)
            notifyDataSetChanged()
        }
    }

    open fun addData(position: Int, data: T) {
        if (items.contains(data).not()) {
            items.add(position, data)
            notifyItemInserted(position)
            // Rebinds every row from position onward so their captured click positions shift.
            // Example: with 5 rows, inserting at 2 gives 6 rows, and rows 2 onward are rebound.
            notifyItemRangeChanged(position, itemCount)
        }
    }

    open fun addListData(position: Int, listData: List<T>?) {
        listData?.let {
            // A null list adds nothing but still triggers a full refresh.
            items.addAll(position, it)
        }
        notifyDataSetChanged()
    }

    open fun addAllData(list: List<T>?) {
        list?.let {
            items.addAll(it)
        }
        notifyDataSetChanged()
    }

    open fun removeData(position: Int) {
        if (position in 0 until items.size) {
            items.removeAt(position)
            notifyItemRemoved(position)
            // Rows after the removed one are rebound so their captured positions move down by one.
            notifyItemRangeChanged(position, itemCount)
        }
    }

    open fun clearData() {
        // No notify call is made, so the caller must refresh the view after clearing.
        items.clear()
    }

    override fun getItemCount(): Int = items.size

    @Deprecated("使用onBindDataForItem()代替")
    final override fun onBindViewHolder(holder: VH, position: Int) {
        onBindItem(holder, position, items)
        bindClickListeners(holder, position)
    }

    abstract fun onBindItem(holder: VH, position: Int, items: List<T>)

    protected open fun bindClickListeners(holder: VH, position: Int) {
        holder.itemView.setOnClickListener {
            onItemClick(position, this, it)
        }

        holder.itemView.setOnLongClickListener {
            onItemLongClick(position, this, it)
        }
    }

    /**
     * Final; view holder creation goes through onCreateItemViewHolder.
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return onCreateItemViewHolder(parent, viewType)
    }

    abstract fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): VH


}
