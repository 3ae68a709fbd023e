package com.ellerix.parent.fragment

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.ellerix.parent.R
import com.ellerix.parent.binding.LostControlQuestionBinding

/**
 * Answers "why has the child's phone lost control?" on the guard settings page: the dialog shows
 * the reasons, and a tap outside or back closes it.
 */
class LostControlQuestionDialog(activity: Activity) : Dialog(activity, R.style.dialogstyle) {

    private val binding by lazy { LostControlQuestionBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        window?.attributes = window?.attributes?.apply {
            gravity = Gravity.CENTER
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        binding.tvValue1.setText(R.string.lost_control_reasons)
    }
}
