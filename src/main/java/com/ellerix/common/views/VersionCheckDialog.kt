/*
 * Shows a modal update prompt built from a VersionBean: the update log as text, an action button
 * that drives a DownHelper download, and an optional cancel button. The init block wires the views
 * and the download callbacks. After that, the state field and the ok button label change together
 * in onClick and the public show/reset methods. Three panels (title, progress, error) are shown
 * one at a time by the show*State helpers. Progress callbacks update the bar, a finished download
 * dismisses the dialog, and a failure switches to the error panel with a redownload label.
 */
package com.ellerix.common.views

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.ellerix.common.R
import com.ellerix.common.data.bean.VersionBean
import com.ellerix.common.utils.download.DownHelper
import com.ellerix.common.utils.download.setSource
import org.json.JSONArray
import java.text.DecimalFormat

class VersionCheckDialog(context: Context, private val mVersionBean: VersionBean) : Dialog(context, R.style.dialogstyle), View.OnClickListener {

    /**
     * Download states for the ok button. READY is both the starting state and the state after a
     * failure, and both READY and PAUSED lead to resume().
     */
    companion object {
        private const val STATE_PAUSED = 0
        private const val STATE_RUNNING = 1
        private const val STATE_READY = 2
    }

    private var listener: OnActionListener? = null

    private lateinit var tvTitle: TextView
    private lateinit var tvCancel: TextView
    private lateinit var tvOk: TextView
    private lateinit var mButtonCenterLine: View

    private lateinit var mRLTitle: View
    private lateinit var mRLProgress: View
    private lateinit var mRLError: View

    private lateinit var pbProgress: ProgressBar
    private lateinit var tvPbText: TextView

    private var downHelper: DownHelper? = null
    private var state: Int = STATE_READY
    /**
     * Always two decimals, so 7.5f is shown as "7.50".
     */
    private val percentFormat = DecimalFormat("#0.00")

    fun interface OnActionListener {
        fun onAction()
    }

    init {
        setupViews()
    }

    // Joins the entries of a JSON array line by line; falls back to the raw text
    private fun formatUpdateLog(updateLog: String):String {
        // Example: the text ["Fix crash","New icon"] becomes two lines. Plain text that is not a
        // JSON array throws and is returned unchanged.
        return try {
            val sb = StringBuilder()
            val arr = JSONArray(updateLog)
            for (i in 0 until arr.length()) {
                if (i != 0) {
                    sb.append("\n")
                }
                sb.append(arr.getString(i))
            }
            sb.toString()
        }catch (e: Exception){
            updateLog
        }
    }

    private fun setupViews() {
        setContentView(R.layout.dialog_version_checker)
        // Neither the back key nor an outside touch closes the dialog. Within this class it closes
        // only through the cancel button or a finished download.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        val window = window!!
        window.setGravity(Gravity.CENTER)
        val params = window.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT  //设置宽度占满全屏
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The attributes are written back so the new width and height take effect.
        window.attributes = params

        mButtonCenterLine = findViewById(R.id.view_line)!!

        mRLTitle = findViewById(R.id.rl_title)!!
        mRLProgress = findViewById(R.id.rl_update)!!
        mRLError = findViewById(R.id.rl_error)!!

        tvTitle = findViewById(R.id.tv_title)!!
        tvCancel = findViewById(R.id.tv_cancel)!!
        pbProgress = findViewById(R.id.pb)!!
        tvPbText = findViewById(R.id.pb_text)!!

        tvOk = findViewById(R.id.tv_ok)!!

        tvTitle.text = formatUpdateLog(mVersionBean.last_updates.toString())

        // A forced update (is_must_update == 1) hides cancel, so the dialog's own buttons cannot
        // close it until the download finishes.
        if (mVersionBean.is_must_update == 1) {
            hideCancelButton()
        }

        // The download is only configured here. It starts on the first ok click, through resume().
        val helper = DownHelper().onProgress {
            updateProgress(it)
        }.onFinish {
            dismiss()
        }.onFail {
            showRedownloadButton()
        }
        downHelper = helper
        downHelper!!.setSource(mVersionBean)

        tvCancel.setOnClickListener(this)
        tvOk.setOnClickListener(this)

        showTitleState()

    }

    /**
     * The bar gets the truncated value and the label gets the rounded one. For example, 42.567f
     * sets progress 42 and text "42.57%".
     */
    private fun updateProgress(f: Float) {
        pbProgress.progress = f.toInt()
        tvPbText.text = percentFormat.format(f) + "%"
    }

    private fun hideCancelButton() {
        mButtonCenterLine.visibility = View.GONE
        tvCancel.visibility = View.GONE
    }

    private fun showErrorState() {
        mRLTitle.visibility = View.GONE
        mRLProgress.visibility = View.GONE
        mRLError.visibility = View.VISIBLE
    }

    private fun showProgressState() {
        mRLTitle.visibility = View.GONE
        mRLProgress.visibility = View.VISIBLE
        mRLError.visibility = View.GONE
    }

    private fun showTitleState() {
        mRLTitle.visibility = View.VISIBLE
        mRLProgress.visibility = View.GONE
        mRLError.visibility = View.GONE
    }

    /**
     * Unlike resetToDownload, this changes only the state and the label, and keeps the current
     * panel visible.
     */
    fun showDownloadButton() {
        state = STATE_READY
        tvOk.setText(R.string.text_download)
    }

    fun resetToDownload() {
        state = STATE_READY
        tvOk.setText(R.string.text_download)
        showTitleState()
    }

    /**
     * Leaves state READY, so the next ok click calls resume() again.
     */
    fun showRedownloadButton() {
        state = STATE_READY
        showErrorState()
        tvOk.setText(R.string.text_redownload)
    }

    fun setListener(listener: OnActionListener?) {
        this.listener = listener
    }

    fun setTitleResId(resId: Int) {
        tvTitle.setText(resId)
    }

    fun setTitle(title: String?) {
        tvTitle.text = title
    }

    /**
     * Cancel stops the helper before dismissing. Every ok click first shows the progress panel,
     * which also leaves the error panel. It then switches between running and paused and changes
     * the button label to match.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.tv_cancel) {
            downHelper?.stop()
            dismiss()
        } else if (R.id.tv_ok == v.id) {
            //show progress bar
            showProgressState()
            if (state == STATE_READY || state == STATE_PAUSED) {
                //need to start/continue download
                state = STATE_RUNNING
                tvOk.setText(R.string.text_stop)
                downHelper?.resume()
            } else if (state == STATE_RUNNING) {
                //need pause download
                state = STATE_PAUSED
                tvOk.setText(R.string.text_recover)
                downHelper?.pause()
            }
        }
    }
}
