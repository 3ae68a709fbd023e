/*
 * Hosts a tabbed message screen whose pages come from MessagePagerAdapter, with a banner prompting
 * the user to enable notifications. launch starts the screen from any context. initView wires the
 * toolbar, the banner and the pager. onResume re-decides the banner's visibility every time the
 * screen returns to the foreground.
 */
package com.ellerix.parent.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.ellerix.common.base.BaseActivity
import com.ellerix.common.utils.DeviceUtil
import com.ellerix.common.utils.EventHelper
import com.ellerix.parent.R
import com.ellerix.parent.adapter.MessagePagerAdapter

class NewsActivity : BaseActivity() {

    companion object Launcher {
        /**
         * This flag lives in the companion object, so it is shared by every instance for the life
         * of the process. Closing the banner once keeps it hidden on later launches until the
         * process ends.
         */
        private var noticeDismissed = false
        fun launch(context: Context) {
            val intent = Intent(context, NewsActivity::class.java)
            // A non-Activity context has no task to start into, so NEW_TASK is required for
            // startActivity.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var pageAdapter: MessagePagerAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_news
    }

    override fun initView() {
        setupToolbar()
        setupNoticeViews()
        pageAdapter = MessagePagerAdapter(supportFragmentManager)
        findViewById<ViewPager>(R.id.view_pager)!!.adapter = pageAdapter
        // This keeps up to three pages on each side of the current one alive, so switching tabs
        // does not recreate their fragments.
        findViewById<ViewPager>(R.id.view_pager)!!.offscreenPageLimit = 3
        // setupWithViewPager builds one tab per adapter page, using the adapter's page titles.
        findViewById<TabLayout>(R.id.tab_layout)!!.setupWithViewPager(findViewById(R.id.view_pager))
        EventHelper.Holder.getInstance().onEvent(this, 59)
    }

    private fun setupToolbar() {
        findViewById<View>(R.id.ig_Back)!!.setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_back)!!.setText(R.string.text_title_news)
    }

    private fun setupNoticeViews() {
        findViewById<LinearLayout>(R.id.ll_notice)!!.setOnClickListener {
            DeviceUtil.openNotification(this)
        }
        findViewById<ImageView>(R.id.ic_close_notice)!!.setOnClickListener {
            noticeDismissed = true
            findViewById<LinearLayout>(R.id.ll_notice)!!.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // The check runs on every resume. A user who enables notifications from the banner's
        // settings shortcut and comes back sees the banner hidden.
        if (DeviceUtil.isNotificationEnabled(this) || noticeDismissed) {
            findViewById<LinearLayout>(R.id.ll_notice)!!.visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.ll_notice)!!.visibility = View.VISIBLE
        }
    }
}
