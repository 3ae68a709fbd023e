/*
 * Help-center screen that lists FAQ entries in a pull-to-refresh list and links to the feedback
 * screen. setRootLayout inflates the binding that initView and initViewModel both use, and
 * initViewModel starts the first load. Each list the view model publishes ends the refresh
 * animation and replaces the adapter's data.
 */
package com.ellerix.parent.activity

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.parent.R
import com.ellerix.parent.adapter.QAAdapter
import com.ellerix.parent.application.startActivityFromContext
import com.ellerix.parent.binding.ActivityQaBinding
import com.ellerix.parent.viewmodel.FaqViewModel as QAAViewModel

class QAActivity : BaseMVVMActivity() {
    /**
     * Assigned only in setRootLayout; any access before that throws.
     */
    private lateinit var mBinding: ActivityQaBinding

    private lateinit var mQAAViewModel: QAAViewModel
    private var adapter: QAAdapter? = null

    override fun initView() {
        mBinding.includeHead.apply {
            tvBack.text = getString(R.string.help_center)
            tvContentBackRight.run {
                visibility = View.VISIBLE
                text = getString(R.string.FeedBack)
                setTextColor(getColorC(R.color.primaryGreen))
                setOnClickListener {
                    startActivity(Intent(this@QAActivity, FeedBackActivity::class.java))
                }
            }
            igBack.setOnClickListener {
                finish()
            }
            // Runs after the block above on the same view, so this text and this click listener
            // replace the earlier ones.
            tvContentBackRight.run {
                text = "问题反馈"
                setOnClickListener {
                    startActivityFromContext(this@QAActivity, FeedBackActivity::class.java)
                }
            }
        }

        adapter = QAAdapter(this)
        // Scrolls the list to the entry just before the clicked position.
        adapter?.setClickListener { _, _, position ->
            mBinding.rlQa.scrollToPosition(position - 1)
        }
        mBinding.rlQa.adapter = adapter
        mBinding.rlQa.layoutManager = LinearLayoutManager(this)
        mBinding.srlQa.setOnRefreshListener {
            mQAAViewModel.loadFaq()
        }
        // Paging is turned off, so pull-to-refresh and the first call in initViewModel are the
        // only triggers for loadFaq.
        mBinding.srlQa.setEnableLoadMore(false)
    }

    override fun initViewModel(): ViewModel {
        mQAAViewModel = ViewModelProvider(this).get(QAAViewModel::class.java)
        // The observer is tied to this activity's lifecycle; adapter is null-checked because it is
        // only created in initView.
        mQAAViewModel.faqs.observe(this) {
            mBinding.srlQa.finishRefresh()
            adapter?.setListData(it)
        }
        mQAAViewModel.loadFaq()
        return mQAAViewModel
    }

    override fun setRootLayout(): View {
        mBinding = ActivityQaBinding.inflate(layoutInflater)
        return mBinding.root
    }
}
