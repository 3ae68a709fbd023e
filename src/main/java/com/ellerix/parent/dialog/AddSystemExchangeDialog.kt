/*
 * Bottom-sheet dialog that picks a credit amount and an hour/minute duration, then reports them to
 * exchangeCallback as (credits, total minutes). After the credit input and the time picker receive
 * their starting values, refreshConfirmEnabled runs once so the save button matches them. It runs
 * again whenever either input changes. Confirming invokes the callback and then closes the dialog;
 * cancelling only closes it.
 */
package com.ellerix.parent.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.ellerix.parent.R
import com.ellerix.parent.binding.DialogAddSystemExchangeBinding

class AddSystemExchangeDialog(context: Context) : Dialog(context, R.style.dialogstyle) {
    // 回调函数，参数为 (integralValue, timeValue)
    var exchangeCallback: ((Int, Int) -> Unit)? = null

    // 使用 ViewBinding
    private val binding: DialogAddSystemExchangeBinding = DialogAddSystemExchangeBinding.inflate(LayoutInflater.from(context))

    init {
        // 设置基本属性
        setContentView(binding.root)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        
        // 设置窗口属性
        window?.attributes = window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.BOTTOM
        }

        // 设置积分输入框
        binding.neCredit.mNumber = 1
        
        // 设置时间选择器
        binding.vTime.setTextColor(R.color.black3)
        binding.vTime.setHourMax(23)
        binding.vTime.setTime(1,0)
        binding.vTime.setOnTimeSelect { time: String ->
            onTimeSelected(time)
        }

        // 添加积分变化监听
        binding.neCredit.setNumberChangeCallback {
            refreshConfirmEnabled()
        }

        // 设置点击事件
        binding.tvSave.setOnClickListener { view: View ->
            handleConfirmClick(view)
        }

        binding.tvCancel.setOnClickListener { view: View ->
            handleCancelClick(view)
        }

        // 初始检查按钮状态
        refreshConfirmEnabled()
    }

    private fun onTimeSelected(timeString: String) {
        // 时间变化时自动检查使能状态
        refreshConfirmEnabled()
    }

    private fun handleConfirmClick(view: View) {
        val integralValue = binding.neCredit.mNumber
        val totalMinutes = getTotalMinutes()
        
        // 调用回调
        exchangeCallback?.invoke(integralValue, totalMinutes)
        // The dialog closes even when exchangeCallback is null, and cancel() also triggers any
        // cancel listener.
        cancel()
    }

    private fun handleCancelClick(view: View) {
        cancel()
    }

    /**
     * 计算总分钟数
     */
    private fun getTotalMinutes(): Int {
        val hour = binding.vTime.hour
        val min = binding.vTime.min
        // Example: hour 2 and min 15 give 2 * 60 + 15 = 135 minutes.
        return hour * 60 + min
    }

    /**
     * 刷新确认按钮使能状态
     * 条件：(分钟和小时不同时为0) 且 (积分不为0)
     */
    fun refreshConfirmEnabled() {
        val hour = binding.vTime.min
        val minute = binding.vTime.hour
        val integralValue = binding.neCredit.mNumber
        
        // 检查时间和积分条件
        val timeValid = !(hour == 0 && minute == 0)
        val creditValid = integralValue != 0
        
        // 同时满足两个条件才启用按钮
        binding.tvSave.isEnabled = timeValid && creditValid
    }

    /**
     * 设置Dialog的标题
     */
    fun setDialogTitle(title: String) {
        binding.tvTitle.text = title
    }
}
