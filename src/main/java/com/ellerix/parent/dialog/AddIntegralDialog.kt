/*
 * Bottom-sheet dialog that collects a credit amount and a description, then passes both to
 * confirmCallback. The save button starts disabled. refreshConfirmEnabled runs again whenever the
 * number or the description changes. The button is enabled only while the number is non-zero and
 * the description holds non-whitespace text. Confirming calls the callback and then closes the
 * dialog; cancelling only closes it.
 */
package com.ellerix.parent.dialog

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.ellerix.parent.R
import com.ellerix.parent.binding.DialogAddIntegralBinding

class AddIntegralDialog(context: Context) : Dialog(context, R.style.dialogstyle) {
    // 设置确认回调
    var confirmCallback: ((Int, String) -> Unit)? = null

    // 使用 ViewBinding
    private val binding: DialogAddIntegralBinding = DialogAddIntegralBinding.inflate(LayoutInflater.from(context))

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

        // 设置输入框
        binding.creditInput.apply {
            setMax(999)
            setMin(0)
            // With the default of 1 and an empty description, save stays disabled until some text
            // is typed.
            mNumber = 1  // 设置默认值为1
        }

        // 默认禁用确认按钮
        binding.saveText.isEnabled = false

        // 监听描述文本变化，实时校验输入框值
        binding.descEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                refreshConfirmEnabled()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // 添加数字变化监听
        binding.creditInput.setNumberChangeCallback { newValue ->
            refreshConfirmEnabled()
        }

        // 设置点击事件
        binding.saveText.setOnClickListener { view: View ->
            handleConfirmClick(view)
        }

        binding.cancelText.setOnClickListener { view: View ->
            handleCancelClick(view)
        }
    }

    private fun handleConfirmClick(view: View) {
        val integralValue = binding.creditInput.mNumber
        val exchangeInfo = binding.descEdit.text.toString()
        
        // 调用回调
        confirmCallback?.invoke(integralValue, exchangeInfo)
        // The dialog closes even when confirmCallback is null. cancel() rather than dismiss()
        // means any cancel listener also fires after a confirm.
        cancel()
    }

    private fun handleCancelClick(view: View) {
        cancel()
    }

    fun refreshConfirmEnabled() {
        val integralValue = binding.creditInput.mNumber
        val exchangeInfo = binding.descEdit.text.toString()
        // Example: number 5 with a description of only spaces gives disabled, because isBlank
        // treats whitespace as empty; number 0 disables the button whatever the text.
        binding.saveText.isEnabled = integralValue != 0 && !exchangeInfo.isBlank()
    }
}
