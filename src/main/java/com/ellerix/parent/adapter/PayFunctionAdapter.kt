/*
 * Shows a fixed list of eight paid features, each a text label paired with a drawable resource id.
 * The data is set once at construction. Binding only writes each pair's text and icon into the
 * row's PayFunctionItemBinding.
 */
package com.ellerix.parent.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ellerix.common.base.BaseRecyclerViewAdapter
import com.ellerix.common.base.BaseViewHolder
import com.ellerix.parent.R
import com.ellerix.parent.binding.PayFunctionItemBinding

class PayFunctionAdapter(context: Context) : BaseRecyclerViewAdapter<Pair<String,Int>, PayFunctionAdapter.FunctionViewHolder>(context) {

    init {
        // The order here is the display order; first is the shown text and second a drawable id.
        setListData(mutableListOf(
            Pair("习惯养成",R.drawable.ic_pay_encourage),
            Pair("立即锁屏",R.drawable.ic_pay_lock),
            Pair("查看报告",R.drawable.ic_pay_report),
            Pair("控制应用时长",R.drawable.ic_pay_control),
            Pair("安全围栏",R.drawable.ic_pay_geofence),
            Pair("亲情号码",R.drawable.ic_pay_phone),
            Pair("网址屏蔽",R.drawable.ic_pay_network),
            Pair("控制手机时长",R.drawable.ic_pay_time),
        ))
    }

    override fun onBindItem(
        viewHolder: FunctionViewHolder,
        position: Int,
        mData: List<Pair<String,Int>>
    ) {
        // Reads the pair from the mData the base class hands in, not from a field of this adapter.
        viewHolder.bindItem(mData[position]!!)
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): FunctionViewHolder {
        val binding =
            PayFunctionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FunctionViewHolder(binding)
    }

    inner class FunctionViewHolder : BaseViewHolder{
        var binding: PayFunctionItemBinding

        constructor(binding: PayFunctionItemBinding) :super(binding.root)  {
            this.binding = binding
        }


        /**
         * setImageResource takes a resource id, so second must name a drawable, not a raw value.
         */
        fun bindItem(item: Pair<String,Int> ) {
            binding.functionText.text = item.first
            binding.functionIcon.setImageResource(item.second)
        }
    }

}
