/*
 * A numeric stepper: an inflated EditText between reduce and increase buttons, held to
 * minValue..maxValue. The EditText is the only store of the value, and mNumber parses and writes
 * its text. Every text change, whether typed, from the buttons or from code, runs
 * updateButtonStates through a TextWatcher. That method swaps the button icons at the bounds,
 * raises values below the minimum and passes the value to callback. callback is dropped when the
 * view leaves the window.
 */
package com.ellerix.parent.views.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.ellerix.common.utils.setBitLength
import com.ellerix.parent.R

class NumberEditView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private lateinit var mEtCredit: EditText
    private lateinit var mIvReduce: ImageView
    private lateinit var mIvIncrease: ImageView

    var callback: ((Int) -> Unit)? = null

    private var minValue = 0
    private var maxValue = 999999

    /**
     * Reads the field on each access; empty or unparseable text, such as a lone minus sign, yields
     * 0.
     */
    var mNumber: Int
        get() = try {
            mEtCredit.text.toString().toInt()
        } catch (e: Exception) {
            0
        }
        set(mNumber) {
            mEtCredit.setText(mNumber.toString())
        }

    init {
        val inflate = View.inflate(context, R.layout.view_number_edit_view, this)
        mEtCredit = inflate.requireViewById(R.id.et_credit)
        mIvReduce = inflate.requireViewById(R.id.iv_reduce)
        mIvIncrease = inflate.requireViewById(R.id.iv_increase)

        setupListeners()
    }

    fun setupListeners() {
        // Defaults are applied before the watcher is attached, so the initial "0" text does not
        // reach updateButtonStates or callback.
        setMax(999999)
        setMin(0)
        mEtCredit.setText("0")
        mEtCredit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                updateButtonStates()
            }
        })

        mIvReduce.setOnClickListener {
            // An unparseable field reads as 0, so with the default minimum a click gives -1, which
            // is clamped back to 0.
            var num = mNumber - 1
            if (num < minValue) {
                num = minValue
            }
            mNumber = num
            // Setting mNumber already fired the watcher, so this runs updateButtonStates, and
            // callback, a second time.
            updateButtonStates()
        }

        mIvIncrease.setOnClickListener {
            var num = mNumber + 1
            // Same as num > maxValue: the value is capped at maxValue.
            if (num >= maxValue + 1) {
                num = maxValue
            }
            mNumber = num
            updateButtonStates()
        }
    }

    fun setEnable(isEnable: Boolean) {
        mIvReduce.isEnabled = isEnable
        mIvIncrease.isEnabled = isEnable
        mEtCredit.isEnabled = isEnable
        if (isEnable) {
            mIvReduce.setImageResource(R.drawable.ic_reduce_enable)
            mIvIncrease.setImageResource(R.drawable.ic_add_enable)
        } else {
            mIvReduce.setImageResource(R.drawable.ic_reduce_disable)
            mIvIncrease.setImageResource(R.drawable.ic_add_disable)
        }
    }

    fun setMax(max: Int) {
        maxValue = max
        // Passes the digit count of max to setBitLength, 6 for 999999.
        mEtCredit.setBitLength(max.toString().length)
    }

    fun setMin(min: Int) {
        minValue = min
    }

    fun setNumberChangeCallback(callback: (Int) -> Unit) {
        this.callback = callback
    }

    private fun updateButtonStates() {
        if (mNumber == minValue) {
            mIvReduce.setImageResource(R.drawable.ic_reduce_disable)
        } else {
            mIvReduce.setImageResource(R.drawable.ic_reduce_enable)
        }
        if (mNumber == maxValue) {
            mIvIncrease.setImageResource(R.drawable.ic_add_disable)
        } else {
            mIvIncrease.setImageResource(R.drawable.ic_add_enable)
        }
        // Writing minValue fires the watcher, which runs this method again with the raised value
        // before this call reports it too.
        if (mNumber < minValue) {
            mEtCredit.setText(minValue.toString())
        }
        callback?.invoke(mNumber)
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        callback = null
    }

    override fun clearFocus() {
        super.clearFocus()
        mEtCredit.clearFocus()
    }
}
