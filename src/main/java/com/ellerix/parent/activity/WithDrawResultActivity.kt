/*
 * Shows the outcome of an account cancellation. initView reads the result code from the Intent,
 * sets the header title to success only for 200 and to failure for anything else, and places a
 * WithDrawResultFragment built from that same code.
 */
package com.ellerix.parent.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.ellerix.common.base.BaseActivity
import com.ellerix.parent.R
import com.ellerix.parent.fragment.WithDrawResultFragment

class WithDrawResultActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_with_draw_result
    }

    override fun initView() {
        // A missing extra yields -1, which is shown as a failure.
        val position = intent.getIntExtra("KEY_CODE_", -1)
        val tittle = if (position == 200) {
            "注销成功"
        } else {
            "注销失败"
        }
        findViewById<View>(R.id.ig_Back)!!.setOnClickListener { onBackClicked(it) }
        findViewById<TextView>(R.id.tv_back)!!.text = tittle
        supportFragmentManager.beginTransaction().apply {
            // The fragment gets the raw code, so it can tell success (200) apart from each failure
            // value.
            replace(
                R.id.fl_content, WithDrawResultFragment.create(position)
            )
        }.commit()
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    companion object {

        /**
         * The code is stored under KEY_CODE_, which is the key initView reads back.
         */
        fun start(context: Context, code: Int) {
            context.startActivity(Intent(context, WithDrawResultActivity::class.java).apply {
                putExtra("KEY_CODE_", code)
            })
        }
    }
}
