/*
 * Bottom-anchored, full-width dialog that wraps a SetTimeView for editing a weekly schedule and
 * hands the result to a caller-supplied saveAction. Its views are built in init, so
 * setAllowVisible and setSaveAction work before the dialog is shown; showSettings shows it and
 * then loads a schedule into the time view. The save button stays enabled only while the time view
 * reports at least one selected day and differing start and end values.
 */
package com.ellerix.parent.views

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.ellerix.parent.R

class SetTimeDialog(context: Context) : Dialog(context, R.style.dialogstyle) {
    private lateinit var rootView: View
    private lateinit var timeView: SetTimeView
    private lateinit var saveButton: View
    private var saveAction: ((weeks: String, start: String, end: String, allow: String) -> Unit)? =
        null

    init {
        setContentView(buildContentView())
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    private fun buildContentView(): View {
        rootView = View.inflate(context, R.layout.dialog_set_app_time, null)
        rootView.findViewById<View>(R.id.tv_cancel).setOnClickListener(this::onCancelClick)
        saveButton = rootView.findViewById<View>(R.id.tv_save)
            .also { it.setOnClickListener(this::onSaveClick) }
        timeView = rootView.findViewById<SetTimeView>(R.id.view_time)
            .apply {
                setOnDataChangeFun { day0, day1, day2, day3, day4, day5, day6, start, end ->
                    val same = start == end
                    val selection = day0 || day1 || day2 || day3 || day4 || day5 || day6
                    // E.g. start "08:00" and end "08:00" disable saving even with days selected,
                    // and so does selecting no day.
                    saveButton.isEnabled = !same && selection
                }
            }
        return rootView
    }

    private fun onCancelClick(v: View) {
        cancel()
    }

    private fun onSaveClick(v: View) {
        // Saving does not call saveAction directly: it hands SetTimeView a callback, and the four
        // values that view passes back are forwarded to saveAction if one is set.
        timeView.setOnWeekTimeChange { weeks, start, end, allow ->
            saveAction?.invoke(weeks, start, end, allow)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.apply {
            setGravity(Gravity.BOTTOM)
            val p: WindowManager.LayoutParams = attributes //获取对话框当前的参数值
            p.width = WindowManager.LayoutParams.MATCH_PARENT // 宽度
            p.height = WindowManager.LayoutParams.WRAP_CONTENT // 高度
            attributes = p //设置生效
        }
    }

    fun setAllowVisible(visible: Boolean) {
        timeView.setAllowVisible(visible)
    }

    /**
     * @param weeks e.g. weeks = "0,1,2,3,4,5,6"
     * @param start e.g. start = "00:00"
     * @param end   e.g. end = "23:59"
     * @param allow e.g. allow = "23:59"
     */
    fun showSettings(
        weeks: String = "0,1,2,3,4,5,6",
        start: String = "00:00", end: String = "23:59", allow: String = "23:59",
    ) {
        // The defaults select every day from 00:00 to 23:59 with allow "23:59"; the dialog is
        // shown before those values are loaded into timeView.
        super.show()
        timeView.setSchedule(weeks, start, end, allow)
    }

    fun getSaveAction(): ((weeks: String, start: String, end: String, allow: String) -> Unit)? {
        return saveAction
    }

    fun setSaveAction(action: ((weeks: String, start: String, end: String, allow: String) -> Unit)?) {
        this.saveAction = action
    }
}
