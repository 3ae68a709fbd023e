/*
 * Lets RecyclerView adapters work with view bindings: onCreateViewHolder wraps the binding from
 * createBinding in a BindingViewHolder, and onBindViewHolder passes that same binding back to
 * bindItem.
 */
package com.ellerix.common.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseBindingAdapter : RecyclerView.Adapter<BaseBindingAdapter.BindingViewHolder>() {

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        bindItem(holder.binding, position)
    }

    /**
     * Subclasses cast the binding to the type their createBinding returned for this view type.
     */
    abstract fun bindItem(binding: ViewBinding, position: Int)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder {
        return BindingViewHolder(createBinding(parent, viewType))
    }

    abstract fun createBinding(parent: ViewGroup, viewType: Int): ViewBinding


    class BindingViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)


}
