/*
 * Shows a centred, non-cancellable confirmation dialog with a time wheel and cancel and confirm
 * buttons, and passes the wheel's hour and minute to listeners the caller assigns. The binding is
 * inflated when the dialog is constructed, so setTime and setTipMessage work before show().
 * onCreate then attaches that same view and wires its clicks. Confirm and cancel call their
 * listener first and dismiss afterwards, while time selections only notify.
 */
package com.ellerix.parent.views

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.ellerix.parent.R
import com.ellerix.parent.binding.DialogLockScreenPopupwindowBinding

class LockScreenDialog(context: Context) : Dialog(context) {
    var cancelListener: (() -> Unit)? = null
    var confirmListener: ((hour: Int, min: Int) -> Unit)? = null
    var timeSelectListener: ((hour: Int, min: Int) -> Unit)? = null
    private val binding = DialogLockScreenPopupwindowBinding.inflate(layoutInflater)

    fun setTime(hour: Int, min: Int) {
        binding.stwvLockScreen.setTime(hour, min)
    }

    /**
     * Chooses between two fixed titles by isHabitTask and can be called before or after showing,
     * since the binding already exists.
     */
    fun setTipMessage(isHabitTask: Boolean){
        if(isHabitTask){
            binding.tvViewLockScreenTitle.text="孩子正在做习惯养成任务，锁屏后，孩子无法使用设备，确定锁屏吗？"
        }else{
            binding.tvViewLockScreenTitle.text="锁屏后，孩子无法使用设备，确定锁屏吗？"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupViews()
    }

    private fun setupViews() {
        // Back presses and outside touches are ignored, so only the two buttons close the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        window?.let {
            it.setGravity(Gravity.CENTER)
            val lp = it.attributes
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Window width is the screen width minus the dp_40 dimension, and centre gravity
            // splits the gap evenly; e.g. a 1080px screen and a 120px dimension give a 960px
            // window with 60px on each side.
            lp.width =
                it.context.resources.displayMetrics.widthPixels - it.context.resources.getDimension(
                    R.dimen.dp_40
                ).toInt()
            it.setBackgroundDrawableResource(R.color.transparent)//设置窗口背景
        }

        binding.tvViewLockScreenTitle2.paint.isFakeBoldText = true

        binding.tvViewLockScreenCancel.apply {
            setOnClickListener {
                cancelListener?.invoke()
                dismiss()
            }
        }

        binding.tvViewLockScreenConfirm.setOnClickListener {
            confirmListener?.invoke(binding.stwvLockScreen.hour, binding.stwvLockScreen.min)
            dismiss()
        }
        binding.stwvLockScreen.setOnTimeSelect{
            timeSelectListener?.invoke(binding.stwvLockScreen.hour, binding.stwvLockScreen.min)
        }
    }

}
