/*
 * Adapter base where subclasses supply a ViewBinding for each view type and fill it by position.
 * The binding's root becomes the item view, and each bind passes back the binding stored in that
 * view holder.
 */
package com.ellerix.common.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * 简化ViewBinding创建代码的Adapter
 */
abstract class BindingRecyclerViewAdapter : RecyclerView.Adapter<BindingRecyclerViewAdapter.BindingViewHolder>() {
    // 创建自定义ViewHolder，只需提供ViewBinding
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding = createBinding(parent, viewType)
        return BindingViewHolder(binding)
    }

    // 需要实现的抽象方法，提供ViewBinding实例
    abstract fun createBinding(parent: ViewGroup, viewType: Int): ViewBinding

    // 在onBindViewHolder中统一处理绑定
    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        // Subclasses receive the plain ViewBinding and must cast it to the concrete type they
        // created in createBinding.
        bindItem(holder.binding, position)
    }

    // 需要子类实现的实际绑定逻辑
    abstract fun bindItem(binding: ViewBinding, position: Int)

    // 封装ViewHolder
    class BindingViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
}
