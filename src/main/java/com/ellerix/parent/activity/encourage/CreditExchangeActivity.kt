/*
 * Shows the credit exchange screen for one child device, whose id comes from the launching intent.
 * initViewModel resolves that id through DeviceManager and finishes the screen if no device
 * matches. It then wires the view model's LiveData to the loading dialog, toasts, credit header,
 * message banner and apply badge. initView reads mDeviceId in its listeners and through
 * pagerAdapter, so initViewModel must run before initView or the lateinit access throws. Results
 * from the apply screen and the credit editor come back through onActivityResult and update the
 * badge, the first pager page and the credit text.
 */
package com.ellerix.parent.activity.encourage

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.common.data.bean.ExchangeGiftBean
import com.ellerix.common.data.bean.LoginBean
import com.ellerix.common.utils.DeviceManager
import com.ellerix.common.utils.EventHelper
import com.ellerix.common.utils.GlideUtil
import com.ellerix.parent.R
import com.ellerix.parent.adapter.reward.ExchangePagerAdapter
import com.ellerix.parent.binding.CreditExchangeBinding
import com.ellerix.parent.viewmodel.exchange.CreditExchangeViewModel

/**
 * 积分兑换页面
 */
@Route(path = "/parent/exchangeGift")
class CreditExchangeActivity : BaseMVVMActivity() {
    /**
     * The first access inflates the layout and also sets it as the content view, so setRootLayout
     * and every later mBinding use share that one inflated tree.
     */
    private val mBinding by lazy {
        CreditExchangeBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }
    override fun setRootLayout(): View = mBinding.root
    /**
     * The adapter captures mDeviceId when it is created, which first happens in initView, so
     * mDeviceId must already be set by then.
     */
    private val pagerAdapter by lazy {
        ExchangePagerAdapter(mDeviceId, supportFragmentManager)
    }

    /**
     * This holds an empty string when the intent has no device id extra, and the device lookup
     * then decides whether the screen stays open.
     */
    private lateinit var mDeviceId: String
    private lateinit var mDevice: LoginBean.DevicesBean

    private val viewModel: CreditExchangeViewModel by lazy {
        ViewModelProvider(this).get(CreditExchangeViewModel::class.java)
    }

    /**
     * Creating the adapter also attaches it to the text banner, which is why initView touches
     * giftAdapter before anything else.
     */
    private val giftAdapter by lazy {
        ExchangeMsgBannerAdapter().also {
            mBinding.textBanner.setAdapter(it)
        }
    }

    override fun initView() {
        // load adapter
        giftAdapter
        mBinding.apply {
            includeTitle.igBack.setOnClickListener { finish() }
            includeTitle.tvBack.setText(R.string.title_credit_exchange)
            llCredit.setOnClickListener {
                CreditDetailActivity.Launcher.start(this@CreditExchangeActivity, mDeviceId)
            }
            layoutNetworkErr.btnRetry.setOnClickListener {
                viewModel.resetLoadingState()
            }
            tabLayoutExchange.setupWithViewPager(mBinding.viewPagerExchange)
            viewPagerExchange.adapter = pagerAdapter

            // Every emission of loading refreshes the total score for this device, whatever value
            // is emitted.
            viewModel.loading.observe(this@CreditExchangeActivity) {
                viewModel.refreshTotalScore(mDeviceId)
            }
            // When this flag is true the second tab (index 1) opens first, while the default is
            // the first tab.
            if (intent.getBooleanExtra("EXCHANGE_GIFT_TYPE", false)) {
                tabLayoutExchange.selectTab(tabLayoutExchange.getTabAt(1))
            }
            // The content area and the network error layout are always toggled together, so only
            // one of them shows.
            viewModel.requestFailed.observe(this@CreditExchangeActivity) {
                if (it) {
                    clContent.visibility = View.GONE
                    layoutNetworkErr.root.visibility = View.VISIBLE
                } else {
                    clContent.visibility = View.VISIBLE
                    layoutNetworkErr.root.visibility = View.GONE
                }
            }

            layerEncourageAdd.setOnClickListener {
                EditExchangeActivity.start(this@CreditExchangeActivity, deviceId = mDeviceId, null)
            }

            layerEncourageApply.setOnClickListener {
                EventHelper.getInstance().onEvent(this@CreditExchangeActivity, 138)
                // The apply screen is started with request code 1, and its apply count and agreed
                // exchanges are read back in onActivityResult.
                startActivityForResult(Intent(this@CreditExchangeActivity, EncourageApplyActivity::class.java), 1)
            }
        }
    }

    override fun initViewModel(): ViewModel? {
        // The same key is written by CreditExchangeLauncher.start, and an unknown id finishes the
        // screen before any observer is registered.
        mDeviceId = intent.getStringExtra("EXCHANGE_GIFT_DEVICE_ID_") ?: ""
        val deviceById = DeviceManager.getInstance().getDeviceById(mDeviceId)
        if (deviceById == null) {
            finish()
            return null
        }
        mDevice = deviceById
        viewModel.apply {
            loadingLiveData.observe(this@CreditExchangeActivity) {
                if (it) {
                    this@CreditExchangeActivity.showLoading()
                } else {
                    this@CreditExchangeActivity.hideLoading()
                }
            }
            toastLiveData.observe(this@CreditExchangeActivity) {
                this@CreditExchangeActivity.toast(it)
            }
            // The pair carries the credit as its first value and the banner messages as its
            // second, and its arrival makes the content visible and starts the banner.
            msgResultLive.observe(this@CreditExchangeActivity) {
                showCredit(it.first)
                giftAdapter.setExchangeMsgs(it.second)
                mBinding.clContent.visibility = View.VISIBLE
                mBinding.textBanner.start()
            }
            totalCountLive.observe(this@CreditExchangeActivity) {
                showApplyCount(it)
            }
            // Each inProgress emission reloads the gift list for the current device.
            inProgress.observe(this@CreditExchangeActivity) {
                loadGiftsAsync(mDeviceId)
            }
            // The retry button also calls this, so first load and retry take the same path.
            resetLoadingState()
        }
        return viewModel
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A missing extra gives -1 and a missing intent gives null, and both leave the badge as it
        // is, while 0 is passed on and hides it.
        val applySize = data?.getIntExtra("apply_size", -1)
        if (applySize != null && applySize >= 0) {
            showApplyCount(applySize)
        }
        try {
            // Any exception while reading the list is printed and ignored, and a non-empty list is
            // handed to the first pager page.
            val list = data?.getParcelableArrayListExtra<ExchangeGiftBean>("agreed_exchange")
            if (!list.isNullOrEmpty()) {
                pagerAdapter.getItem(0).setAgreedExchange(list.toList())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (requestCode == 222 && resultCode == Activity.RESULT_OK) {
            // The fallback is the credit already shown, so a result without the extra keeps the
            // same number.
            val credit = data?.getLongExtra("RESULT_DATA_CREDIT", mBinding.tvCredit.text.toString().toLong())
            mBinding.tvCredit.text = credit.toString()
        }
    }

    override fun onStart() {
        super.onStart()
        // The banner is only started or stopped once the content is visible, which first happens
        // when messages arrive or a request succeeds.
        if (mBinding.clContent.visibility == View.VISIBLE) {
            mBinding.textBanner.start()
        }
    }

    override fun onStop() {
        super.onStop()
        if (mBinding.clContent.visibility == View.VISIBLE) {
            mBinding.textBanner.stop()
        }
    }

    private fun showCredit(credit: Int) {
        // A missing profile image falls back to the default child drawable.
        GlideUtil.displayCircleImage(mBinding.ivPortrait, mDevice.profile ?: "", R.drawable.ic_default_child_profile)
        mBinding.tvName.text = mDevice.monitor_name
        // An empty age hides the age badge, and when an age is shown, sex value 1 gets blue
        // colours while any other value gets pink.
        if (TextUtils.isEmpty(mDevice.monitor_age)) {
            mBinding.cardViewAge.visibility = View.GONE
        } else {
            mBinding.cardViewAge.visibility = View.VISIBLE
            mBinding.tvAge.text = mDevice.monitor_age + "岁"
            if (mDevice.monitor_sex == 1) {      //男孩
                mBinding.cardViewAge.setCardBackgroundColor(0xFFC2E0FF.toInt())
                mBinding.tvAge.setTextColor(0xFF009EFF.toInt())
            } else {
                mBinding.cardViewAge.setCardBackgroundColor(0xFFFFE4F6.toInt())
                mBinding.tvAge.setTextColor(0xFFFF8AD8.toInt())
            }
        }
        mBinding.tvCredit.text = credit.toString()
    }

    private fun showApplyCount(count: Int) {
        // For example, a count of 5 shows "5", 150 shows "99+", and 0 or any negative count hides
        // the badge.
        if (count > 0) {
            mBinding.tvApplyEncourageCornerMark.visibility = View.VISIBLE
            mBinding.tvApplyEncourageCornerMark.text = when {
                count <= 99 -> {
                    count.toString()
                }
                else -> {
                    "99+"
                }
            }
        } else {
            mBinding.tvApplyEncourageCornerMark.visibility = View.GONE
        }
    }

    companion object CreditExchangeLauncher {
        fun start(context: Context, deviceId: String) {
            val intent = Intent(context, CreditExchangeActivity::class.java)
            intent.putExtra("EXCHANGE_GIFT_DEVICE_ID_", deviceId)
            context.startActivity(intent)
        }
    }
}
